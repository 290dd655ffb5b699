/*
 * A boolean observable that keeps the base class's data-binding notification and also calls a
 * PropertyListener with the new value, but only when set actually changes it. The listener starts
 * as a no-op.
 */
package com.branerio.binding;

import android.databinding.ObservableBoolean;

public class ObservableBool extends ObservableBoolean {

    private transient PropertyListener<Boolean> changeListener = ObservableBool::onValueChanged;

    private static void onValueChanged(Boolean newValue) {
        //do nothing
    }

    public ObservableBool(boolean newValue) {
        // Calls the base setter directly, so building the object does not reach the overridden set
        // or its listener.
        super.set(newValue);
    }

    public ObservableBool() {
        this(false);
    }

    @Override
    public void set(boolean value) {
        boolean old = this.get();
        super.set(value);
        if (old != value && changeListener != null) {
            changeListener.onPropertyChanged(value);
        }
    }

    /**
     * The value under the name Kotlin callers and the bindings use (value, getValue/setValue).
     */
    public boolean getValue() {
        return get();
    }

    public void setValue(boolean value) {
        set(value);
    }
}
