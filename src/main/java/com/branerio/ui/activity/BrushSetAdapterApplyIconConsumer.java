/*
 * Binds a list to BrushSetAdapter.applyBrushIcon: each accepted value is cast to c_2 and passed
 * with that same stored list.
 */
package com.branerio.ui.activity;

import com.b.a.c_2;

import java.util.List;

public final class BrushSetAdapterApplyIconConsumer implements com.b.a.a.b_2 {
    private final List list;

    public BrushSetAdapterApplyIconConsumer(List list) {
        this.list = list;
    }

    @Override
    public void accept(Object o) {
        BrushSetAdapter.applyBrushIcon(list, (c_2) o);
    }
}
