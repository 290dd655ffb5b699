/*
 * Lets a Disposable register itself with a Trackable owner, so it can be written at the end of a
 * call chain.
 */
package com.branerio.util

import io.reactivex.disposables.Disposable

fun Disposable.track(trackable: Trackable) {
    trackable.track(this)
}
