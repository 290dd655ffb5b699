/*
 * Binds the substrate variant of the GIF creation screen. Four included rows receive fixed icons,
 * labels and click listeners, and the frame rate and brush amount rows are colored from the view
 * model's ObservableInt values. The superclass is given a guideline from slot 10 and a substrate
 * view from slot 11, and null for the other guideline positions. One dirtyFlags mask is written
 * under the object lock by setViewModel, invalidateAll and the field-change callbacks, and is
 * consumed by executeBindings, which refreshes only the parts whose bits are set. Row clicks reach
 * onClick through ClickListener ids and are forwarded to the view model's presenter.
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

public class GifCreateSubstrateBinding extends MediaCreateBinding implements ClickListener.ClickHandler {

    /**
     * Twelve binding slots: slot 0 is the root and includes the four option rows at slots 2 to 5,
     * with the plain option layout at 2 and 4 and the amount layout at 3 and 5. The
     * ThumbnailBinding and SquareBinding casts in the superclass call and in onFieldChange rely on
     * this split.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Slots for views without binding expressions: 1 the toolbar wrapper, 6 to 9 the image, canvas
     * wrapper, canvas and border, 10 a guideline and 11 the substrate view.
     */
    private static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(12);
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
        viewIds.put(R.id.guideline3, 10);
        viewIds.put(R.id.substrate, 11);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener onFrameRateClick;
    private final View.OnClickListener onResolutionClick;
    private final View.OnClickListener onBackgroundClick;
    private final View.OnClickListener onBrushAmountClick;
    /**
     * Pending-work bits, touched only while holding this object's lock: 1 brushesAmount value, 16
     * frameRate value, 64 new view model, 128 full rebind. The handlers for the four included rows
     * set 2, 4, 8 and 32, which executeBindings never tests.
     */
    private long dirtyFlags;

    public GifCreateSubstrateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
    }

    private GifCreateSubstrateBinding(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // The argument order must match the superclass constructor, and each cast relies on slot
        // numbers from includes and viewIds. The count 6 must cover field ids 0 to 5 handled in
        // onFieldChange.
        super(bindingComponent, root, 6,
                (View) bindings[9], (SilkDrawView) bindings[8], (android.widget.FrameLayout) bindings[7],
                (android.widget.ImageView) bindings[6], (android.support.constraint.Guideline) bindings[10], (ThumbnailBinding) bindings[2],
                (SquareBinding) bindings[5], null, null, null,
                null, null, (SquareBinding) bindings[3], null,
                (ThumbnailBinding) bindings[4], (View) bindings[11], (View) bindings[1]);
        // Starts with all bits set; invalidateAll at the end of the constructor narrows the mask
        // to 128.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // These ids select the case in onClick: 2 frame rate, 3 resolution, 1 background, 4
        // brush amount.
        onFrameRateClick = new ClickListener(this, 2);
        onResolutionClick = new ClickListener(this, 3);
        onBackgroundClick = new ClickListener(this, 1);
        onBrushAmountClick = new ClickListener(this, 4);
        // Called after the four listeners are built, so the first full rebind attaches real
        // listeners to the rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128;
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
     * Bit 64 appears in both read masks (193, 208) but not in the branch that tests 128 alone, so
     * swapping models rereads and re-registers both observables while leaving icons and labels as
     * they are. notifyPropertyChanged(20) tells listeners on this binding that the view model
     * property changed.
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
        // Field id 0 is the id raised when the whole ObservableInt changes; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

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

    private boolean onChangeBrushCount(ObservableInt brushesCount, int fieldId) {
        // Bit 16 is the bit the frame rate branches test: 16 & 208 is 16 and 16 & 193 is 0, so
        // only the frame rate row is recolored.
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
        // Snapshot and clear under the lock: a change landing mid-pass sets new bits and a new
        // rebind rather than being erased by a later reset.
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

        // Worked masks: 209 = 1 + 16 + 64 + 128, 193 = 1 + 64 + 128, 208 = 16 + 64 + 128. After
        // setViewModel only bit 64 is set, so both reads run; after a frame rate change only bit
        // 16 is set, so only the second read runs.
        if ((dirtyFlags & 209) != 0) {


            if ((dirtyFlags & 193) != 0) {

                if (viewModel != null) {
                    // read viewModel.brushesAmount
                    viewModelBrushesAmount = viewModel.getBrushesAmount();
                }
                // Always called in this branch, even with null; passing null removes the listener
                // from whatever observable field 0 held before.
                updateRegistration(0, viewModelBrushesAmount);


                // With no model or no observable, the value stays 0 and that becomes the color.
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
        // Bit 128 comes only from invalidateAll, so listeners, drawables and strings are
        // reassigned on full rebinds only.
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
        // Guarded by the same mask as the read, so the row is never set to the default 0 when its
        // value was not reread.
        if ((dirtyFlags & 208) != 0) {

            this.sidePanelInclude.setColor(viewModelFrameRateB);
        }
        if ((dirtyFlags & 193) != 0) {

            this.panelInclude.setColor(viewModelBrushesAmountB);
        }
        // Included rows are flushed after their setters ran, so they render this pass's values.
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
