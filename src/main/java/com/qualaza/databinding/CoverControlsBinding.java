/*
 * Binds five click listeners to five ImageViews inside a FrameLayout root. Each setter stores its
 * listener, sets its own dirty bit under the lock and requests a rebind. executeBindings then
 * takes and clears the bits and updates only the images whose bit, or the full-rebind bit 32, is
 * set. The bits are 0x1 for the first listener, 0x2 for the third, 0x4 for the fourth, 0x8 for the
 * second and 0x10 for the fifth.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualaza.R;
import com.dalbefen.misc.ViewUtils2;

/**
 * Each listener drives one image: third to controlImage1, fourth to controlImage2, fifth to
 * controlImage3, first to controlImage4, second to controlImage5. Whether the listener is null
 * sets the image's visibility through ViewUtils2.setVisibleOrGone.
 */
public class CoverControlsBinding extends CoverControlsBindingBase {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones; the constructor's invalidateAll narrows it to 32, the full-rebind bit
     * that every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout coverControls;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        CoverControlsBinding.sViewsWithIds.put(R.id.cover_controls, 6);
    }

    public CoverControlsBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings gets seven slots, indices 0 to 6, and cover_controls takes the highest one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, CoverControlsBinding.sIncludes, CoverControlsBinding.sViewsWithIds));
    }

    private CoverControlsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot order differs from field order: bindings[4], [5], [3], [1] and [2] become
        // controlImage1 to controlImage5, bindings[6], the cover_controls view, becomes
        // rootLayout, and bindings[0] is the FrameLayout root.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2]);
        this.controlImage1.setTag(null);
        this.controlImage2.setTag(null);
        this.controlImage3.setTag(null);
        (this.coverControls = (FrameLayout) bindings[0]).setTag(null);
        this.controlImage4.setTag(null);
        this.controlImage5.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 (0x20) sits above the five listener bits, so it forces every image to rebind
            // without marking any listener as changed.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // data binding variable ids
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // An unknown id leaves everything unchanged and returns false; a matching id whose value
        // is not a View.OnClickListener fails the cast with ClassCastException.
        if (7 == variableId) {
            this.setFirstClickListener((View.OnClickListener) variable);
        } else if (22 == variableId) {
            this.setThirdClickListener((View.OnClickListener) variable);
        } else if (14 == variableId) {
            this.setFourthClickListener((View.OnClickListener) variable);
        } else if (16 == variableId) {
            this.setSecondClickListener((View.OnClickListener) variable);
        } else if (6 == variableId){
            this.setFifthClickListener((View.OnClickListener) variable);
        }else {
            variableSet = false;
    }
        return variableSet;
    }

    @Override
    public void setFirstClickListener(final View.OnClickListener firstClickListener) {
        // The field is written before the dirty bit, so executeBindings, which reads the fields
        // after taking the flags, sees the new listener; the other four setters keep the same
        // order.
        this.firstClickListener = firstClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Property id 7 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }


    @Override
    public void setThirdClickListener(final View.OnClickListener thirdClickListener) {
        this.thirdClickListener = thirdClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }


    @Override
    public void setFourthClickListener(final View.OnClickListener fourthClickListener) {
        this.fourthClickListener = fourthClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(14);
        super.requestRebind();
    }


        @Override
        public void setSecondClickListener(final View.OnClickListener secondClickListener) {
            this.secondClickListener = secondClickListener;
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            this.notifyPropertyChanged(16);
            super.requestRebind();
        }

    /**
     * Declared only here and not in CoverControlsBindingBase, so code holding the base type
     * reaches it through setVariable with id 6.
     */
    public void setFifthClickListener(final View.OnClickListener fifthClickListener) {
        this.fifthClickListener = fifthClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // The local field count is 0 and no observable is registered, so there is never a change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking the flags and then zeroing them under the lock means a setter that runs
            // during this pass sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener firstClickListener = this.firstClickListener;
        View.OnClickListener thirdClickListener = this.thirdClickListener;
        View.OnClickListener fourthClickListener = this.fourthClickListener;
        View.OnClickListener secondClickListener = this.secondClickListener;
        View.OnClickListener fifthClickListener= this.fifthClickListener;

        boolean firstClickListenerJavaLangObjectNull = false;
        // Each mask is the listener's bit plus 32. For example, after only setThirdClickListener
        // the flags are 0x2: 0x2 & 34 is nonzero, so controlImage1 updates, while 0x2 & 33 is
        // zero, so controlImage4 keeps its state.
        if ((dirtyFlags & 33L) != 0L) {
            // Holds true when the listener is non-null and stays false when the bit is clear; it
            // is only read inside the block below that uses the same mask.
            firstClickListenerJavaLangObjectNull = (firstClickListener != null);
        }

        boolean thirdClickListenerJavaLangObjectNull = false;
        if ((dirtyFlags & 34L) != 0L) {
            thirdClickListenerJavaLangObjectNull = (thirdClickListener != null);
        }
        boolean fourthClickListenerJavaLangObjectNull = false;
        if ((dirtyFlags & 36L) != 0L) {
            fourthClickListenerJavaLangObjectNull = (fourthClickListener != null);
        }
        boolean secondClickListenerJavaLangObjectNull = false;
        if ((dirtyFlags & 40L) != 0L) {
            secondClickListenerJavaLangObjectNull = (secondClickListener != null);
        }
        boolean fifthClickListenerJavaLangObjectNull = false;
        if ((dirtyFlags & 48L) != 0L) {
            fifthClickListenerJavaLangObjectNull = (fifthClickListener != null);
        }
        if ((dirtyFlags & 34L) != 0L) {
            // A null listener removes the image's previous click handler.
            this.controlImage1.setOnClickListener(thirdClickListener);
            ViewUtils2.setVisibleOrGone(this.controlImage1, thirdClickListenerJavaLangObjectNull);
        }
        if ((dirtyFlags & 36L) != 0L) {
            this.controlImage2.setOnClickListener(fourthClickListener);
            ViewUtils2.setVisibleOrGone(this.controlImage2, fourthClickListenerJavaLangObjectNull);
        }
        if ((dirtyFlags & 48L) != 0L) {
            this.controlImage3.setOnClickListener(fifthClickListener);
            ViewUtils2.setVisibleOrGone(this.controlImage3, fifthClickListenerJavaLangObjectNull);
        }
        if ((dirtyFlags & 33L) != 0L) {
            this.controlImage4.setOnClickListener(firstClickListener);
            ViewUtils2.setVisibleOrGone(this.controlImage4, firstClickListenerJavaLangObjectNull);
        }
        if ((dirtyFlags & 40L) != 0L) {
            this.controlImage5.setOnClickListener(secondClickListener);
            ViewUtils2.setVisibleOrGone(this.controlImage5, secondClickListenerJavaLangObjectNull);
        }
    }
}
