/*
 * Binds two click listeners to the views of a layout: the first goes on ratingContainer, the
 * second on both closeButton and wrapper. Each setter stores its listener in the superclass field,
 * raises its own dirty bit and requests a rebind; executeBindings applies only the listeners whose
 * bit, or the full-rebind bit 0x4, is set. No observables are tracked, so onFieldChange always
 * returns false.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.R;

public class RatingBinding extends RatingPopupBinding {


    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only set_rating_pls is found by id, into slot 3; slots 0 to 2 are filled by mapBindings from
     * the other views of the layout.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.set_rating_pls, 3);
    }
    private final android.widget.RelativeLayout wrapper;
    private final android.widget.RelativeLayout ratingContainer;

    /**
     * Bits: 0x1 first listener, 0x2 second listener, 0x4 full rebind; the constructor's
     * invalidateAll replaces the -1 start with 0x4.
     */
    private long dirtyFlags = -1;

    public RatingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, /*numBindings*/ 4,
                includes, viewIds));
    }

    private RatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Binding count 0 means nothing observable is registered; slot 2 is passed as the
        // ImageButton and slot 3 as the TextView.
        super(bindingComponent, root, /*bindingCount*/ 0
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.closeButton.setTag(null);
        this.wrapper = (android.widget.RelativeLayout) bindings[0];
        this.wrapper.setTag(null);
        this.ratingContainer = (android.widget.RelativeLayout) bindings[1];
        this.ratingContainer.setTag(null);
        setRootTag(root);
        // The first pass after construction hits both masks and applies both listeners, which are
        // still null until the setters run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 17 maps to the first listener and 15 to the second; any other id returns false, and a
        // value that is not an OnClickListener fails the cast.
        if (17 == variableId) {
            setFirstClickListener((android.view.View.OnClickListener) variable);
        } else if (15 == variableId) {
            setSecondClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFirstClickListener(android.view.View.OnClickListener FirstClickListener) {
        this.firstClickListener = FirstClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Raises 0x1, so the next pass updates ratingContainer only.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSecondClickListener(android.view.View.OnClickListener SecondClickListener) {
        this.secondClickListener = SecondClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so every change report is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared together under the lock, so a setter running during this
        // pass keeps its bit for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each listener is read once per pass; a null listener is applied as it is, which removes
        // any listener set earlier.
        android.view.View.OnClickListener firstClickListener = this.firstClickListener;
        android.view.View.OnClickListener secondClickListener = this.secondClickListener;
        // 0x5 means the first listener or a full rebind; 0x6 below means the second listener or a
        // full rebind. For example, after only setSecondClickListener the flags are 0x2, so only
        // closeButton and wrapper are touched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.ratingContainer.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // closeButton and wrapper get the same listener, so one setter updates both.
            this.closeButton.setOnClickListener(secondClickListener);
            this.wrapper.setOnClickListener(secondClickListener);
        }
    }


}
