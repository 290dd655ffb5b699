/*
 * Binds a scrolling product screen to a BrushProductFragment. Seven observable text and flag
 * values from the view model fill a title, a subtitle and three buttons, and the buttons' clicks
 * go back to the fragment's presenter. Changes come in through onFieldChange or setViewModel, and
 * each of these only sets a bit in mDirtyFlags. executeBindings later takes and clears those bits
 * and refreshes just the views whose mask matches. Bits 0x1 to 0x40 stand for the seven
 * observables (local field ids 0 to 6), 0x80 for a new view model and 0x100 for a full
 * invalidation, so every view mask includes 0x80 and 0x100.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualaza.R;
import com.qualaza.generated.callback.ClickListener;
import com.branerio.binding.ObservableBool;
import com.branerio.binding.ObservableString;
import com.branerio.feature.billing.brushproduct.BrushProductFragment;
import com.branerio.feature.billing.brushproduct.BrushProductPresenter;
import com.dalbefen.misc.ViewUtils2;

/**
 * The class is its own click handler: the three listeners built in the constructor report back to
 * onClick with the numbers 1 to 3.
 */
public class BrushProductBindingImpl extends BrushProductBindingBase implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id: R.id.root goes to slot 6 and R.id.preview
     * to slot 7 of the array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root, 6);
        sViewsWithIds.put(R.id.preview, 7);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x100, which
     * every mask in executeBindings includes, so the first pass refreshes every bound view and
     * installs the listeners.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ScrollView mboundView0;
    // listeners
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback24;

    public BrushProductBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 for the root ScrollView, 1 to 5 for the bound views, and 6 and 7 for the
        // views found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BrushProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching local field ids 0 to 6 handled in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (Button) bindings[4]
            , (TextView) bindings[2]
            , (Button) bindings[3]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[1]
            , (Button) bindings[5]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.activateButton.setTag(null);
        this.subtitleView.setTag(null);
        this.trialButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.upgradeToPremiumButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new ClickListener(this, 3);
        mCallback25 = new ClickListener(this, 2);
        mCallback24 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them: 0x100 alone already matches every mask,
        // so other bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one raised by a field change that executeBindings has not yet
        // consumed, counts as a pending rebind.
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
        switch(variableId) {
            // 20 is the id of the bound view-model variable
            case 20 :
                setViewModel((BrushProductFragment) variable);
                break;
            // Any other id is not a variable of this layout, so returning false tells the caller
            // nothing was set.
            default:
                variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BrushProductFragment viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 makes the next pass re-read and re-register all seven observables from the new
            // view model. It leaves the click listeners alone, because they read this.viewModel at
            // click time.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding that variable 20 changed, then schedules a pass.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 title, 1 info text, 2 loading, 3
        // activate-enabled, 4 cost text, 5 price text, 6 trial-enabled. Unknown slots return false
        // and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableString) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableString) object, fieldId);
            case 2 :
                return onChangeEnabled((ObservableBool) object, fieldId);
            case 3 :
                return onChangeVisible((ObservableBool) object, fieldId);
            case 4 :
                return onChangeLabel((ObservableString) object, fieldId);
            case 5 :
                return onChangePrice((ObservableString) object, fieldId);
            case 6 :
                return onChangeSelected((ObservableBool) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableString ViewModelTitleText, int fieldId) {
        // Only a change reported with field id 0 sets the bit and returns true; any other id
        // returns false, so no rebind follows. The six handlers below follow the same pattern,
        // each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableString ViewModelInfoText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBool ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // executeBindings reads 0x4 as the loading value from slot 2.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(ObservableBool ViewModelActivateEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 drives activateButton's alpha and enabled state.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(ObservableString ViewModelCostText2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrice(ObservableString ViewModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBool ViewModelTrialEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x40 drives upgradeToPremiumButton's alpha and enabled state.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrushProductFragment viewModel = this.viewModel;
        String titleText;
        String infoText;
        boolean loading;
        boolean activateEnabled;
        float activateAlpha;
        String priceText;
        String costText2;
        boolean trialEnabled;
        float trialAlpha;

        // 0x1ff is the union of all nine bits. When none of them is set, every value takes its
        // default and no view is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x181 is the title bit 0x1 plus 0x80 and 0x100. For example, setViewModel leaves
            // 0x80, so all seven observables are fetched from the new view model; a null view
            // model yields null text and false flags.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableString viewModelTitleText = viewModel != null ? viewModel.getTitleText() : null;
                // Moves slot 0's listener onto the current observable, dropping the one on any
                // previous object; passing null just unregisters.
                updateRegistration(0, viewModelTitleText);
                titleText = viewModelTitleText != null ? viewModelTitleText.get() : null;
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableString viewModelInfoText = viewModel != null ? viewModel.getInfoText() : null;
                updateRegistration(1, viewModelInfoText);
                infoText = viewModelInfoText != null ? viewModelInfoText.get() : null;
            } else {
                infoText = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableBool viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
                updateRegistration(2, viewModelLoading);
                loading = viewModelLoading != null ? viewModelLoading.get() : false;
            } else {
                loading = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableBool viewModelActivateEnabled = viewModel != null ? viewModel.getActivateEnabled() : null;
                updateRegistration(3, viewModelActivateEnabled);
                activateEnabled = viewModelActivateEnabled != null ? viewModelActivateEnabled.get() : false;
                if((dirtyFlags & 0x188L) != 0) {
                    if(activateEnabled) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // disabled buttons are dimmed
                activateAlpha = activateEnabled ? 1.0F : 0.7F;
            } else {
                // These defaults are never applied, because the views they feed are written only
                // under the same 0x188 mask.
                activateEnabled = false;
                activateAlpha = 0.0F;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableString viewModelCostText2 = viewModel != null ? viewModel.getCostText() : null;
                updateRegistration(4, viewModelCostText2);
                costText2 = viewModelCostText2 != null ? viewModelCostText2.get() : null;
            } else {
                costText2 = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableString viewModelPriceText = viewModel != null ? viewModel.getPriceText() : null;
                updateRegistration(5, viewModelPriceText);
                priceText = viewModelPriceText != null ? viewModelPriceText.get() : null;
            } else {
                priceText = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableBool viewModelTrialEnabled = viewModel != null ? viewModel.getTrialEnabled() : null;
                updateRegistration(6, viewModelTrialEnabled);
                trialEnabled = viewModelTrialEnabled != null ? viewModelTrialEnabled.get() : false;
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(trialEnabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                trialAlpha = trialEnabled ? 1.0F : 0.7F;
            } else {
                trialAlpha = 0.0F;
                trialEnabled = false;
            }
        } else {
            // Nothing relevant is dirty, so each local gets a default that the checks below never
            // write to a view.
            trialAlpha = 0.0F;
            loading = false;
            infoText = null;
            titleText = null;
            activateEnabled = false;
            activateAlpha = 0.0F;
            trialEnabled = false;
            priceText = null;
            costText2 = null;
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // View.setAlpha exists only from API 11, so older devices get just the enabled state.
            if (getBuildSdkInt() >= 11) {
                this.activateButton.setAlpha(activateAlpha);
            }
            this.activateButton.setEnabled(activateEnabled);
        }
        // Listeners are set only on full invalidation, since they look up the view model when
        // clicked instead of capturing it.
        if ((dirtyFlags & 0x100L) != 0) {
            this.activateButton.setOnClickListener(mCallback25);
            this.trialButton.setOnClickListener(mCallback24);
            this.upgradeToPremiumButton.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // The price text from slot 5 becomes activateButton's label.
            TextViewBindingAdapter.setText(this.activateButton, priceText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, infoText);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // trialButton's visibility follows the loading value from slot 2 through
            // ViewUtils2.setVisibleOrGone.
            ViewUtils2.setVisibleOrGone(this.trialButton, loading);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.upgradeToPremiumButton.setAlpha(trialAlpha);
            }
            this.upgradeToPremiumButton.setEnabled(trialEnabled);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The cost text from slot 4 becomes upgradeToPremiumButton's label.
            TextViewBindingAdapter.setText(this.upgradeToPremiumButton, costText2);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads this.viewModel at click time and does nothing when it or its presenter
        // is null, for example after a click before setViewModel.
        switch(sourceId) {
            // 3 comes from mCallback26, the listener on upgradeToPremiumButton.
            case 3:
                {
                    BrushProductFragment viewModel = this.viewModel;
                    if (viewModel != null) {
                        BrushProductPresenter presenter = viewModel.getPresenter();
                        if (presenter != null) {
                            presenter.showTrialConfirmation();
                        }
                    }
                }
                break;
            // 2 comes from mCallback25, the listener on activateButton.
            case 2:
                {
                    BrushProductFragment viewModel = this.viewModel;
                    if (viewModel != null) {
                        BrushProductPresenter presenter = viewModel.getPresenter();
                        if (presenter != null) {
                            presenter.activate();
                        }
                    }
                }
                break;
            // 1 comes from mCallback24, the listener on trialButton.
            case 1:
                {
                    BrushProductFragment viewModel = this.viewModel;
                    if (viewModel != null) {
                        BrushProductPresenter presenter = viewModel.getPresenter();
                        if (presenter != null) {
                            presenter.subscribeToCost();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


}
