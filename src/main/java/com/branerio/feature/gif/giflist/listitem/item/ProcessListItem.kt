package com.branerio.feature.gif.giflist.listitem.item

import android.app.Activity
import android.databinding.ViewDataBinding
import com.qualaza.R
import com.qualaza.databinding.GifProgressBaseBinding
import com.branerio.adapter.BindableItem
import com.branerio.feature.gif.GifCreationProcess2
import com.branerio.feature.gif.giflist.listitem.holder.MediaProcessVh

/**
 * Contains implementation of [BindableItem] that use [GifCreationProcess2] model.
 */
class ProcessListItem(model: GifCreationProcess2, activity: Activity) : BindableItem<GifCreationProcess2, ProcessListItem, MediaProcessVh>(model) {
    init {
        this.activity = activity
    }

    override fun getLayoutRes(): Int
        = R.layout.view_media_process_list_item

    /**
     * The cast fails if the layout's binding is not GifProgressBaseBinding, so getLayoutRes and this
     * holder must change together.
     */
    override fun createHolder(binding: ViewDataBinding, activity: Activity): MediaProcessVh =
            MediaProcessVh(binding as GifProgressBaseBinding, activity)
}
