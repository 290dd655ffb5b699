/*
 * Builds AlertDialogs with the app's material dialog style. Message dialogs have a single OK
 * button and are returned as builders for the caller to adjust and show. The text input dialog is
 * returned already created. The resource-id variants resolve their strings and then call the
 * CharSequence variants, so every dialog is started through material().
 */
package com.branerio.ui.utils

import android.content.Context
import android.content.DialogInterface
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import com.qualaza.R

internal object MaterialDialogs {
    fun material(context: Context) = AlertDialog.Builder(context, R.style.MaterialAlertDialogStyle)

    @JvmStatic
    fun createMessageDialog(context: Context, title: CharSequence, message: CharSequence): AlertDialog.Builder {
        // The OK button has no listener, so clicking it only closes the dialog.
        val builder = MaterialDialogs.material(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
        return builder
    }

    @JvmStatic
    fun createDialogFromResTitle(context: Context, title: Int, message: CharSequence): AlertDialog.Builder {
        // A title id of 0 means no title; it becomes an empty string instead of being looked up.
        val titleStr = if (title == 0) "" else context.getString(title)
        val builder = createMessageDialog(context, titleStr, message)
        return builder
    }

    @JvmStatic
    fun createDialogFromResIds(context: Context, title: Int, message: Int = 0): AlertDialog.Builder {
        val titleStr = if (title ==  0) "" else context.getString(title)
        val messageStr = if (message == 0) "" else context.getString(message)
        val builder = createMessageDialog(context, titleStr, messageStr)
        return builder
    }

    fun createTextInputDialogRes( ctx: Context, message: Int, initialText: String, onTextConfirmed: (String) -> Unit): AlertDialog {
        // Unlike the other resource variants, the message id here is always resolved and is used
        // as the dialog title.
        return createTextInputDialog(ctx, ctx.getString(message), initialText, onTextConfirmed)
    }

    fun createTextInputDialog( ctx: Context, title: String, initialText: String, onTextConfirmed: (String) -> Unit): AlertDialog {
        val edittext = EditText(ctx)
        edittext.inputType = InputType.TYPE_CLASS_TEXT
        edittext.setText(initialText)
        edittext.setTextColor(ContextCompat.getColor(edittext.context, R.color.text_dark_primary))
        edittext.setHintTextColor(ContextCompat.getColor(edittext.context, R.color.text_dark_hint))
        edittext.setHint(R.string.name)
        val createMessageDialog = MaterialDialogs.material(ctx)
                .setTitle(title)
                .setView(edittext)
                .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { dialogInterface, i ->
                    onTextConfirmed(edittext.text.toString())
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        return createMessageDialog
    }
}
