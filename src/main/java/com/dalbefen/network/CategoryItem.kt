package com.dalbefen.network

import com.qualaza.R
import com.dalbefen.misc.Utils

/**
 * A row of the categories list: a server category of tracks, one of the categories kept on the
 * device, or the advertising row.
 */
class CategoryItem(val name: String, val id: Int, val count: Int, val type: TypeOfItem) {

    enum class TypeOfItem { CATEGORY, ADVERTISING }

    companion object {
        /** The user's GIFs and videos (id 999), listed online and offline. */
        @JvmStatic
        fun permanentCategory() = CategoryItem(Utils.getStringById(R.string.category_media), 999, 0, TypeOfItem.CATEGORY)

        /** The user's own tracks (id 4), stored on the device. */
        @JvmStatic
        fun firstOfflineCategory() = CategoryItem(Utils.getStringById(R.string.category_my_tracks), 4, 0, TypeOfItem.CATEGORY)

        /** The tracks the user saved (id 75), stored on the device. */
        @JvmStatic
        fun secondOfflineCategory() = CategoryItem(Utils.getStringById(R.string.category_saved_tracks), 75, 0, TypeOfItem.CATEGORY)
    }
}
