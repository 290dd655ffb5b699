/*
 * Dialog that lets the user choose the server URL used by NetworkManipulator, with two static
 * helpers. One helper adds a red, scrollable, ten-line text view to an activity, and the other
 * unlocks every EffectSet and posts it on EffectSetBus. showServerDialog marks the server as
 * overridden and lists fixed choices. When Ok is pressed, ServerChoiceClickListener reads the
 * checked row. A fixed row sets its URL directly, while the last row opens a second dialog whose
 * typed text becomes the URL. On both paths setServerUrl runs before applyServerUrl.
 */
package com.telvirio.promocodes

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.qualaza.R
import com.branerio.model.EffectSetBus
import com.dalbefen.misc.BrushSets
import com.dalbefen.misc.EffectSet
import com.dalbefen.network.NetworkManipulator

class ServerSelectorDialog {

    fun showServerDialog(context: Context) {
        val manipulator = NetworkManipulator.getInstance()
        manipulator.serverOverridden = true
        val ss = arrayOf(
                "http://main-host.example/",
                "http://192.168.1.55/",
                "http://test-host.example/",
                "http://192.168.1.114/",
                "http://192.168.1.161/",
                "Enter yours")
        val builder = AlertDialog.Builder(context)
        builder.setTitle("sdfhsj")
        // The -1 starts the dialog with no row checked. NoOpClickListener ignores row taps, so the
        // choice is read only when Ok is pressed.
        builder.setSingleChoiceItems(ArrayAdapter(context,
                android.R.layout.select_dialog_singlechoice, ss), -1, NoOpClickListener)
        builder.setPositiveButton("Ok", ServerChoiceClickListener(ss, context, manipulator))

        builder.show()
    }

    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {}
    }

    private class ServerChoiceClickListener(private val ss: Array<String>,
                                            private val context: Context,
                                            private val manipulator: NetworkManipulator) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            // checkedItemPosition is -1 when no row was checked, and then Ok does nothing.
            val id = (di as AlertDialog).listView.checkedItemPosition
            if (id < 0) {
                return
            }
            // the last entry lets the user type an address
            if (id == ss.size - 1) {
                val input = EditText(context)
                AlertDialog.Builder(context).setView(input)
                        .setPositiveButton("Ok") { _, _ ->
                            NetworkManipulator.setServerUrl(input.text.toString())
                            manipulator.applyServerUrl()
                        }.show()
            } else {
                // The static setter stores the URL and then the instance applies it. The typed-URL
                // branch runs the same two steps in the same order.
                NetworkManipulator.setServerUrl(ss[id])
                manipulator.applyServerUrl()
            }
        }
    }

    companion object {
        @JvmStatic
        fun addInfoView(activity: Activity, parent: ViewGroup?) {
            val layout = LinearLayout(activity)
            val infoView = TextView(activity)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(30, 100, 0, 0)
            layout.layoutParams = params
            layout.addView(infoView, 0)
            val rootView = activity.window.decorView.rootView
            // The layout goes into main_top_layout when the window contains it, and that view is
            // cast to RelativeLayout. Otherwise it goes into the given parent. If that parent is
            // also null, the layout is never attached.
            val specificParent = rootView.findViewById<View?>(R.id.main_top_layout)
            if (specificParent != null) {
                (specificParent as RelativeLayout).addView(layout)
            } else if (parent != null) {
                parent.addView(layout)
            }
            // The same LayoutParams object, margins included, is used by both the wrapper layout
            // and the text view.
            infoView.layoutParams = params
            infoView.gravity = Gravity.LEFT
            infoView.setTextColor(Color.RED)
            infoView.isVerticalScrollBarEnabled = true
            // The view is ten lines tall, and ScrollingMovementMethod lets longer text scroll
            // inside it.
            infoView.setLines(10)
            infoView.movementMethod = ScrollingMovementMethod()
            TextView(activity).text = ""
        }

        @JvmStatic
        fun resetEffects() {
            // Runs over every EffectSet constant in enum order, so each set is unlocked and then
            // announced on the bus.
            EffectSet.values().forEach {
                BrushSets.unlock(it)
                EffectSetBus.postEffectSet(it)
            }
        }
    }
}
