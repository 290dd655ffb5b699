/*
 * Contract for owners that take disposables and manage their lifetime.
 */
package com.branerio.util

import io.reactivex.disposables.Disposable

interface Trackable {

    fun track(disposable: Disposable): Disposable

}
