/*
 * Type for the source that supplies and caches the default track list.
 */
package com.branerio.source.defaulttracksource

import com.branerio.source.cachesource.DataSource
import com.dalbefen.TrackEntity

interface DefaultTracksSource : DataSource<List<TrackEntity>>
