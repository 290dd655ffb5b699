/*
 * Wires up the navigation drawer of a NewSilkActivity. populateMenu visits each top-level menu
 * item, picks a click action by the item's id, and installs a listener that routes the click
 * through dispatchMenuClick. That dispatcher keeps the volume checkmark in step with the shared
 * SoundToggle, runs the chosen action and then closes the drawer. Actions either launch other
 * screens or show a confirmation dialog before setting the drawing as wallpaper or resetting the
 * canvas.
 */
package com.branerio.ui.utils;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.qualaza.R;
import com.branerio.feature.aboutus.AboutUsVm;
import com.branerio.feature.billing.store.StoreVm;
import com.branerio.manager.Analytics;
import com.branerio.ui.activity.BackgroundChooserActivity;
import com.branerio.ui.activity.BaseActivity;
import com.branerio.ui.activity.CategoriesActivity;
import com.branerio.ui.activity.DebugActivity;
import com.branerio.ui.activity.LiveWallpaperActivity;
import com.branerio.ui.activity.NewSilkActivity;
import com.dalbefen.SilkApplication;
import com.dalbefen.wallpaper.WallpaperSharer;
import com.dalbefen.misc.Utils;
import com.dalbefen.misc.music.SoundToggle;
import com.dalbefen.utility.CanvasPopUtility;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;

public class DrawerMenuController {
	private NewSilkActivity activity;
	/**
	 * Sound state comes from the application instance; it is read for the volume checkmark and
	 * written by toggleVolume.
	 */
	private SoundToggle musicPlayer;

	public DrawerMenuController(NewSilkActivity activity) {
		this.activity = activity;
		this.musicPlayer = SilkApplication.getInstance().getSoundToggle();
	}

	public void populateMenu() {
		Menu menu = activity.getBinding().navigationView.getMenu();

		// Syncs the checkmark with the current sound setting before the listeners are bound, so
		// the drawer opens showing the real state.
		menu.findItem(R.id.drawer_menu_volume).setChecked(musicPlayer.isSoundEnabled());

		// Menu.size and getItem cover the top-level items only, so entries inside submenus get no
		// listener from this loop.
		Stream.range(0, menu.size())
				.map(menu::getItem)
				.forEach(this::bindMenuItem);
	}

	/**
	 * Chooses the action for one item by its id, and adjusts visibility for the debug and print
	 * entries. It then attaches a listener whose result comes from dispatchMenuClick.
	 */
	private void bindMenuItem(MenuItem menuItem) {
		Consumer<MenuItem> clickAction;

		switch (menuItem.getItemId()) {
			case R.id.drawer_menu_go_choose_bg:
				clickAction = this::openBackgroundChooser;
				break;
			case R.id.drawer_menu_go_to_gallery:
				clickAction = this::openCategories;
				break;
			case R.id.drawer_menu_go_to_live_wp:
				clickAction = this::openLiveWallpaper;
				break;
			case R.id.drawer_menu_go_to_debug:
				clickAction = this::openDebug;
				// The debug entry is always hidden here, although its action stays bound.
				menuItem.setVisible(false);
				break;
			case R.id.drawer_menu_go_to_print:
				// Visibility is decided once, at bind time, from network availability and the
				// print check; it is not re-evaluated if connectivity changes later.
				boolean menuVisible = Utils.isNetworkAvailable() && CanvasPopUtility.getInstance().isAvailable(activity);
				clickAction = this::confirmSetWallpaper;
				menuItem.setVisible(menuVisible);
				break;
			case R.id.drawer_menu_set_wp:
				clickAction = this::confirmSetWallpaper;
				break;
			case R.id.drawer_menu_rotate_canvas:
				clickAction = this::confirmRotateCanvas;
				break;
			case R.id.drawer_menu_store:
				clickAction = this::openStore;
				break;
			case R.id.about_app:
				clickAction = this::openAboutUs;
				break;
			case R.id.drawer_menu_volume:
				// The lambda captures the bound item, so toggleVolume reads the checkmark that
				// dispatchMenuClick has just flipped.
				clickAction = it -> toggleVolume(menuItem, it);
				break;
			// just hide menu and do nothing
			default:
				clickAction = DrawerMenuController::doNothing;
				break;
		}

		menuItem.setOnMenuItemClickListener(i -> dispatchMenuClick(clickAction, i));
	}

	private void openCategories(MenuItem item) {
		BaseActivity.launch(activity, CategoriesActivity.class);
	}

	private void openLiveWallpaper(MenuItem item) {
		activity.startActivity(LiveWallpaperActivity.createIntent(activity));
	}

	private void openBackgroundChooser(MenuItem item) {
		BaseActivity.launch(activity, BackgroundChooserActivity.class);
	}

	private void openDebug(MenuItem item) {
		BaseActivity.launch(activity, DebugActivity.class);
	}

	private void openStore(MenuItem item) {
		activity.startActivity(StoreVm.createIntent(activity));
	}

	private void openAboutUs(MenuItem item) {
		activity.startActivity(AboutUsVm.createIntent(activity));
	}

	/**
	 * Takes the new state from the checkmark rather than toggling the sound itself. For example,
	 * with sound on, dispatchMenuClick first unchecks the item, so this call turns sound off.
	 */
	private void toggleVolume(MenuItem volumeItem, MenuItem clickedMenuItem) {
		musicPlayer.setSoundEnabled(volumeItem.isChecked());
	}

	/**
	 * Order matters: the volume checkmark is set to the opposite of the current sound state before
	 * the action runs, because toggleVolume reads it. The drawer then closes for every item, and
	 * returning true marks the click as handled.
	 */
	private boolean dispatchMenuClick(Consumer<MenuItem> menuAction, MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.drawer_menu_volume) {
			menuItem.setChecked(!musicPlayer.isSoundEnabled());
		}

		menuAction.accept(menuItem);

		activity.getBinding().drawerLayout.closeDrawer(Gravity.START);
		return true;
	}

	/**
	 * Shows a dialog asking the user if they want to set the current drawing as wallpaper
	 */
	private void confirmSetWallpaper(MenuItem unused) {
		// Logged on every menu click, before the user confirms or cancels.
		Analytics.logWallpaperOpen();

		// show Dialog
		MaterialDialogs.createDialogFromResIds(activity, R.string.set_wallpaper, R.string.set_wallpaper_dialog_message)
				.setPositiveButton(android.R.string.ok, this::onWallpaperConfirmed)
				.setNegativeButton(android.R.string.cancel, DrawerMenuController::dismissDialog)
				.show();
	}

	private void onWallpaperConfirmed(DialogInterface dialog, int which) {
		applyWallpaper(dialog);
	}

	private static void dismissDialog(DialogInterface dialog, @SuppressWarnings("unused") int which) {
		dialog.dismiss();
	}

	/**
	 * Sets the current drawing as wallpaper
	 */
	private void applyWallpaper(DialogInterface dialog) {
		SilkDrawView drawView = activity.getDrawView();
		drawView.clear();
		WallpaperSharer.setWallpaper(activity, Utils.viewToBitmap(drawView));
		// Dismissed only after the wallpaper call returns, so the dialog stays up while the bitmap
		// is built and applied.
		dialog.dismiss();
	}

	/**
	 * Either resets at once or, through a yes/no dialog, only after the user agrees. Choosing no
	 * just closes the dialog, because its listener is null.
	 */
	private void confirmRotateCanvas(MenuItem unused) {
		if (activity.getSilkElements().canvas.history.hasChanges()) {
			resetCanvasState();
		} else {
			MaterialDialogs.createDialogFromResIds(activity, R.string.change_orientation_image_erased_title, R.string.lost_changes_notification_message)
					.setPositiveButton(android.R.string.yes, this::onRotateConfirmed)
					.setNegativeButton(android.R.string.no, null)
					.show();
		}
	}

	private void onRotateConfirmed(DialogInterface dialogInterface, int which) {
		resetCanvasState();
	}

	/**
	 * Shared by both rotate paths: it switches the activity back to draw mode, clears the screen
	 * and logs the orientation change, in that order.
	 */
	private void resetCanvasState() {
		activity.setMode(NewSilkActivity.Mode.DRAW);
		activity.clearScreen();
		Analytics.logChangeOrientation();
	}

	/**
	 * Action for ids with no matching case; the drawer still closes through dispatchMenuClick.
	 */
	private static void doNothing(MenuItem m) { }
}
