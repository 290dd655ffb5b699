/*
 * Lets the user pick a MediaType from a single-choice dialog. The dialog opens either through
 * showDialog directly or when a view passed to attach is clicked, and the chosen value is handed
 * to onSelected.
 */
package com.branerio.feature.gif.util.makemediaselector

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.ArrayAdapter
import com.qualaza.R
import com.branerio.ui.utils.MaterialDialogs

class MediaTypeSelector(
        private val activity: Activity,
        private val onSelected: (MediaType) -> Unit
) {

    fun attach(v: View) {
        v.setOnClickListener { showDialog() }
    }

    fun showDialog() {
        // Items appear in enum declaration order, and the adapter shows each value's toString in
        // the text1 view of the item layout.
        val types = MediaType.values().toList()
        val adapter = ArrayAdapter(
                activity,
                R.layout.media_type_single_choice_item,
                android.R.id.text1,
                types
        )

        MaterialDialogs.material(activity)
                .setTitle(R.string.make_media_dialog_title)
                // -1: no item checked initially
                .setSingleChoiceItems(adapter, -1, DialogInterface.OnClickListener { dialog, which ->
                    val type = types[which]
                    // The which value is the tapped position in types, the same list the adapter
                    // was built from. The dialog closes before onSelected runs.
                    dialog.dismiss()
                    onSelected(type)
                })
                .show()
    }

}
