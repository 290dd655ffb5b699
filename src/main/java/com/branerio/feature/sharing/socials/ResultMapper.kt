/*
 * Maps an activity result code to a ShareResult: RESULT_OK becomes success, RESULT_CANCELED
 * becomes canceled, and any other code, such as RESULT_FIRST_USER, becomes a generic failure.
 */
package com.branerio.feature.sharing.socials

import android.app.Activity
import com.branerio.feature.sharing.shareresult.ShareResult
import io.reactivex.functions.Function
import rx_activity_result2.Result

object ResultMapper : Function<Result<Activity>, ShareResult> {

  fun toShareResult(result: Result<Activity>): ShareResult {
    return when (result.resultCode()) {
      Activity.RESULT_OK -> ShareResult.success()
      Activity.RESULT_CANCELED -> ShareResult.canceled()
      else -> ShareResult.failure()
    }
  }

  /**
   * Lets the mapper be passed directly to RxJava's map.
   */
  @Throws(Exception::class)
  override fun apply(result: Result<Activity>): ShareResult {
    return toShareResult(result)
  }
}
