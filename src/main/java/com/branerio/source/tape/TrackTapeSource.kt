/*
 * Type for sources that give the Tape of a TrackEntity.
 */
package com.branerio.source.tape

import com.branerio.source.cachesource.CacheSource
import com.dalbefen.TrackEntity
import com.dalbefen.trackgeneration.Tape

interface TrackTapeSource : CacheSource<TrackEntity, Tape>
