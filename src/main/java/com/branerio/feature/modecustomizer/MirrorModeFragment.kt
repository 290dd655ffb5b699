/*
 * Shows a SeekArc whose position selects the number of mirrors, and exposes both the amount and
 * the arc progress as observable ints for data binding. initBinding sets the fragment as the
 * binding's view model and forwards user drags to the presenter, which saves the amount through
 * the interactor. The saved amount comes back through setMirrorsAmount, while setMirrorsPercent
 * positions the arc once on first attach.
 */
package com.branerio.feature.modecustomizer

import android.databinding.ObservableInt
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.qualaza.R
import com.qualaza.databinding.ModeCustomizerBinding
import com.branerio.base.BaseFragment
import com.dalbefen.SilkApplication
import com.triggertrap.seekarc.SeekArc

/**
 * Mirrors amount controller screen.
 */
class MirrorModeFragment : BaseFragment<ModeCustomizerBinding>(), MirrorModeView {

    companion object {

        fun newInstance(): MirrorModeFragment {
            return MirrorModeFragment()
        }
    }

    override val layoutId = R.layout.view_mirror_mode_controls

    /**
     * Current mirrors amount.
     */
    val mirrorsAmount = ObservableInt()

    /**
     * [SeekArc] progress for the current mirrors amount.
     */
    val mirrorsPercent = ObservableInt()

    @InjectPresenter
    lateinit var presenter: MirrorModePresenter

    @ProvidePresenter
    fun createPresenter(): MirrorModePresenter {
        return SilkApplication.getAppComponent().getModeCustomizerProvider().presenter()
    }

    override fun setMirrorsAmount(amount: Int) {
        mirrorsAmount.set(amount)
    }

    override fun setMirrorsPercent(amount: Int) {
        // Maps an amount to arc progress in steps of 100, so amount 1 gives 0 and amount 3 gives
        // 200; the presenter reverses this as 1 + round(progress / 100), so progress 249 still
        // gives 3.
        mirrorsPercent.set((amount - 1) * 100)
    }

    override fun initBinding(savedInstanceState: Bundle?) {
        binding.viewModel = this
        binding.sizeSeekArc.setOnSeekArcChangeListener(object : SeekArc.OnSeekArcChangeListener {

            override fun onProgressChanged(seekArc: SeekArc, progress: Int, fromUser: Boolean) {
                // Only user drags reach the presenter, so progress set through the bound
                // mirrorsPercent does not feed back as a new amount.
                if (fromUser) {
                    presenter.onSeekProgressChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekArc: SeekArc) {
            }

            override fun onStopTrackingTouch(seekArc: SeekArc) {
            }
        })
    }
}
