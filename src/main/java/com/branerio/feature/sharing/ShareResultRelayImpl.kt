/*
 * Relays share results through a PublishSubject, so a subscriber gets only the results posted
 * after it subscribes. reset swaps in a new subject, so existing subscribers stay on the old one
 * and get nothing posted afterward.
 */
package com.branerio.feature.sharing

import com.branerio.feature.sharing.shareresult.ShareResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ShareResultRelayImpl : ShareResultRelay {

    private var subject: PublishSubject<ShareResult> = PublishSubject.create()

    override fun postResult(shareResult: ShareResult) {
        subject.onNext(shareResult)
    }

    override fun observeResults(): Observable<ShareResult> {
        // hide() gives callers a plain Observable, so they cannot push values into the subject
        // themselves.
        return subject.hide()
    }

    override fun reset() {
        subject = PublishSubject.create()
    }
}
