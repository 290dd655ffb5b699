package com.dalbefen.model

import com.google.gson.annotations.SerializedName

/**
 * An entry of the app config that names an item by its id (e.g. a splash track's nid).
 */
class ItemName(@SerializedName("id") val id: Int = 0)
