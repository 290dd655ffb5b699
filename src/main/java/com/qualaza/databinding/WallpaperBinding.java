/*
 * Binds the wallpaper layout so that a rotation value and two click listeners set on this object
 * reach the image and the arrow buttons. mapBindings fills a five-slot array: slot 0 is the root,
 * 1 the TouchImageView, 2 and 3 the left and right arrows kept in private fields, and 4 the
 * toolbar, the only view listed by id. Each setter stores its value, ORs one bit into mDirtyFlags
 * under the instance lock, notifies observers and schedules a rebind. executeBindings then updates
 * only the views whose bits are set.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qualaza.R;
import com.dalbefen.background.TouchImageView;

public class WallpaperBinding extends WallpaperBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.almost_toolbar, 4);
    }

    /**
     * Starts at -1 so every bit counts as dirty until invalidateAll sets the full-rebind bit 8.
     */
    private long mDirtyFlags = -1L;

    private final ImageView leftArrow;
    private final ImageView rightArrow;

    public WallpaperBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WallpaperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (TouchImageView) bindings[1],
                (RelativeLayout) bindings[0]);
        this.touchImage.setTag(null);
        this.leftArrow = (ImageView) bindings[2];
        this.leftArrow.setTag(null);
        this.rightArrow = (ImageView) bindings[3];
        this.rightArrow.setTag(null);
        // this.root is the RelativeLayout field from slot 0, while the bare root passed to
        // setRootTag is the constructor's View parameter.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 3, 24 and 11 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false. For id 3, a null value throws NullPointerException on unboxing.
        if (3 == variableId) {
            setRotation(((Integer) variable).intValue());
        } else if (24 == variableId) {
            setRightClickListener((View.OnClickListener) variable);
        } else if (11 == variableId) {
            setLeftClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    // Dirty bits: 1 rotation, 2 right listener, 4 left listener, 8 full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        int rotationInternal = 0;
        View.OnClickListener rightClickListenerInternal = null;
        View.OnClickListener leftClickListenerInternal = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        rotationInternal = this.rotation;
        rightClickListenerInternal = this.rightClickListener;
        leftClickListenerInternal = this.leftClickListener;
        // Each mask adds the full-rebind bit 8 to one setter bit: 0x9 = 1|8, 0xc = 4|8 and 0xa =
        // 2|8. After setLeftClickListener alone the flags are 4, so only 4 & 0xc is nonzero and
        // only the left arrow is updated. After invalidateAll the flags are 8, so all three
        // branches run.
        if ((dirtyFlags & 0x9L) != 0) {
            // View.setRotation exists from API level 11, so on older builds the rotation is not
            // applied.
            if (getBuildSdkInt() >= 11) {
                this.touchImage.setRotation(rotationInternal);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.leftArrow.setOnClickListener(leftClickListenerInternal);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.rightArrow.setOnClickListener(rightClickListenerInternal);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
