/*
 * Casts each emitted value to UndoManipulator.State and forwards it with the bound activity to
 * NewSilkActivity.onUndoStateChanged; other types throw ClassCastException.
 */
package com.branerio.ui.activity;

import com.branerio.feature.undo.UndoManipulator;

import io.reactivex.functions.Consumer;

public final class UndoStateConsumer implements Consumer {

	private final NewSilkActivity activity;

	public UndoStateConsumer(NewSilkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object undoState) {
		NewSilkActivity.onUndoStateChanged(activity, (UndoManipulator.State)undoState);
	}
}
