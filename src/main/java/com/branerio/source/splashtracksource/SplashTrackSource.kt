/*
 * A DataSource that yields a list of TrackEntity, adding no members.
 */
package com.branerio.source.splashtracksource

import com.branerio.source.cachesource.DataSource
import com.dalbefen.TrackEntity

interface SplashTrackSource : DataSource<List<TrackEntity>> {

}
