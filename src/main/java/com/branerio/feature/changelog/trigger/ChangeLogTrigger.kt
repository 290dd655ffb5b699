package com.branerio.feature.changelog.trigger

import io.reactivex.Single

/**
 * Decides asynchronously whether the change log popup should appear.
 */
interface ChangeLogTrigger {

    /**
     * @return true if the change log popup needs to be shown, false otherwise
     */
    fun shouldShow(): Single<Boolean>

}
