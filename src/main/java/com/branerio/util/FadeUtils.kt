/*
 * Fades views in or out with an AlphaAnimation, then fixes the view's real alpha and visibility
 * once the animation ends. fadeIn and fadeOut call fade, which uses default timing and GONE as the
 * hidden state and passes these to animateFade, which does the work.
 */
package com.branerio.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

object FadeUtils {


    @JvmStatic
    fun fadeOut(v: View) {
        fade(v, false)
    }

    @JvmStatic
    fun fadeIn(v: View) {
        fade(v, true)
    }

    @JvmStatic
    fun fade(v: View, visible: Boolean,
             onAnimationEnd: () -> Unit = {}, duration: Long = 275) {
        // A view that fades out ends up GONE, so it no longer takes up layout space.
        animateFade(v, visible, onAnimationEnd, duration, View.GONE)
    }

    @JvmStatic
    fun animateFade(v: View, visible: Boolean,
                    onAnimationEnd: () -> Unit,
                    duration: Long,
                    hiddenVisibility: Int) {
        // The animation starts from the current alpha, so a fade that interrupts a half-finished
        // one continues from that opacity without jumping.
        val animationFrom = v.alpha
        val animationTo = if (visible) 1f else 0f
        val animation = AlphaAnimation(animationFrom, animationTo)
        animation.duration = duration
        // A view that fades in must already be VISIBLE with full alpha, or the animation would
        // draw nothing.
        if (visible) {
            v.alpha = 1f
            v.visibility = View.VISIBLE
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                onAnimationEnd.invoke()
                // AlphaAnimation only changes how the view is drawn, so the final alpha and
                // visibility are set on the view itself here. The caller's callback runs before
                // they are applied.
                val alpha = if (visible) 1f else 0f
                v.alpha = alpha
                val visibility = if (visible) View.VISIBLE else hiddenVisibility
                v.visibility = visibility
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        v.startAnimation(animation)
    }
}
