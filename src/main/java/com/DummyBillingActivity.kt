package com

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.concurrent.TimeUnit

// Waits three seconds, then hands the "purchase" extra back as a successful result.
class DummyBillingActivity : Activity(){
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The result carries back the same "purchase" extra the activity was started with, or null
        // if none; a timer error goes to Timber::e and the activity is not finished.
        Single.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                Consumer { _ -> setResult(Activity.RESULT_OK, Intent().putExtra("purchase",intent.getStringExtra("purchase"))); finish()},
                FunctionConsumer(Timber::e)
        )

    }
}
