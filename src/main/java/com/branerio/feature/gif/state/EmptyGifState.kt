/*
 * Not-ready preview state, emitted while a new background is loading.
 */
package com.branerio.feature.gif.state

class EmptyGifState : GifState(false)
