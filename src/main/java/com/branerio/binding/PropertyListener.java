/*
 * Callback that receives the new value after an observable changes.
 */
package com.branerio.binding;

public interface PropertyListener<T> {
    void onPropertyChanged(T value);
}
