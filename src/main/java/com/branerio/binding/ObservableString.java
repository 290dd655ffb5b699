/*
 * Holds a String in its own field instead of ObservableField's storage. It fires the data-binding
 * change notification, and then a PropertyListener, only when set receives a value unequal to the
 * current one. It can pass through a Parcel or Java serialization carrying just that string.
 */
package com.branerio.binding;

import android.databinding.ObservableField;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Basically a dup of {@link ObservableField} used to support Parcelable and Serializable versions.
 */
public class ObservableString extends ObservableField<String> implements Parcelable, Serializable {
    /**
     * Backing value: get and set use only this field, not the base class's storage.
     */
    private String mValue;
    static final long serialVersionUID = 1L;

    /**
     * Transient, so Java deserialization leaves it null rather than the no-op; set checks for null
     * before calling it.
     */
    private transient PropertyListener<String> changeListener = ObservableString::onValueChanged;

    private static void onValueChanged(String newValue) {
        //do nothing
    }

    public ObservableString(final String value) {
        mValue = value;
    }

    public ObservableString() {
    }

    public static boolean areEqual(Object o1, Object o2) {
        // Null-safe equality: two nulls are equal, null and "a" are not, and otherwise equals
        // decides.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    @Override
    public String get() {
        return mValue;
    }

    @Override
    public void set(String value) {
        // Setting an equal value, for example "a" over "a", returns without notifying anyone.
        if (!areEqual(value, mValue)) {
            mValue = value;
            notifyChange();
            if (changeListener != null) {
                changeListener.onPropertyChanged(value);
            }
        }
    }

    /**
     * The value under the name Kotlin callers and the bindings use (value, getValue/setValue).
     */
    public String getValue() {
        return get();
    }

    public void setValue(String value) {
        set(value);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Only the value is written, not the listener; createFromParcel rebuilds the object
        // through the one-argument constructor.
        out.writeString(mValue);
    }

    public static final Parcelable.Creator<ObservableString> CREATOR =
            new Parcelable.Creator<ObservableString>() {
                public ObservableString createFromParcel(Parcel in) {
                    return new ObservableString(in.readString());
                }

                public ObservableString[] newArray(int size) {
                    return new ObservableString[size];
                }
            };
}
