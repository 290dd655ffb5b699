package com.branerio.feature.gif.giflist.model

/**
 * Contains interface that can have different implementations that serve as a model for different
 * kinds of [android.view.View]s presented in the gif list.
 */
interface GifListEntry
