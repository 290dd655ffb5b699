package com.branerio.feature.gif.giflist.listitem.item

import android.app.Activity
import android.databinding.ViewDataBinding
import com.qualaza.R
import com.qualaza.databinding.GifListItemBinding
import com.branerio.adapter.BindableItem
import com.branerio.feature.gif.giflist.listitem.holder.GifItemVh
import com.branerio.feature.gif.giflist.model.MediaReady

/**
 * Contains implementation of [BindableItem] that use [MediaReady] model.
 */
class GifListItem(model: MediaReady, activity: Activity) : BindableItem<MediaReady, GifListItem, GifItemVh>(model) {
    init {
        this.activity = activity
    }

    override fun getLayoutRes(): Int
        = R.layout.view_media_list_item

    /**
     * The cast fails if the layout's binding is not GifListItemBinding, so getLayoutRes and this
     * holder must change together.
     */
    override fun createHolder(binding: ViewDataBinding, activity: Activity): GifItemVh =
            GifItemVh(binding as GifListItemBinding, activity)
}
