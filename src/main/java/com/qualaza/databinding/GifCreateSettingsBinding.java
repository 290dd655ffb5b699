/*
 * Binds the GIF creation settings screen. Four included option rows (background, frame rate,
 * resolution, brush amount) get fixed icons, labels and click listeners on a full rebind. The
 * frame rate and brush amount rows are also colored from the view model's frameRate and
 * brushesAmount ObservableInt values. All pending work lives in one dirtyFlags bit mask:
 * setViewModel, invalidateAll and the observable callbacks set bits under the object lock, and
 * executeBindings snapshots and clears the mask, then updates only the views whose bits were set.
 * Row clicks reach onClick through ClickListener ids and are forwarded to the view model's
 * presenter, so colors and clicks do nothing until a view model is set with setViewModel or
 * setVariable id 20.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.R;
import com.qualaza.generated.callback.ClickListener;
import com.branerio.feature.gif.gifcreate.MediaCreateVm;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;

public class GifCreateSettingsBinding extends MediaCreateBinding implements ClickListener.ClickHandler {

    /**
     * Include table for 16 binding slots: the root at slot 0 hosts four included rows at slots 2
     * to 5, with the plain option layout at slots 2 and 4 and the amount option layout at 3 and 5,
     * which is why the superclass call casts those slots to ThumbnailBinding and SquareBinding
     * respectively.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps ids of views that carry no binding expressions to their slots in the array from
     * mapBindings: slot 1 is the toolbar wrapper and slots 6 to 15 hold the image, canvas wrapper,
     * canvas, border, guideline and dividers handed to the superclass.
     */
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(0,
                new String[]{"gif_create_settings_option", "gif_create_amount_settings_option", "gif_create_settings_option", "gif_create_amount_settings_option"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.gif_create_settings_option, R.layout.gif_create_amount_settings_option, R.layout.gif_create_settings_option, R.layout.gif_create_amount_settings_option});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_wrapper, 1);
        viewIds.put(R.id.dummy_image, 6);
        viewIds.put(R.id.canvas_wrapper, 7);
        viewIds.put(R.id.canvas, 8);
        viewIds.put(R.id.border, 9);
        viewIds.put(R.id.settings_guideline, 10);
        viewIds.put(R.id.settings_divider_0, 11);
        viewIds.put(R.id.settings_divider_1, 12);
        viewIds.put(R.id.settings_divider_2, 13);
        viewIds.put(R.id.settings_divider_3, 14);
        viewIds.put(R.id.settings_divider_4, 15);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener onBrushAmountClick;
    private final View.OnClickListener onFrameRateClick;
    private final View.OnClickListener onResolutionClick;
    private final View.OnClickListener onBackgroundClick;
    /**
     * Pending-work bits, read and written only under synchronized (this): 1 brushesAmount value
     * changed, 16 frameRate value changed, 64 view model replaced, 128 full rebind. The handlers
     * for local fields 1, 2, 3 and 5 set bits 2, 4, 8 and 32.
     */
    private long dirtyFlags;

    public GifCreateSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIds));
    }

    private GifCreateSettingsBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // The count 6 must cover local field ids 0 to 5 dispatched in onFieldChange. Each cast
        // depends on the slot numbers in includes and viewIds, so renumbering a slot there means
        // changing this argument list too.
        super(bindingComponent, root, 6,
                (View) bindings[9], (SilkDrawView) bindings[8], (android.widget.FrameLayout) bindings[7],
                (android.widget.ImageView) bindings[6], null, (ThumbnailBinding) bindings[2], (SquareBinding) bindings[5],
                (android.support.constraint.Guideline) bindings[11], (android.support.constraint.Guideline) bindings[12], (android.support.constraint.Guideline) bindings[13],
                (android.support.constraint.Guideline) bindings[14], (android.support.constraint.Guideline) bindings[15], (SquareBinding) bindings[3],
                (android.support.constraint.Guideline) bindings[10], (ThumbnailBinding) bindings[4], null, (View) bindings[1]);
        // Every bit starts set; invalidateAll at the end of the constructor replaces this with
        // 128.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root layout after mapping, then setRootTag attaches this binding
        // to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // These ids pick the case in onClick: 1 background, 2 frame rate, 3 resolution, 4
        // brush amount.
        onBrushAmountClick = new ClickListener(this, 4);
        onFrameRateClick = new ClickListener(this, 2);
        onResolutionClick = new ClickListener(this, 3);
        onBackgroundClick = new ClickListener(this, 1);
        // Runs after the four listeners exist, so the first full rebind hands real listeners to
        // the rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128L;
        }
        toolbarInclude.invalidateAll();
        sidePanelInclude.invalidateAll();
        footerInclude.invalidateAll();
        panelInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (sidePanelInclude.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        if (panelInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setViewModel((MediaCreateVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 64 is in both read masks (193 and 208) but not in the 128-only branch, so a new model
     * rereads and re-registers both observables without resetting icons, labels or listeners. A
     * null model is accepted: the colors then fall back to 0 and clicks are ignored.
     */
    public void setViewModel(MediaCreateVm viewModel) {
        this.mediaCreateVm = viewModel;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBrushAmount((ObservableInt) object, fieldId);
            case 1:
                return onChangeBackground((ThumbnailBinding) object, fieldId);
            case 2:
                return onChangeFrameRate((SquareBinding) object, fieldId);
            case 3:
                return onChangeSize((SquareBinding) object, fieldId);
            case 4:
                return onChangeBrushCount((ObservableInt) object, fieldId);
            case 5:
                return onChangeResolution((ThumbnailBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBrushAmount(ObservableInt brushesAmount, int fieldId) {
        // Field id 0 is the id raised when the whole ObservableInt value changes; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 2, 4, 8 and 32, set by this handler and the ones for local fields 2, 3 and 5, appear in
     * no mask that executeBindings tests, so they only keep hasPendingBindings true until the next
     * pass clears them.
     */
    private boolean onChangeBackground(ThumbnailBinding background, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFrameRate(SquareBinding frameRate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSize(SquareBinding size, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4 is registered with viewModel.getFrameRate() in executeBindings, so bit 16
     * drives the frame rate branch: 16 & 208 is 16 while 16 & 193 is 0, and only the frame rate
     * row is recolored.
     */
    private boolean onChangeBrushCount(ObservableInt brushesCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeResolution(ThumbnailBinding resolution, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask while holding the lock, so a change that arrives while views
        // are being updated sets fresh bits and triggers another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelBrushesAmountB = 0;
        android.databinding.ObservableInt viewModelBrushesAmount = null;
        int viewModelFrameRateB = 0;
        android.databinding.ObservableInt viewModelFrameRate = null;
        com.branerio.feature.gif.gifcreate.MediaCreateVm viewModel = mediaCreateVm;

        // 209 is 128 + 64 + 16 + 1, the union of the two read masks below: 193 (full rebind, new
        // model or brushesAmount change) and 208 (full rebind, new model or frameRate change).
        // Example: a brushesAmount change leaves flags at 1, so 1 & 193 rereads the brush value
        // while 1 & 208 is 0 and the frame rate is not touched.
        if ((dirtyFlags & 209) != 0) {


            if ((dirtyFlags & 193) != 0) {

                if (viewModel != null) {
                    // read viewModel.brushesAmount
                    viewModelBrushesAmount = viewModel.getBrushesAmount();
                }
                // Runs even when the model is null: registering null drops the listener from the
                // observable previously held in field 0, so an old model's changes no longer reach
                // onFieldChange.
                updateRegistration(0, viewModelBrushesAmount);


                // If the model or its observable is null, the value stays 0, and 0 is what gets
                // passed as the color.
                if (viewModelBrushesAmount != null) {
                    // read viewModel.brushesAmount.get()
                    viewModelBrushesAmountB = viewModelBrushesAmount.get();
                }
            }
            if ((dirtyFlags & 208) != 0) {

                if (viewModel != null) {
                    // read viewModel.frameRate
                    viewModelFrameRate = viewModel.getFrameRate();
                }
                updateRegistration(4, viewModelFrameRate);


                if (viewModelFrameRate != null) {
                    // read viewModel.frameRate.get()
                    viewModelFrameRateB = viewModelFrameRate.get();
                }
            }
        }
        // Only invalidateAll sets bit 128, so drawables, strings and click listeners are pushed to
        // the rows on full rebinds only, not on model or value changes.
        if ((dirtyFlags & 128) != 0) {


            this.toolbarInclude.setClickListener(onBackgroundClick);
            this.toolbarInclude.setDrawable(getDrawableFromResource(getRoot(), R.drawable.gif_settings_bg));
            this.toolbarInclude.setText(getRoot().getResources().getString(R.string.gif_create_settings_bg));
            this.panelInclude.setClickListener(onBrushAmountClick);
            this.panelInclude.setDrawable(getDrawableFromResource(getRoot(), R.drawable.gif_settings_brushes));
            this.panelInclude.setText(getRoot().getResources().getString(R.string.gif_create_settings_brush_amount));
            this.sidePanelInclude.setClickListener(onFrameRateClick);
            this.sidePanelInclude.setDrawable(getDrawableFromResource(getRoot(), R.drawable.gif_settings_frame));
            this.sidePanelInclude.setText(getRoot().getResources().getString(R.string.gif_create_settings_frame_rate));
            this.footerInclude.setClickListener(onResolutionClick);
            this.footerInclude.setDrawable(getDrawableFromResource(getRoot(), R.drawable.gif_settings_size));
            this.footerInclude.setText(getRoot().getResources().getString(R.string.gif_create_settings_resolution));
        }
        // Each color is set under the same mask as its read, so a change to the other value never
        // overwrites this row with the default 0.
        if ((dirtyFlags & 208) != 0) {

            this.sidePanelInclude.setColor(viewModelFrameRateB);
        }
        if ((dirtyFlags & 193) != 0) {

            this.panelInclude.setColor(viewModelBrushesAmountB);
        }
        // The included rows run after their setters above, so they show this pass's values in the
        // same pass.
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(sidePanelInclude);
        executeBindingsOn(footerInclude);
        executeBindingsOn(panelInclude);
    }

    @Override
    public final void onClick(int variableIndex, View view) {
        switch (variableIndex) {
            case 1: {

                com.branerio.feature.gif.gifcreate.MediaCreateVm viewModel = mediaCreateVm;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {

                    com.branerio.feature.gif.gifcreate.GifCreatePresenter viewModelSubscribeToNotifications = viewModel.getPresenter();
                    boolean viewModelSubscribeToNotificationsNotNull = viewModelSubscribeToNotifications != null;
                    if (viewModelSubscribeToNotificationsNotNull) {
                        viewModelSubscribeToNotifications.onLoadingRequested();
                    }


                }
                break;
            }
            case 2: {

                com.branerio.feature.gif.gifcreate.MediaCreateVm viewModel = mediaCreateVm;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {

                    com.branerio.feature.gif.gifcreate.GifCreatePresenter viewModelSubscribeToNotifications = viewModel.getPresenter();
                    boolean viewModelSubscribeToNotificationsNotNull = viewModelSubscribeToNotifications != null;
                    if (viewModelSubscribeToNotificationsNotNull) {
                        viewModelSubscribeToNotifications.showFrameRateDialog();
                    }


                }
                break;
            }
            case 4: {

                com.branerio.feature.gif.gifcreate.MediaCreateVm viewModel = mediaCreateVm;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {

                    com.branerio.feature.gif.gifcreate.GifCreatePresenter viewModelSubscribeToNotifications = viewModel.getPresenter();
                    boolean viewModelSubscribeToNotificationsNotNull = viewModelSubscribeToNotifications != null;
                    if (viewModelSubscribeToNotificationsNotNull) {
                        viewModelSubscribeToNotifications.showBrushAmountDialog();
                    }


                }
                break;
            }
            case 3: {

                com.branerio.feature.gif.gifcreate.MediaCreateVm viewModel = mediaCreateVm;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {

                    com.branerio.feature.gif.gifcreate.GifCreatePresenter viewModelSubscribeToNotifications = viewModel.getPresenter();
                    boolean viewModelSubscribeToNotificationsNotNull = viewModelSubscribeToNotifications != null;
                    if (viewModelSubscribeToNotificationsNotNull) {
                        viewModelSubscribeToNotifications.showResolutionDialog();
                    }


                }
                break;
            }
        }
    }
}
