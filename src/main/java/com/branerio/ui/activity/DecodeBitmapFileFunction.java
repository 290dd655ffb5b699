/*
 * RxJava mapping step that casts each input to String and returns what
 * BackgroundChooserActivity.decodeBitmapFile yields for it and the stored directory path.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Function;

public final class DecodeBitmapFileFunction implements Function {
	private final String downloadDirectoryPath;

	public DecodeBitmapFileFunction(String downloadDirectoryPath) {
		this.downloadDirectoryPath = downloadDirectoryPath;
	}

	@Override
	public Object apply(Object intentData) {
		return BackgroundChooserActivity.decodeBitmapFile(downloadDirectoryPath, (String)intentData);
	}
}
