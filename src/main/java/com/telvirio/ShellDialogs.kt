/*
 * Shows a dialog with a title, a message and an image view holding the given drawable resource;
 * its OK button only closes it.
 */
package com.telvirio

import android.content.Context
import android.widget.ImageView
import com.branerio.ui.utils.MaterialDialogs

object ShellDialogs {

    /** A message under a picture, closed with OK. */
    @JvmStatic
    fun showImageDialog(context: Context, message: String, title: String, imageRes: Int) {
        MaterialDialogs.material(context)
                .setTitle(title)
                .setMessage(message)
                .setView(ImageView(context).apply { setImageResource(imageRes) })
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }
}
