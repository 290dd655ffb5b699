/*
 * Activity hosting the single-brush screen. Moxy gets the presenter from providePresenter, which
 * reads the EffectSet that createIntent put into the launching intent. The presenter then calls
 * showBrushSet, which places a BrushProductFragment for that set. The toolbar's close item goes
 * through presenter.close back to closeScreen, which finishes with a slide-down exit.
 */
package com.branerio.feature.billing.singlebrushproduct

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.qualaza.R
import com.qualaza.databinding.SingleBrushProductBinding
import com.branerio.base.BaseActivity
import com.branerio.feature.billing.brushproduct.BrushProductFragment
import com.dalbefen.misc.EffectSet

class SingleBrushProductVm : BaseActivity<SingleBrushProductBinding>(), SingleBrushProductView {
    override val layoutId = R.layout.view_single_brush_product

    @InjectPresenter
    lateinit var presenter: SingleBrushProductPresenter

    override fun initBinding(savedInstanceState: Bundle?) {
        super.initBinding(savedInstanceState)
        binding.viewModel = this

        // Clears the title, and the action bar hides home, up and title, so only the menu's close
        // item shows.
        title = ""
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.single_brush_product, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the close item is handled here; every item, handled or not, still reaches the
            // superclass.
            R.id.close -> presenter.close()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showBrushSet(set: EffectSet) {
        // replace rather than add, so a repeated showBrushSet swaps the fragment instead of
        // stacking a second one.
        supportFragmentManager.beginTransaction()
                .replace(R.id.brush_product_container, BrushProductFragment.newInstance(set))
                .commit()
    }

    @ProvidePresenter
    fun providePresenter(): SingleBrushProductPresenter {
        // The cast is to a non-null EffectSet, so an intent built without createIntent, lacking
        // this extra, throws here.
        val set = intent.getSerializableExtra(SingleBrushProductVm.EXTRA_BRUSH_SET) as EffectSet
        return SingleBrushProductPresenter(set)
    }

    override fun closeScreen() {
        finish()
        // Called after finish: 0 means no enter animation for the screen beneath, while this one
        // slides down.
        overridePendingTransition(0, R.anim.slide_out_to_down)
    }

    /**
     * createIntent writes the same key that providePresenter reads, so launch this screen through
     * it.
     */
    companion object IntentFactory {
        private const val EXTRA_BRUSH_SET = "EXTRA_BRUSH_SET"

        @JvmStatic
        fun createIntent(ctx: Context, set: EffectSet) = Intent(ctx, SingleBrushProductVm::class.java).apply {
            putExtra(EXTRA_BRUSH_SET, set)
        }
    }
}
