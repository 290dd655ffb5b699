/*
 * Broadcasts liked track ids to current subscribers only; earlier likes are not replayed.
 */
package com.branerio.feature.gallery

class LikeEventRelay : LikeEvents {

    private val likeSubject = io.reactivex.subjects.PublishSubject.create<Int>()

    override fun postLike(id: Int) {
        likeSubject.onNext(id)
    }

    override fun observeLikes() = likeSubject.hide()
}
