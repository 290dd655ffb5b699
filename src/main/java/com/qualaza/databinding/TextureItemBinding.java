/*
 * Binds the texture chooser item layout. The constructor maps three slots, keeps the
 * ConstraintLayout root privately and hands the background and title views to the base class. A
 * TextureViewHolder can be set under variable id 20, but setTexture only stores it and
 * executeBindings only clears the dirty flags, so a rebind writes to no view.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualaza.R;
import com.branerio.feature.texturechooser.item.TextureViewHolder;

public class TextureItemBinding extends TextureItemBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the view with R.id.bg, passed on as background, and slot 2 is the view with
        // R.id.title; slot 0 is left for the root.
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    // views
    private final ConstraintLayout layout;

    public TextureItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        this.layout = (ConstraintLayout) bindings[0];
        // The root carries a binding tag instead of an id entry, and that tag is cleared once the
        // view is mapped.
        this.layout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single full-rebind flag before the
                // first pass is scheduled.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setTexture((TextureViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTexture(TextureViewHolder texture) {
        this.texture = texture;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
