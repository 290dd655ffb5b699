/*
 * Adapts the Facebook login callback to a Single: success and cancel both complete it with a
 * ShareResult, and only a Facebook error fails it.
 */
package com.branerio.feature.sharing.socials

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.branerio.feature.sharing.shareresult.ShareResult
import io.reactivex.SingleEmitter

class LoginCallback internal constructor(
  private val emitter: SingleEmitter<ShareResult>
) : FacebookCallback<LoginResult> {

  override fun onSuccess(loginResult: LoginResult) {
    emitter.onSuccess(ShareResult.success())
  }

  override fun onCancel() {
    emitter.onSuccess(ShareResult.canceled())
  }

  override fun onError(error: FacebookException) {
    emitter.onError(error)
  }
}
