/*
 * Captures one EffectSet with its BrushSetAdapter, so that a click calls
 * BrushSetAdapter.onPackClicked with that set and the clicked view.
 */
package com.branerio.ui.activity;

import android.view.View;

import com.dalbefen.misc.EffectSet;

public final class BrushSetAdapterPackClickListener implements View.OnClickListener {
    private final BrushSetAdapter owner;
    private final EffectSet set;

    public BrushSetAdapterPackClickListener(BrushSetAdapter owner, EffectSet set) {
        this.owner = owner;
        this.set = set;
    }

    @Override
    public void onClick(View view) {
        BrushSetAdapter.onPackClicked(owner, set, view);
    }
}
