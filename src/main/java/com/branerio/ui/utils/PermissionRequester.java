/*
 * Checks a set of runtime permissions and, on Android M and later, requests any that are missing
 * through RxPermissions; otherwise it runs the granted callback at once. A builder carries the
 * activity, the permission names, a request code and the callbacks. After a denial, a dialog that
 * cannot be cancelled offers a retry button, which restarts the whole check, and a reject button,
 * which calls runDenied. Both outcomes run the finish callback after the specific one.
 */
package com.branerio.ui.utils;

import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.annimon.stream.Stream;
import com.qualaza.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions and offers to ask again through a dialog when they are denied.
 */

public class PermissionRequester {

	public static void request(PermissionRequestBuilder builder) {
		FragmentActivity fragment = builder.getFragment();
		int requestCode = builder.getRequestCode();

		// Below Android M, permissions are granted at install time, so the granted path runs
		// without asking.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			RxPermissions rxPermissions = new RxPermissions(fragment);
			// allMatch on an empty permission list is true, so a builder with no permissions goes
			// straight to runGranted.
			boolean allPermissionsGranted = Stream.of(builder.getPermissions())
					.allMatch(rxPermissions::isGranted);

			if (!allPermissionsGranted) {
				// RxPermissions emits true only when every listed permission was granted. Errors
				// are only printed, so neither callback runs in that case.
				rxPermissions.request(Stream.of(builder.getPermissions())
						.toArray(String[]::new))
						.subscribe(granted -> onPermissionResult(builder, fragment, requestCode, granted), Throwable::printStackTrace);
			} else {
				builder.runGranted();
			}
		} else {
			builder.runGranted();
		}
	}

	private static void onPermissionResult(PermissionRequestBuilder builder, FragmentActivity fragment, int requestCode, Boolean granted) throws Exception {
		if (granted) {
			builder.runGranted();
		} else {
			// The request code doubles as the string resource id of the dialog message, so it must
			// name a valid string resource.
			MaterialDialogs.createDialogFromResIds(fragment, R.string.permission_request, requestCode)
					.setPositiveButton(R.string.request, (dialog, which) -> onRetryClick(builder, dialog, which))
					.setNegativeButton(R.string.reject, (dialog, which) -> onRejectClick(builder, dialog, which))
					.setCancelable(false)
					.create().show();
		}
	}

	/**
	 * Retrying repeats the full check, so permissions granted in the meantime are skipped and a
	 * further denial shows the dialog again.
	 */
	private static void onRetryClick(PermissionRequestBuilder builder, DialogInterface dialogInterface, int i) {
		request(builder);
	}

	private static void onRejectClick(PermissionRequestBuilder builder, DialogInterface dialogInterface, @SuppressWarnings("unused") int i) {
		builder.runDenied();
	}

	public static PermissionRequestBuilder createBuilder(FragmentActivity fragment) {
		return new PermissionRequestBuilder().setFragment(fragment);
	}

	public static class PermissionRequestBuilder {
		/**
		 * Callbacks default to no-ops, so runGranted and runDenied can call them without null
		 * checks.
		 */
		private Runnable onGranted = PermissionRequestBuilder::noOpGrant;
		private Runnable onDenied = PermissionRequestBuilder::noOpDeny;
		private Runnable onFinished = PermissionRequestBuilder::noOpFinish;
		private int requestCode;
		private List<String> permissions;
		private FragmentActivity fragment;

		public PermissionRequestBuilder() {
			permissions = new ArrayList<>();
		}

		public PermissionRequestBuilder setFragment(FragmentActivity fragment) {
			this.fragment = fragment;
			return this;
		}

		public PermissionRequestBuilder addPermission(String permission) {
			permissions.add(permission);
			return this;
		}


		public PermissionRequestBuilder setRequestCode(int requestCode) {
			this.requestCode = requestCode;
			return this;
		}

		public PermissionRequestBuilder setOnGranted(Runnable onGranted) {
			// A null callback is replaced by a no-op, which keeps onGranted non-null.
			this.onGranted = onGranted == null ? PermissionRequestBuilder::noOpDefault : onGranted;
			return this;
		}

		public void request() {
			PermissionRequester.request(this);
		}

		int getRequestCode() {
			return requestCode;
		}

		List<String> getPermissions() {
			return permissions;
		}

		FragmentActivity getFragment() {
			return fragment;
		}

		/**
		 * The specific callback runs before onFinished, so finishing code sees the effects of the
		 * granted work.
		 */
		void runGranted() {
			onGranted.run();
			onFinished.run();
		}

		void runDenied() {
			onDenied.run();
			onFinished.run();
		}

		private static void noOpDefault() {
		}

		private static void noOpFinish() {
		}

		private static void noOpDeny() {
		}

		private static void noOpGrant() {
		}
	}
}
