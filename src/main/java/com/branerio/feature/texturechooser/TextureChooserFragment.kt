/*
 * Shows a list of textures and sends taps back to the presenter. The presenter is built with the
 * interactor from the application component. It pushes each texture list through showTextures,
 * which wraps every entry in a TextureItem and diffs it into itemAdapter. A tap on a TextureItem
 * calls the presenter's selectTexture, which saves the choice so that the interactor publishes a
 * refreshed list.
 */
package com.branerio.feature.texturechooser

import android.os.Bundle
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.qualaza.R
import com.qualaza.databinding.TextureChooserBinding
import com.branerio.adapter.BindableItem
import com.branerio.base.BaseFragment
import com.branerio.feature.brushpanel.BrushPanelItemCallback
import com.branerio.feature.texturechooser.item.TextureItem
import com.branerio.feature.texturechooser.item.TextureVm
import com.dalbefen.SilkApplication

class TextureChooserFragment : BaseFragment<TextureChooserBinding>(), TextureChooserView {

    @InjectPresenter
    lateinit var presenter: TextureChooserPresenter

    override val layoutId = R.layout.view_texture_chooser

    /**
     * The ItemAdapter is registered at index 0 of a new FastAdapter that carries the click
     * listener, and only the ItemAdapter is kept as a field.
     */
    val itemAdapter = com.mikepenz.fastadapter.adapters.ItemAdapter<BindableItem<*, *, *>>().apply {
        FastAdapter<BindableItem<*, *, *>>().withOnClickListener(this@TextureChooserFragment::onItemClick).addAdapter(0, this)
    }

    override fun initBinding(savedInstanceState: Bundle?) {
        // The binding gets the fragment itself as its view model, so the layout reads members of
        // this class.
        binding.viewModel = this
    }

    /**
     * Only TextureItem clicks reach the presenter, and returning false for them leaves the click
     * unconsumed. Any other item returns true.
     */
    private fun onItemClick(view: View?, adapter: IAdapter<*>, item: IItem<*, *>, position: Int): Boolean {
        return when (item) {
            is TextureItem -> {
                presenter.selectTexture(item.model)
                false
            }
            else -> true
        }
    }

    @ProvidePresenter
    fun createPresenter(): TextureChooserPresenter {
        val interactor = SilkApplication.getComponent().textureChooser
        return TextureChooserPresenter(interactor)
    }

    override fun showTextures(textures: List<TextureVm>) {
        // With no attached activity the list is dropped. Otherwise each item gets the activity
        // before the list is diffed into itemAdapter with BrushPanelItemCallback.
        activity?.let { activity ->
            textures.map { TextureItem(it) }
                    .onEach { it.activity = activity }
                    .let { com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil.set(itemAdapter, it, BrushPanelItemCallback(), true) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun create() = TextureChooserFragment()

    }

}
