package com.branerio.feature.gallery

class LikeEventRelay : LikeEvents {

    private val likeSubject = io.reactivex.subjects.a_2.j<Int>()

    /**
     * Every posted id goes into likeSubject as is, with no filtering or deduplication.
     */
    override fun postLike(id: Int) {
        likeSubject.a_(id)
    }

    override fun observeLikes() = likeSubject.d()
}
