/*
 * Binds one list row to a GifItemVh: it shows the holder's icon resource in the image view at slot
 * 2 and its name text in titleText, and sends taps on shareButton and removeButton to the holder's
 * share and confirmDelete. Setting the holder, or a change in either of its two observables, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. The click listeners are attached only on a
 * full-invalidate pass, which the constructor triggers. The icon observable is registered in local
 * field slot 0 and the title in slot 1, and onFieldChange maps those slots back to their bits.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.R;
import com.qualaza.generated.callback.ClickListener;
import com.branerio.binding.ObservableString;
import com.branerio.feature.gif.giflist.listitem.holder.GifItemVh;

/**
 * Implements ClickHandler so that both ClickListener instances call back into onClick with the id
 * each was built with.
 */
public class GifListItemBinding2 extends GifListItemBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views without binding expressions are found by resource id and placed at slots 5 and 6 of
     * the bindings array; slots 0 to 4 are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.action_substrate, 6);
    }
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * The root's image view at slot 2 receives the icon resource; the separate image view at slot
     * 5 is passed to the base class and never written here.
     */
    private final android.widget.ImageView mboundView2;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * mCallback1 (id 1) goes on removeButton and mCallback2 (id 2) on shareButton; onClick uses
     * these ids to choose the branch.
     */
    private final View.OnClickListener mCallback1;

    public GifListItemBinding2(DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots, one more than the highest index used (6), so every tagged view
        // and every id in sViewsWithIds has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GifListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 reserves the two observable slots that updateRegistration(0, …)
        // and updateRegistration(1, …) use.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Once mapBindings has found the views by their tags, the tags are cleared so that the
        // views carry no binding markers.
        this.shareButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.removeButton.setTag(null);
        this.titleText.setTag(null);
        // Links the root view back to this binding so the binding can be retrieved from the view.
        this.setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        // Replaces the initial -1 with 0x8, so the first executeBindings runs every block,
        // including the one that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, because 0x8 alone already hits every
                // mask (0xd, 0xe and 0x8) that executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, until executeBindings has taken the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 20 is accepted, and the cast throws ClassCastException for an object of
        // another type; any other id leaves the binding unchanged and returns false.
        if (20 == variableId) {
            setViewHolder((GifItemVh) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewHolder(GifItemVh viewHolder) {
        this.viewHolder = viewHolder;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new holder causes both the icon and the title
            // to be read again and their observables to be registered again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true makes the base
        // class request a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeImageResource((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageResource(ObservableInt ImageResource, int fieldId) {
        // Only a change reported with field id 0 marks the bit; any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableString Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt viewHolderImageResource = null;
        GifItemVh viewHolder = this.viewHolder;
        int viewHolderImageResourceGet = 0;
        ObservableString viewHolderTitle = null;
        java.lang.String viewHolderTitleGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8. For example, a title-only change (0x2) gives 0x2 & 0xd = 0,
            // so the icon is skipped, while 0x2 & 0xe = 0x2 reads the title again.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewHolder != null) {
                    viewHolderImageResource = viewHolder.getIconRes();
                }
                // Moves slot 0's listener to the current observable; passing null when there is no
                // holder drops the previous registration, so the old holder's changes stop
                // arriving.
                updateRegistration(0, viewHolderImageResource);

                // With no holder or no observable, the value stays 0, and that 0 is what is passed
                // to setImageResource.
                if (viewHolderImageResource != null) {
                    viewHolderImageResourceGet = viewHolderImageResource.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewHolder != null) {
                    viewHolderTitle = viewHolder.getNameText();
                }
                updateRegistration(1, viewHolderTitle);

                if (viewHolderTitle != null) {
                    viewHolderTitleGet = viewHolderTitle.getValue();
                }
            }
        }
        // Listeners are set only on a full invalidate; a new holder needs none, because onClick
        // reads this.viewHolder at the moment of the tap.
        if ((dirtyFlags & 0x8L) != 0) {
            this.shareButton.setOnClickListener(mCallback2);
            this.removeButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView2.setImageResource(viewHolderImageResourceGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewHolderTitleGet);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The holder is read when the tap happens, so a row that has since been given a new holder
        // acts on that holder; with no holder, the tap does nothing.
        switch(sourceId) {
            case 2: {
                    final GifItemVh viewHolder2 = this.viewHolder;
                    if (viewHolder2 != null) {
                        viewHolder2.share();
                    }
                }
                break;
            case 1: {
                    final GifItemVh viewHolder1 = this.viewHolder;
                    if (viewHolder1 != null) {
                        viewHolder1.confirmDelete();
                    }
                }
                break;
        }
    }
}
