/*
 * Shows the creation screen's dialogs and permission prompts, using MediaCreateVm as the host and
 * sending each user choice back to its presenter. Export and gallery background selection run only
 * after the storage permissions are granted through RxPermissions. The three settings dialogs map
 * the chosen row index back into the list they were given. The background dialog picks the
 * gallery, the default background, or closes the screen.
 */
package com.branerio.feature.gif.gifcreate

import android.Manifest
import android.graphics.Point
import android.os.Build
import timber.log.Timber
import com.tbruyelle.rxpermissions2.RxPermissions
import com.qualaza.R
import com.branerio.ui.utils.MaterialDialogs
import com.branerio.util.track

class MediaCreateDialogs(private val mediaCreateVm: MediaCreateVm) {
    fun requestMediaPermissions() {
        val permissions = ArrayList<String>().apply {
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
            // FOREGROUND_SERVICE is only requested on Android 9 (API 28) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                add(Manifest.permission.FOREGROUND_SERVICE)
        }

        // RxPermissions emits true only when every requested permission is granted; on refusal
        // nothing happens and no message is shown.
        RxPermissions(mediaCreateVm).request(*permissions.toTypedArray())
                .subscribe({ granted ->
                    if (granted)
                        mediaCreateVm.presenter.exportGif()
                }, Timber::e)
                .track(mediaCreateVm)
    }

    /**
     * Reached only from the gallery button of the background dialog.
     */
    private fun requestStoragePermissions() {
        val permissions = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        RxPermissions(mediaCreateVm).request(*permissions.toTypedArray())
                .subscribe({ granted ->
                    if (granted) mediaCreateVm.presenter.showBackgroundPicker()
                }, Timber::e)
                .track(mediaCreateVm)
    }

    fun showResolutionDialog(availableResolutions: List<Point>, selectedResolution: Point) {
        // Labels put y first, so Point(1080, 1920) is shown as "1920x1080".
        val options = availableResolutions.map { "${it.y}x${it.x}" }.toTypedArray()
        // If the current value is not in the list, indexOf gives -1 and no row starts checked.
        val checkedItem = availableResolutions.indexOf(selectedResolution)
        MaterialDialogs.material(mediaCreateVm).setTitle(mediaCreateVm.getString(R.string.choose_resolution))
                .setSingleChoiceItems(options, checkedItem, { dialog, which ->
                    mediaCreateVm.presenter.setResolution(availableResolutions[which])
                    dialog.dismiss()
                }).show()
    }

    fun showBrushAmountDialog(availableBrushesAmounts: List<Int>, selectedAmount: Int) {
        val options = availableBrushesAmounts.map { it.toString() }.toTypedArray()
        val checkedItem = availableBrushesAmounts.indexOf(selectedAmount)
        MaterialDialogs.material(mediaCreateVm).setTitle(mediaCreateVm.getString(R.string.multibrush_amount))
                .setSingleChoiceItems(options, checkedItem, { dialog, which ->
                    mediaCreateVm.presenter.setBrushAmount(availableBrushesAmounts[which])
                    dialog.dismiss()
                }).show()
    }

    fun showFrameRateDialog(availableFrameRates: List<Int>, selectedFrameRate: Int) {
        val options = availableFrameRates.map { it.toString() }.toTypedArray()
        val checkedItem = availableFrameRates.indexOf(selectedFrameRate)
        MaterialDialogs.material(mediaCreateVm).setTitle(mediaCreateVm.getString(R.string.frames_per_second))
                .setSingleChoiceItems(options, checkedItem, { dialog, which ->
                    mediaCreateVm.presenter.setFrameRate(availableFrameRates[which])
                    dialog.dismiss()
                }).show()
    }

    fun showBackgroundDialog() {
        // The negative button closes the whole screen rather than only the dialog.
        MaterialDialogs.createDialogFromResIds(mediaCreateVm, R.string.select_background)
                .setPositiveButton(R.string.gallery, { _, _ -> requestStoragePermissions() })
                .setNegativeButton(R.string.cancel_choice, { _, _ -> mediaCreateVm.presenter.closeView() })
                .setNeutralButton(R.string.bg0, { _, _ -> mediaCreateVm.presenter.setDefaultBackground() })
                .show()
    }

    fun showRenameDialog(initialText: String) {
        // The entered text goes straight to onDisplayNameChanged, which only stores it for the
        // next export.
        MaterialDialogs.createTextInputDialogRes(mediaCreateVm, R.string.rename, initialText, mediaCreateVm.presenter::onDisplayNameChanged).show()
    }
}
