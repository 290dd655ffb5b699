/*
 * Hosts the store screen as an activity that implements the view contract. The intent carries the
 * set to open. The presenter is built from that extra; it fills the pager adapter through
 * showItems and asks to scroll to the set. Progress is kept in an observable flag that the layout
 * binding reads, and the menu's update item forwards to the presenter.
 */
package com.branerio.feature.billing.store

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.qualaza.R
import com.qualaza.databinding.StoreBinding
import com.branerio.adapter.ItemPagerAdapter
import com.branerio.base.BaseActivity
import com.branerio.binding.ObservableBool
import com.branerio.feature.billing.BillingPagerAdapter
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Utils

class StoreVm : BaseActivity<StoreBinding>(), StoreView
{
    companion object
    {
        // The set travels as a Serializable extra under the key that createPresenter reads; the
        // two keys must match.
        fun createIntent(ctx: Context, set: EffectSet): Intent
        {
            val intent = Intent(ctx, StoreVm::class.java)
            intent.putExtra("EXTRA_BRUSH_SET", set)
            return intent
        }

        @JvmStatic
        fun createIntent(ctx: Context): Intent
        {
            // Without an explicit set, the store opens on FULL.
            return createIntent(ctx, EffectSet.FULL)
        }
    }

    @InjectPresenter
    lateinit var presenter: StorePresenter

    lateinit var adapter: ItemPagerAdapter<Any>

    override val layoutId: Int = R.layout.view_brush_store

    // Gives the layout binding the progress flag, since binding.vm is set to this activity.
    fun subscribeToNotifications(): ObservableBool = progress

    private val progress = ObservableBool()

    @ProvidePresenter
    fun createPresenter(): StorePresenter
    {
        // A missing extra comes back as null, and the cast to the non-null EffectSet then throws.
        val set = intent.getSerializableExtra("EXTRA_BRUSH_SET") as EffectSet
        return StorePresenter(set)
    }

    override fun initBinding(savedInstanceState: Bundle?)
    {
        super.initBinding(savedInstanceState)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // adapter is lateinit, so showItems and scrollToItem throw if they run before this
        // assignment.
        adapter = BillingPagerAdapter(supportFragmentManager)

        binding.vm = this
        setTitle(R.string.store_of_artist)
    }

    override fun showProgress(show: Boolean)
    {
        progress.value = show
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean
    {
        menuInflater.inflate(R.menu.brush_store, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        if (item.itemId == R.id.update_purchases)
        {
            presenter.onUpdatePurchases()
        }
        // The super call still runs after the update item is handled, so default handling stays in
        // place for all items.
        return super.onOptionsItemSelected(item)
    }

    override fun showNoInternet()
    {
        Utils.showShortToast(this, R.string.internet_not_available)
    }

    override fun showItems(data: List<Any>)
    {
        adapter.items = data
    }

    // The lookup runs on the UI thread about 10 ms later, not during this call. indexOf gives -1
    // when the item is not in the list, and ViewPager clamps that to the first page.
    override fun scrollToItem(item: Any)
    {
        binding.root.postDelayed({
            val ind = adapter.items.indexOf(item)
            binding.viewPager.setCurrentItem(ind, false)
        }, 10)
    }
}
