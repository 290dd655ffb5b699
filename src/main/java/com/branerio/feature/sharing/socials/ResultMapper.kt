package com.branerio.feature.sharing.socials

import android.app.Activity
import com.branerio.feature.sharing.shareresult.ShareResult
import io.reactivex.functions.Function
import rx_activity_result2.e

object ResultMapper : Function<e<Activity>, ShareResult> {

  /**
   * RESULT_OK maps to success and RESULT_CANCELED to canceled. Any other code becomes a generic
   * failure.
   */
  fun toShareResult(result: e<Activity>): ShareResult {
    return when (result.a()) {
      Activity.RESULT_OK -> ShareResult.success()
      Activity.RESULT_CANCELED -> ShareResult.canceled()
      else -> ShareResult.failure()
    }
  }

  /**
   * Lets the mapper be passed wherever an Rx Function is expected.
   */
  @Throws(Exception::class)
  override fun apply(result: e<Activity>): ShareResult {
    return toShareResult(result)
  }
}
