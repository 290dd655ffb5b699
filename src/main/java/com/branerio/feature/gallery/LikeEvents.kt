/*
 * Contract for posting a liked track id and observing such ids.
 */
package com.branerio.feature.gallery

import io.reactivex.Observable

interface LikeEvents {

    fun postLike(id: Int)

    fun observeLikes(): Observable<Int>
}
