/*
 * Binds the sharing layout and gives each share-target checkbox its SharingType tag and a tinted
 * icon. mapBindings fills an eighteen-slot array from the root view. Slot 0 is the root
 * RelativeLayout kept here, slots 1 to 7 are the checkboxes, which have no entry in sViewsWithIds
 * and are found by mapBindings through tags on the views, and slots 8 to 17 are the views listed
 * below. The constructor clears the checkbox and root tags and calls invalidateAll to set dirty
 * bit 2 and schedule a rebind. The first executeBindings then applies the tags and tints.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.qualaza.R;
import com.branerio.feature.sharing.SharingType;
import com.branerio.ui.activity.sharing.BaseSharingActivity;

public class SharingBinding extends SharingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 8 because 0 holds the root and 1 to 7 hold the checkboxes. The
        // constructor casts each slot by these numbers, so a change here must be matched there.
        sViewsWithIds.put(R.id.image_journal_container, 8);
        sViewsWithIds.put(R.id.track_img, 9);
        sViewsWithIds.put(R.id.left_arrow, 10);
        sViewsWithIds.put(R.id.right_arrow, 11);
        sViewsWithIds.put(R.id.description, 12);
        sViewsWithIds.put(R.id.public_switcher, 13);
        sViewsWithIds.put(R.id.activity_sharing_text_share, 14);
        sViewsWithIds.put(R.id.socials, 15);
        sViewsWithIds.put(R.id.non_socials, 16);
        sViewsWithIds.put(R.id.ad, 17);
    }

    private long mDirtyFlags;

    private final RelativeLayout rootLayout;

    public SharingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SharingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Checkbox slots by argument are vkCheck 1, fb 2, gPlus 3, penUpCheck 4, twitter 5,
        // instagram 6 and wallpaperCheck 7.
        super(bindingComponent, root, 0, (TextView) bindings[14], (AdView) bindings[17],
                (EditText) bindings[12], (CheckBox) bindings[2], (CheckBox) bindings[3],
                (FrameLayout) bindings[8], (CheckBox) bindings[6], (ImageView) bindings[10],
                (LinearLayout) bindings[16], (CheckBox) bindings[4], (SwitchCompat) bindings[13],
                (ImageView) bindings[11], (LinearLayout) bindings[15], (ImageView) bindings[9],
                (CheckBox) bindings[5], (CheckBox) bindings[1], (CheckBox) bindings[7]);
        this.mDirtyFlags = -1L;
        // Clearing the tags that mapBindings used to find these views leaves them free for the
        // SharingType tags that executeBindings sets on the first rebind.
        this.fb.setTag(null);
        this.gPlus.setTag(null);
        this.instagram.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.penUpCheck.setTag(null);
        this.twitter.setTag(null);
        this.vkCheck.setTag(null);
        this.wallpaperCheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        // Only id 20 sets the activity; other ids return false.
        if (20 == variableId) {
            setActivity((BaseSharingActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(BaseSharingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Flags are copied and zeroed under the instance lock, and the checks below use the copy,
        // so a bit set while the views are being updated waits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 2 is set only by invalidateAll, including the constructor's call, so the tags and
        // tints are applied on a full rebind and skipped otherwise. setActivity sets no bit, so
        // changing only the activity reapplies nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each checkbox gets the tag of its SharingType and the same secondary text colour as
            // a tint on its own icon. The seven blocks below differ only in the view, the type and
            // the drawable.
            this.fb.setTag(SharingType.FACEBOOK.getTag());
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.fb, getDrawableFromResource(this.fb, R.drawable.ic_share_fb),
                    getColorFromResource(this.fb, R.color.text_light_secondary));
            this.gPlus.setTag(SharingType.GOOGLE_PLUS.getTag());
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.gPlus, getDrawableFromResource(this.gPlus, R.drawable.ic_share_gp),
                    getColorFromResource(this.gPlus, R.color.text_light_secondary));
            this.instagram.setTag(SharingType.INSTAGRAM.getTag());
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.instagram, getDrawableFromResource(this.instagram, R.drawable.ic_share_instagram),
                    getColorFromResource(this.instagram, R.color.text_light_secondary));
            this.penUpCheck.setTag(SharingType.PEN_UP.getTag());
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.penUpCheck, getDrawableFromResource(this.penUpCheck, R.drawable.ic_share_penup),
                    getColorFromResource(this.penUpCheck, R.color.text_light_secondary));
            this.twitter.setTag(SharingType.TWITTER.getTag());
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.twitter, getDrawableFromResource(this.twitter, R.drawable.ic_share_tw),
                    getColorFromResource(this.twitter, R.color.text_light_secondary));
            this.vkCheck.setTag(SharingType.VK.getTag());
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.vkCheck, getDrawableFromResource(this.vkCheck, R.drawable.ic_share_vk),
                    getColorFromResource(this.vkCheck, R.color.text_light_secondary));
            this.wallpaperCheck.setTag(SharingType.WALLPAPER.getTag());
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.wallpaperCheck, getDrawableFromResource(this.wallpaperCheck, R.drawable.ic_share_lw),
                    getColorFromResource(this.wallpaperCheck, R.color.text_light_secondary));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
