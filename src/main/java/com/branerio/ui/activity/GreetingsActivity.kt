/*
 * Splash screen that loads the default tracks, plays any cached splash tracks and waits for sounds
 * to load before the user may tap through. While sounds load, the holder shows a loading label,
 * stops the pulse animation and disables the full-screen clicker. Both load success and load
 * failure restore it. One second after the canvas reports that drawing is complete, the renderer
 * is released and the next track plays. Tapping opens NewSilkActivity and, in the free build,
 * refreshes costs and purchases when the network is available.
 */
package com.branerio.ui.activity

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.qualaza.R
import com.branerio.feature.privacypolicy.PrivacyPolicyFragment
import com.branerio.manager.Analytics
import com.branerio.util.track
import com.dalbefen.SilkApplication
import com.dalbefen.crystals.CrystalManipulator
import com.dalbefen.misc.Meta
import com.dalbefen.misc.TrackRepository
import com.dalbefen.misc.Utils
import com.dalbefen.misc.music.BeatSounds
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class GreetingsActivity : PlayTrackActivity() {

	companion object

	private val mainComponent = SilkApplication.getMainComponent()


	private val billingManager = mainComponent.costParser

	// DI
	private val privacyPolicy = mainComponent.privacyPolicyInteractor()
	private val soundManager = mainComponent.getSoundPlayer()
	private val splashTrackSource = mainComponent.splashTrackSource()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_splash_screen)

		TrackRepository.getInstance().loadDefaultTracks(this)
		// Must be assigned before the next line, which casts holder to ViewHolder. ViewHolder's
		// init already starts the pulse and wires the click handler.
		holder = ViewHolder(this, null)
		subscribeToSoundLoading().track(this)

		silks.config.setValue(20)

		// schedule splash tracks
		splashTrackSource.getCachedData()?.let {
			// Runs only when the source returns non-null cached data. Otherwise no track is set or
			// started at this point.
			setTracks(it)
			playTrackAt(0)
		}

		// navigate next once drawing is complete
		holder.canvasView.onDrawComplete()
				.delay(1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					// Runs on the main thread because of observeOn, after the draw-complete signal
					// plus the one-second delay.
					this@GreetingsActivity.releaseRenderer()
					this@GreetingsActivity.playNext()
				}, Timber::e)
				.track(this)

		// The dialog is shown on top whether or not sounds are still loading.
		if (privacyPolicy.isAcceptanceRequired()) {
			PrivacyPolicyFragment.newInstance()
					.show(supportFragmentManager, null)
		}
	}

	private fun subscribeToSoundLoading(): Disposable {
		// make loading label
		(holder as ViewHolder).setLoading(true)

		return soundManager.observeSounds()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						::onSoundLoadSuccess,
						::onSoundLoadFailure
				)
	}

	/**
	 * The loaded map is ignored and only signals that loading ended.
	 */
	private fun onSoundLoadSuccess(map: Map<String, BeatSounds>) {
		finishLoading()
	}

	/**
	 * Failure also ends loading, so the screen never stays stuck with clicks disabled.
	 */
	private fun onSoundLoadFailure(error: Throwable) {
		Timber.e(error, "Could not load sounds")
		finishLoading()
	}

	private fun finishLoading() {
		(holder as ViewHolder).setLoading(false)
	}

	override fun subscribeEffectSets() {
		super.subscribeEffectSets()

		// Shows the could-not-play message and then skips to the next track.
		showMessageRes(R.string.could_not_play_track)

		playNext()
	}

	override fun onDestroy() {
		super.onDestroy()

		with((holder as ViewHolder).animator) {
			// stop infinite repetition
			repeatCount = 1
			// Removing the listeners stops the animator from writing colors into continueButton
			// after the activity is destroyed.
			removeAllUpdateListeners()
		}
	}

	// Views
	private inner class ViewHolder(activity: Activity, progressBar: ProgressBar?) : PlayTrackActivity.PlaybackHolder(activity, progressBar) {

		/**
		 * The !! makes construction throw if the layout lacks any of these ids.
		 */
		private val continueButton = findViewById<TextView>(R.id.activity_splash_screen_continue_btn)!!
		private val versionView = findViewById<TextView>(R.id.activity_splash_screen_version_name)!!
		private val clickerView = findViewById<View>(R.id.clicker)!!
		// pulse animation
		val animator = createPulseAnimator()

		init {
			onSetup()
		}

		override fun onSetup() {
			super.onSetup()

			// make continue button pulsate
			animator.start()

			showVersion()

			clickerView.setOnClickListener { openNextScreen() }
		}


		private fun createPulseAnimator(): ValueAnimator {
			// Fades from the backing color to the bright one in 800 ms, then REVERSE fades back in
			// 800 ms. One full pulse therefore takes 1.6 s and repeats until onDestroy limits it.
			return ValueAnimator.ofObject(
					ArgbEvaluator(),
					ContextCompat.getColor(this@GreetingsActivity, R.color.splash_text_backing_color),
					ContextCompat.getColor(this@GreetingsActivity, R.color.splash_text_backing_color_bright))
					.apply {
						duration = 800
						repeatMode = ValueAnimator.REVERSE
						repeatCount = ValueAnimator.INFINITE

						addUpdateListener { continueButton.setBackgroundColor(animatedValue as Int) }
					}
		}

		private fun openNextScreen() {
			Analytics.logLaunchEnter()

			startIntent(Intent(this@GreetingsActivity, NewSilkActivity::class.java))

			// purchases are only available in free version
			if (Utils.isApplicationType(Meta.ApplicationType.FREE)) {
				// Defaults to true when the preference was never written, so a fresh install
				// restores purchases and may show the offline toast.
				val restorePurchases = SilkApplication.getPreferences().getBoolean("restore_purchased_item", true)

				if (Utils.isNetworkAvailable()) {
					// update cost values
					billingManager.loadCosts()

					CrystalManipulator.getInstance().updatePurchases(true, null, false, restorePurchases)

				} else {
					// notify that we didn't update pro items
					if (restorePurchases)
						Utils.showLongToastById(R.string.unable_to_update_purchases_no_internet)
				}
			}
		}

		fun setLoading(loading: Boolean) {
			// When called from subscribeToSoundLoading, this cancels the pulse that onSetup has
			// just started. Clearing loading starts it again from the beginning.
			continueButton.setText(if (loading) R.string.loading_splash_text else R.string.click_screen_to_continue)
			// disable clicks while loading
			clickerView.isClickable = !loading

			if (loading) {
				animator.cancel()

			} else {
				resumeAnimator()
			}
		}

		fun resumeAnimator() {
			animator.start()
		}

		fun showVersion() {
			versionView.text = "v" + Utils.getAppVersionName(this@GreetingsActivity)
		}
	}

}
