/*
 * Type for sources that give the local file of a TrackEntity.
 */
package com.branerio.source.trackfile

import com.branerio.source.cachesource.CacheSource
import com.dalbefen.TrackEntity
import java.io.File

interface TrackFileSource : CacheSource<TrackEntity, File>
