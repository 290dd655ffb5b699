/*
 * Groups a track file, its image, and an optional background file and texture name.
 */
package com.dalbefen.network

import java.io.File

data class TrackCandidate(
    val name: String,
    val displayName: String,
    val track: File,
    val image: File,
    val bgTextureName: String?,
    val bg: File?
)
