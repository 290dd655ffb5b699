/*
 * Outcome of a share or login step, tagged with a ResultType; the companion factories build each
 * kind, and the failure factories return a FailureResult that holds the cause.
 */
package com.branerio.feature.sharing.shareresult

open class ShareResult constructor(
    val resultType: ResultType
) {
  companion object {
    fun success(): ShareResult = ShareResult(ResultType.SUCCESS)
    fun failure(err: Throwable = RuntimeException("Unknown share failure")) = FailureResult(
        err)

    fun failure(err: String) = FailureResult(RuntimeException(err))
    fun canceled(): ShareResult = ShareResult(ResultType.CANCELED)
    fun undefined(): ShareResult = ShareResult(ResultType.UNDEFINED)
  }
}
