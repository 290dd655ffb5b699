/*
 * Binds the preview variant of the media-sharing screen to a MediaShareVm. It works like
 * MediaShareBinding but has no sharing barrier, and it sends every social button, VK included, to
 * the view model's onSocialShare. The video flag is watched in slot 0 (bit 0x1), setting the view
 * model sets 0x2, and a full invalidate sets 0x4, which attaches the six listeners. The Instagram
 * button is visible only while the flag is true.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.R;
import com.qualaza.generated.callback.ClickListener;
import com.branerio.binding.ObservableBool;
import com.branerio.feature.gif.gifshare.MediaShareVm;
import com.branerio.feature.sharing.SharingType;
import com.dalbefen.misc.ViewUtils2;

/**
 * Each ClickListener passes its own id, from 1 to 6, into onClick.
 */
public class MediaSharePreviewBinding extends MediaShareBaseBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only toolbar_wrapper and media_container are found by id, at slots 7 and 8; this layout has
     * no barrier.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_wrapper, 7);
        sViewsWithIds.put(R.id.media_container, 8);
    }
    // bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener instagramClickListener;
    private final View.OnClickListener closeClickListener;
    private final View.OnClickListener facebookClickListener;
    private final View.OnClickListener twitterClickListener;
    private final View.OnClickListener googlePlusClickListener;
    private final View.OnClickListener vkClickListener;

    public MediaSharePreviewBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indices 0 to 8; slot 9 does not exist in this variant.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MediaSharePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Null goes to the sharingBarrier parameter, so the base field stays null for this
        // binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , null
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.facebookButton.setTag(null);
        this.googlePlusButton.setTag(null);
        this.instagramButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.closeButton.setTag(null);
        this.twitterButton.setTag(null);
        this.vkButton.setTag(null);
        this.setRootTag(root);
        // listeners
        instagramClickListener = new ClickListener(this, 5);
        closeClickListener = new ClickListener(this, 6);
        facebookClickListener = new ClickListener(this, 2);
        twitterClickListener = new ClickListener(this, 4);
        googlePlusClickListener = new ClickListener(this, 3);
        vkClickListener = new ClickListener(this, 1);
        // Replaces the initial -1 with 0x4, so the first pass reads the flag and attaches every
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reaches every block, so there is no need to keep the bits pending
                // before it.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 20 is handled; any other id returns false, and an object of the wrong
        // type makes the cast throw.
        if (20 == variableId) {
            setViewModel((MediaShareVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(MediaShareVm viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 passes only the 0x7 mask: the flag is read again for the new view model, but the
            // listeners stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to the video flag; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBool) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBool ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits together means a change that arrives during the update is
        // applied on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        MediaShareVm viewModel = this.viewModel;
        ObservableBool viewModelLoading1 = null;

        // 0x7 covers all three bits, so any pending change re-reads the flag.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelLoading1 = viewModel.getVideoFlag();
                }
                // Registers the current flag in slot 0; null drops the previous view model's
                // registration.
                updateRegistration(0, viewModelLoading1);

                if (viewModelLoading1 != null) {
                    viewModelLoading = viewModelLoading1.getValue();
                }
        }
        // Only a full invalidate attaches the listeners; they read this.viewModel when tapped, so
        // a new view model needs no re-attach.
        if ((dirtyFlags & 0x4L) != 0) {
            this.facebookButton.setOnClickListener(facebookClickListener);
            this.googlePlusButton.setOnClickListener(googlePlusClickListener);
            this.instagramButton.setOnClickListener(instagramClickListener);
            this.closeButton.setOnClickListener(closeClickListener);
            this.twitterButton.setOnClickListener(twitterClickListener);
            this.vkButton.setOnClickListener(vkClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The value is false when there is no view model or flag, which hides the Instagram
            // button.
            ViewUtils2.setVisibleOrGone(this.instagramButton, viewModelLoading);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read at the time of the tap, and a missing one makes every case do
        // nothing.
        switch(sourceId) {
            // Unlike MediaShareBinding, VK goes straight to onSocialShare with its tag, not
            // through a presenter.
            case 1: {
                    MediaShareVm viewModel = this.viewModel;
                    if (viewModel != null && SharingType.VK != null) {
                        viewModel.onSocialShare(SharingType.VK.getTag());
                    }
                }
                break;
            case 2: {
                    MediaShareVm viewModel = this.viewModel;
                    if (viewModel != null && SharingType.FACEBOOK != null) {
                        viewModel.onSocialShare(SharingType.FACEBOOK.getTag());
                    }
                }
                break;
            case 3: {
                    MediaShareVm viewModel = this.viewModel;
                    if (viewModel != null && SharingType.GOOGLE_PLUS != null) {
                        viewModel.onSocialShare(SharingType.GOOGLE_PLUS.getTag());
                    }
                }
                break;
            case 4: {
                    MediaShareVm viewModel = this.viewModel;
                    if (viewModel != null && SharingType.TWITTER != null) {
                        viewModel.onSocialShare(SharingType.TWITTER.getTag());
                    }
                }
                break;
            case 5: {
                    MediaShareVm viewModel = this.viewModel;
                    if (viewModel != null && SharingType.INSTAGRAM != null) {
                        viewModel.onSocialShare(SharingType.INSTAGRAM.getTag());
                    }
                }
                break;
            // Id 6 is the listener on closeButton, and it calls onOtherShare.
            case 6: {
                    MediaShareVm viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.onOtherShare();
                    }
                }
                break;
            default:
                break;
        }
    }
}
