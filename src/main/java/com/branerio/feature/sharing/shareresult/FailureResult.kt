/*
 * Failure outcome that carries its causing Throwable; only this module can construct it.
 */
package com.branerio.feature.sharing.shareresult

class FailureResult internal constructor(
  val error: Throwable
) : ShareResult(ResultType.FAILURE)
