/*
 * Binds the brush panel views to a BrushPanelPresenter exactly as BrushPanelBindingImpl does;
 * apart from its name the code matches that class line for line. The list adapter, the selected
 * color tint on two icons, the mirrors amount text and the title visibility each belong to one
 * dirty bit, and executeBindings updates only the views whose bits are set. Setters and observable
 * callbacks OR bits in and request a rebind, while the single click listener forwards to
 * onBackPressed. The included color picker popup binding is invalidated, checked and executed
 * together with this one.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.R;
import com.branerio.binding.ObservableBool;

public class BrushPanelBindingImplCopy extends BrushPanelBindingBase implements com.qualaza.generated.callback.ClickListener.ClickHandler {

    /**
     * Bits: 0x1 selected color observable, 0x2 mirrorsAmount observable, 0x4 visibility
     * observable, 0x8 local field 3, 0x10 new presenter, 0x20 full rebind; invalidateAll in the
     * constructor replaces the -1 start with 0x20.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewIds;

    static {
        // Twenty binding slots; the included popup layout under the root goes to slot 6 and is
        // stored as its binding object.
        includes = new ViewDataBinding.IncludedLayouts(20);
        includes.setIncludes(0
                , new String[]{"color_picker_popup"}
                , new int[]{6}
                , new int[]{R.layout.color_picker_popup});
        // Views located by id rather than by binding tag, placed in slots 7 to 19.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.customizer_options, 7);
        viewIds.put(R.id.customizer_option_color, 8);
        viewIds.put(R.id.color_circle_forbid, 9);
        viewIds.put(R.id.customizer_option_mirrors, 10);
        viewIds.put(R.id.customizer_option_bg, 11);
        viewIds.put(R.id.customizer_bg, 12);
        viewIds.put(R.id.customizer_substrate, 13);
        viewIds.put(R.id.mode_picker_popup_wrapper, 14);
        viewIds.put(R.id.bg_chooser_wrapper, 15);
        viewIds.put(R.id.list, 16);
        viewIds.put(R.id.color_picker_shadow, 17);
        viewIds.put(R.id.color_picker_wrapper, 18);
        viewIds.put(R.id.brush_panel_toggler, 19);
    }

    /**
     * The slot 5 view holds the mirrors amount as text; the base class declares no field for it,
     * so it lives here.
     */
    private final android.widget.TextView sizeText;
    private final android.view.View.OnClickListener toggleClickListener;

    public BrushPanelBindingImplCopy(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, /*numBindings*/ 20,
                includes, viewIds));
    }

    private BrushPanelBindingImplCopy(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots back onFieldChange cases 0 to 3. Slots reach the base
        // constructor by position, so slot 19 is stored as touchArea and slot 9 as
        // colorCircleForbid.
        super(bindingComponent, root, /*bindingCount*/ 4
                , (android.widget.FrameLayout) bindings[15]
                , (android.support.constraint.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (ColorPickerPopupBinding) bindings[6]
                , (android.widget.ImageView) bindings[17]
                , (android.support.constraint.ConstraintLayout) bindings[18]
                , (android.view.View) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.RadioGroup) bindings[7]
                , (android.view.View) bindings[13]
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[14]
        );
        // Tags are cleared only on views that carry binding expressions; views found through
        // viewIds keep their tags.
        this.rootLayout.setTag(null);
        this.colorCircle.setTag(null);
        this.optionsIconCenter.setTag(null);
        this.colorPickerTitle.setTag(null);
        this.innerList.setTag(null);
        this.sizeText = (android.widget.TextView) bindings[5];
        this.sizeText.setTag(null);
        setRootTag(root);
        // listeners
        this.toggleClickListener = new com.qualaza.generated.callback.ClickListener(this, 1);
        // Placed after the listener is built so the first pass can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        // Invalidating the included popup as well lets a full rebind reach the popup's views.
        colorPickerPopup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any unfinished work in the included popup also counts as pending here.
        if (colorPickerPopup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 is the only variable handled; other ids return false, and a wrong type under id 20
        // throws from the cast.
        if (20 == variableId) {
            setViewModel((com.branerio.feature.brushpanel.BrushPanelPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.branerio.feature.brushpanel.BrushPanelPresenter vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Because 0x10 lies in every read mask, replacing the presenter refreshes all four
            // bound values in one pass.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the observable from getSelectedColor, slot 1 the one from
                // getMirrorsAmount and slot 2 the one from getColorPickerVisibleObservable.
                return onSizeChanged((ObservableInt) object, fieldId);
            case 1:
                return onAlphaChanged((ObservableInt) object, fieldId);
            case 2:
                return onVisibleChanged((ObservableBool) object, fieldId);
            case 3:
                return onColorPickerChanged((ColorPickerPopupBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSizeChanged(ObservableInt Size, int fieldId) {
        // Only fieldId 0 raises the bit and returns true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onAlphaChanged(ObservableInt Alpha, int fieldId) {
        // Raises 0x2, so the next pass re-reads mirrorsAmount and rewrites sizeText, touching
        // nothing else.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableBool Visible, int fieldId) {
        // Raises 0x4, so the next pass re-reads the visibility flag for colorPickerTitle.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onColorPickerChanged(ColorPickerPopupBinding ColorPicker, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under one lock, so a change that lands during the pass
        // raises new bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null presenter or null observable, these defaults reach the views as color 0,
        // text "0", false visibility and a null adapter.
        android.databinding.ObservableInt colorPickerSelectedColor = null;
        java.lang.String sizeMirrorsAmount = null;
        boolean colorPickerColorPickerPopupVisibleValue = false;
        com.branerio.feature.brushpanel.BrushPanelPresenter viewModel = this.viewModel;
        int colorPickerColorPickerPopupSelectedColorGet = 0;
        int viewModelMirrorsAmountGet = 0;
        com.branerio.binding.ObservableBool viewModelColorPickerVisibleObservable = null;
        com.mikepenz.fastadapter.FastAdapter brushPanelListAdapter = null;
        android.databinding.ObservableInt viewModelMirrorsAmount = null;

        // 0x37 covers every read group (0x1, 0x2, 0x4, 0x10, 0x20); a pass with none of them reads
        // no values.
        if ((dirtyFlags & 0x37L) != 0) {


            // Only a new presenter or a full rebind re-reads the adapter, since nothing signals
            // changes to it.
            if ((dirtyFlags & 0x30L) != 0) {

                if ((viewModel) != (null)) {
                    // read viewModel.adapter
                    brushPanelListAdapter = viewModel.getAdapter().getFastAdapter();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if ((viewModel) != (null)) {
                    // read viewModel.selectedColor
                    colorPickerSelectedColor = viewModel.getSelectedColor();
                }
                // Called even when the presenter is null, so slot 0 always follows the current
                // observable or is cleared.
                updateRegistration(0, colorPickerSelectedColor);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if ((viewModel) != (null)) {
                    // read viewModel.mirrorsAmount
                    viewModelMirrorsAmount = viewModel.getMirrorsAmount();
                }
                updateRegistration(1, viewModelMirrorsAmount);

            }
            if ((dirtyFlags & 0x34L) != 0) {

                if ((viewModel) != (null)) {
                    // read viewModel.colorPickerVisibleObservable
                    viewModelColorPickerVisibleObservable = viewModel.getColorPickerVisibleObservable();
                }
                updateRegistration(2, viewModelColorPickerVisibleObservable);
            }

            // Example: the presenter's mirrorsAmount set to 3 raises 0x2 through local field 1;
            // the next pass skips the color and adapter groups, reads 3 and shows "3" in sizeText.
            if ((dirtyFlags & 0x31L) != 0) {



                if (colorPickerSelectedColor != null) {
                    // read viewModel.selectedColor.get()
                    colorPickerColorPickerPopupSelectedColorGet = colorPickerSelectedColor.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {



                // When the observable is null the value stays 0, giving the text "0".
                if (viewModelMirrorsAmount != null) {
                    // read viewModel.mirrorsAmount.get()
                    viewModelMirrorsAmountGet = viewModelMirrorsAmount.get();
                }

                // read String.valueOf(viewModel.mirrorsAmount.get())
                sizeMirrorsAmount = java.lang.String.valueOf(viewModelMirrorsAmountGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {



                if (viewModelColorPickerVisibleObservable != null) {
                    // read viewModel.colorPickerVisibleObservable.get()
                    colorPickerColorPickerPopupVisibleValue = viewModelColorPickerVisibleObservable.get();
                }
            }



        }
        // Both icons take one color value, read once in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            com.dalbefen.misc.ViewUtils2.setImageTint(this.colorCircle, colorPickerColorPickerPopupSelectedColorGet);
            com.dalbefen.misc.ViewUtils2.setImageTint(this.optionsIconCenter, colorPickerColorPickerPopupSelectedColorGet);
        }
        // The listener is set only on a full rebind; onClick reads the current presenter, so later
        // presenter changes need no new listener.
        if ((dirtyFlags & 0x20L) != 0) {

            this.optionsIconCenter.setOnClickListener(this.toggleClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.dalbefen.misc.ViewUtils2.setVisibleOrGone(this.colorPickerTitle, colorPickerColorPickerPopupVisibleValue);
        }
        // The adapter is replaced only for a new presenter or a full rebind.
        if ((dirtyFlags & 0x30L) != 0) {

            this.innerList.setAdapter(brushPanelListAdapter);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, sizeMirrorsAmount);
        }
        // The included popup's bindings run at the end of every pass, regardless of which bits
        // were set.
        executeBindingsOn(colorPickerPopup);
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        com.branerio.feature.brushpanel.BrushPanelPresenter viewModel = this.viewModel;


        // Taps with no presenter set are dropped, and sourceId is not checked because only the
        // listener with id 1 exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onBackPressed();
        }
    }
}
