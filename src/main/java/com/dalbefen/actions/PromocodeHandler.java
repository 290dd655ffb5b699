/*
 * Runs the promocode entry flow and applies its outcome. redeemPromocode logs the open, then hands
 * PromocodeManager two callbacks: one shows a progress dialog when work starts, the other delivers
 * the result. onPromocodeResult posts that result to a Handler, and applyPromocodeResult hides the
 * dialog and branches on the error type. EASTER_EGG acts on fixed codes, NONE treats the code as a
 * comma-separated list of rewards, and each failure type shows its own toast.
 */
package com.dalbefen.actions;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.qualaza.R;
import com.telvirio.ShellDialogs;
import com.telvirio.promocodes.PromocodeManager;
import com.telvirio.promocodes.ServerSelectorDialog;
import com.branerio.manager.Analytics;
import com.dalbefen.SilkApplication;
import com.dalbefen.crystals.CrystalManipulator;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.misc.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * Activates promocodes
 */
@SuppressWarnings("WeakerAccess")
public class PromocodeHandler {
	public static void redeemPromocode(AppCompatActivity context) {
        Analytics.logPromocodeOpen();
        PromocodeManager promocodeManager = new PromocodeManager();
		ProgressDialog progressDialog = new ProgressDialog(context);

		// progressDialog::show is the start callback. The lambda carries the same dialog into the
		// result path so it can be hidden there.
		promocodeManager.enterPromocode(context,
				progressDialog::show,
				(type, promocode) ->
						onPromocodeResult(progressDialog, context, type, promocode));
	}

	private static void onPromocodeResult(ProgressDialog progressDialog, AppCompatActivity context,
										  PromocodeManager.ErrorType type, String promocode) {
		// new Handler() binds to the Looper of the thread running the callback, so that thread
		// must have one. The result is applied in a later message on that thread.
		new Handler()
				.post(()-> applyPromocodeResult(progressDialog, type, promocode, context));
	}

	private static void applyPromocodeResult(ProgressDialog progressDialog,
											 PromocodeManager.ErrorType type,
											 String promocode, AppCompatActivity context) {
		if (progressDialog.isShowing()) {
			progressDialog.hide();
		}
		if (type == PromocodeManager.ErrorType.EASTER_EGG) {
			ServerSelectorDialog dialog = new ServerSelectorDialog();
			// Codes not listed here do nothing. The dialog instance above is used only by the
			// second branch.
			if ("th1954PAhack".equals(promocode)) {
				Utils.showLongToastById(R.string.promocode_easter_egg);
				ServerSelectorDialog.addInfoView(context,
						(ViewGroup) context.findViewById(android.R.id.content));
			} else if ("th1954PAhackus".equals(promocode)) {
				dialog.showServerDialog(context);
			} else if ("allsets".equals(promocode)) {
				ServerSelectorDialog.resetEffects();
			}
		} else if (type == PromocodeManager.ErrorType.NONE) {
			// For example, "500,brush_gift_neon" yields two items. "500" is digits only, so it
			// opens the crystal dialog with 500. "brush_gift_neon" sets the preference key "neon"
			// to true.
			String[] items = promocode.split(",");
			for (String item : items) {
				int crystals;
				if (TextUtils.isDigitsOnly(item)) {
					crystals = Integer.parseInt(item);
				} else {
					crystals = -1;
				}
				// -1 marks a non-numeric item, which then moves on to the text branches below.
				if (crystals != -1) {
					String message = String.format(context
							.getString(R.string.promocode_crystals_congratulation), crystals);
					ShellDialogs.showImageDialog(context, message, "", R.drawable.crystal_popup_image);
					CrystalManipulator.getInstance().updateCrystals(false, null, false, false);
				} else if (item.contains("background")) {
					// The text after the last underscore is appended to the message, so
					// "background_sky" shows "sky". Nothing is unlocked in this branch.
					String name = item.substring(item.lastIndexOf('_') + 1);
					Utils.showShortToastText(String.format(
							"%s%s", context.getString(R.string.promocode_open_background), name));
				} else if (item.contains("brush_gift")) {
					String availableItem = item.substring(item.lastIndexOf('_') + 1);
					SharedPreferences instance = SilkApplication.getPreferences();
					instance.edit().putBoolean(availableItem, true).apply();
				} else {
					// Any other item must be one of these five set ids; an unmatched item gets the
					// server toast.
					List<String> availableItems = Arrays.asList(
							EffectSet.FULL.getGoogleIDBrushSet(),
							EffectSet.BASE.getGoogleIDBrushSet(),
							EffectSet.FIRE.getGoogleIDBrushSet(),
							EffectSet.ICE.getGoogleIDBrushSet(),
							EffectSet.NEON.getGoogleIDBrushSet());
					if (availableItems.contains(item)) {
						Log.i("exception", "unlockEffects availableItems");
						PurchaseManager.unlockByName(item);
						PurchaseManager.showPromoOrUnlockDialog(context, EffectSet.getSetBy(item));
					} else {
						Utils.showLongToastById(R.string.promocode_server_is_drunk);
					}
				}
			}
		} else if (type == PromocodeManager.ErrorType.NO_INTERNET) {
			Utils.showShortToastById(R.string.internet_not_available);
		} else if (type == PromocodeManager.ErrorType.WRONG_CODE) {
			Utils.showLongToastById(R.string.wrong_promocode);
		} else if (type == PromocodeManager.ErrorType.SERVER_CRASH) {
			Utils.showLongToastById(R.string.promocode_server_crash);
		}
	}
}
