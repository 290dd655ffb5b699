/*
 * Binds the drawing screen layout and turns clicks into calls on the NewSilkActivity variable. The
 * constructor maps twenty slots, clears binding tags, creates thirteen ClickListener objects that
 * each carry a source id, and calls invalidateAll. The rebind that follows attaches nine listeners
 * to buttons here and four through setters on the cover controls binding. A click reaches onClick
 * with its source id; onClick reads the current activity and calls one of its methods, or does
 * nothing when no activity is set. Changes reported by the two included bindings mark flags
 * through onFieldChange.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.qualaza.R;
import com.qualaza.generated.callback.ClickListener;
import com.branerio.ui.activity.NewSilkActivity;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;

public class NewSilkBinding extends NewSilkBaseBinding implements ClickListener.ClickHandler {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twenty slots. setIncludes records that the view in slot 1, later cast to
        // playMenu, contains two includes: view_brush_panel in slot 11 and partial_cover_controls
        // in slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1,
                    new String[] {"view_brush_panel", "partial_cover_controls"}
                    , new int[] {11, 12}
                    , new int[] {R.layout.view_brush_panel, R.layout.partial_cover_controls});
        sViewsWithIds = new SparseIntArray();
        // The id-mapped slots and the fields they end up in: canvas 13 is drawView, toolbar_view
        // 14 is trackLayout, toolbar_divider 15 is toolbarDivider, draw_menu 16 is drawMenu,
        // play_menu 17 is toolbarView, track_progress_bar 18 is trackProgressBar and
        // navigation_menu 19 is navigationView.
        sViewsWithIds.put(R.id.canvas, 13);
        sViewsWithIds.put(R.id.toolbar_view, 14);
        sViewsWithIds.put(R.id.toolbar_divider, 15);
        sViewsWithIds.put(R.id.draw_menu, 16);
        sViewsWithIds.put(R.id.play_menu, 17);
        sViewsWithIds.put(R.id.track_progress_bar, 18);
        sViewsWithIds.put(R.id.navigation_menu, 19);
    }

    public NewSilkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private NewSilkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot order. Slots 0 to
        // 10 have no id entry: 0 is the DrawerLayout root, 1 is playMenu and 2 to 10 are the nine
        // buttons.
        super(bindingComponent, root, 2
            , (BrushPanelBindingBase) bindings[11]
            , (SilkDrawView) bindings[13]
            , (CoverControlsBindingBase) bindings[12]
            , (RelativeLayout) bindings[16]
            , (DrawerLayout) bindings[0]
            , (ImageButton) bindings[8]
            , (RelativeLayout) bindings[1]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[10]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[2]
            , (NavigationView) bindings[19]
            , (RelativeLayout) bindings[17]
            , (android.view.View) bindings[15]
            , (RelativeLayout) bindings[14]
            , (ProgressBar) bindings[18]
        );
        // Slots 0 to 10 were found through their binding tags, and each tag is cleared once its
        // view has a slot.
        this.drawerLayout.setTag(null);
        this.undoButton.setTag(null);
        this.playMenu.setTag(null);
        this.playButton.setTag(null);
        this.redoButton.setTag(null);
        this.brushButton.setTag(null);
        this.zoomInButton.setTag(null);
        this.zoomOutButton.setTag(null);
        this.fillButton.setTag(null);
        this.eraseButton.setTag(null);
        this.colorButton.setTag(null);

        // The listeners must exist before invalidateAll, because the full rebind it requests
        // attaches them. The id each listener gets is the case it reaches in onClick.
        setRootTag(root);
        // listeners
        mCallback5 = new ClickListener(this, 5);
        // The id given to each listener is the only link from listener to action. For example,
        // mCallback5 is attached to colorButton and calls onClick with 5, which runs
        // activity.onNavigationClick.
        mCallback8 = new ClickListener(this, 8);
        mCallback6 = new ClickListener(this, 6);
        mCallback10 = new ClickListener(this, 10);
        mCallback9 = new ClickListener(this, 9);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback1 = new ClickListener(this, 1);
        mCallback13 = new ClickListener(this, 13);
        mCallback2 = new ClickListener(this, 2);
        mCallback11 = new ClickListener(this, 11);
        mCallback7 = new ClickListener(this, 7);
        mCallback12 = new ClickListener(this, 12);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction only this method sets 0x8, and executeBindings attaches
                // listeners only when 0x8 is set, so every listener assignment goes through a full
                // invalidation.
                mDirtyFlags = 0x8L;
        }
        // Both included bindings are invalidated too, so their own views are rebound in the same
        // pass.
        brushPanel.invalidateAll();
        coverControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because executeBindings
        // runs both of them.
        if (brushPanel.hasPendingBindings()) {
            return true;
        }
        if (coverControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 20 is the only variable this layout declares; other ids return false.
        if (20 == variableId) {
            setActivity((NewSilkActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x4 and requests a rebind, but the listeners are not reattached. onClick reads
     * this.activity at click time, so a new activity takes effect on the next click.
     */
    @Override
    public void setActivity(NewSilkActivity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Observers are told that property 20 changed, the same id that setVariable routes here.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            NewSilkActivity activity = this.activity;

        // Example: after the constructor the flags are 0x8, so the first pass attaches all
        // thirteen listeners. A later setActivity leaves only 0x4, which fails this test, and the
        // listeners already set stay in place.
        if ((dirtyFlags & 0x8L) != 0) {
            // The cover controls binding gets its listeners through its own setters: third gets id
            // 1 (onResetClick), fourth gets 2 (onCoverClick), first gets 3 (subscribeEffectSets)
            // and second gets 4 (onPanelClick).
            coverControls.setThirdClickListener(mCallback1);
            coverControls.setFourthClickListener(mCallback2);
            coverControls.setFirstClickListener(mCallback3);
            coverControls.setSecondClickListener(mCallback4);
            // Button to action, traced through onClick: undoButton 11 onToolbarClick, playButton
            // 12 cycleMultibrush, redoButton 6 onBackPressedOnce, brushButton 7 resetDrawView,
            // zoomInButton 10 onPlayClick, zoomOutButton 9 redoAction, fillButton 13
            // toggleShareMode, eraseButton 8 undoAction, colorButton 5 onNavigationClick.
            this.undoButton.setOnClickListener(mCallback11);
            this.playButton.setOnClickListener(mCallback12);
            this.redoButton.setOnClickListener(mCallback6);
            this.brushButton.setOnClickListener(mCallback7);
            this.zoomInButton.setOnClickListener(mCallback10);
            this.zoomOutButton.setOnClickListener(mCallback9);
            this.fillButton.setOnClickListener(mCallback13);
            this.eraseButton.setOnClickListener(mCallback8);
            this.colorButton.setOnClickListener(mCallback5);
        }
        // The included bindings are run on every pass, whatever this binding's own flags hold.
        executeBindingsOn(brushPanel);
        executeBindingsOn(coverControls);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is treated as the cover controls binding and 1 as the brush panel, which
        // matches the two local fields passed to the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeCoverControls((CoverControlsBindingBase) object, fieldId);
            case 1 :
                return onChangeBrushPanel((BrushPanelBindingBase) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts; it sets 0x1 and returns true, and under the library's contract that
     * schedules a rebind. Any other field id returns false and is ignored.
     */
    private boolean onChangeCoverControls(CoverControlsBindingBase CoverControls, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works like onChangeCoverControls, but for the brush panel and with flag 0x2.
     */
    private boolean onChangeBrushPanel(BrushPanelBindingBase BrushPanel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }


    // Listener Stub Implementations
    @Override
    public final void onClick(int __sourceId, View callbackArg_0) {
            // The activity is read once into a local, so one click runs against one activity. Each
            // boolean below only records whether that local is non-null for its case.
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnCoverClickJavaLangObject = false;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityToggleShareModeJavaLangObject = false;
            NewSilkActivity activity = this.activity;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityCycleMultibrushJavaLangObject = false;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnResetClickJavaLangObject = false;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnToolbarClickJavaLangObject = false;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityRedoActionJavaLangObject = false;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityResetDrawViewJavaLangObject = false;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityBackPressedOnceJavaLangObject = false;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityUndoActionJavaLangObject = false;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnNavigationClickJavaLangObject = false;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnPlayClickJavaLangObject = false;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnPanelClickJavaLangObject = false;
            boolean androidxDatabindingExpressionBinNullNullactivityNotnullactivitySubscribeEffectSetsJavaLangObject = false;


        // Source ids come from the ClickListener objects built in the constructor. An id with no
        // case, or a null activity, leaves the click without effect.
        switch(__sourceId) {
            case 5: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnNavigationClickJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnNavigationClickJavaLangObject) {


                    // Reached from colorButton, whose listener carries id 5.
                    activity.onNavigationClick();
                }
                break;
            }
            case 8: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityUndoActionJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityUndoActionJavaLangObject) {


                    // Reached from eraseButton, through id 8.
                    activity.undoAction();
                }
                break;
            }
            case 6: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityBackPressedOnceJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityBackPressedOnceJavaLangObject) {


                    // Reached from redoButton, through id 6.
                    activity.onBackPressedOnce();
                }
                break;
            }
            case 10: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnPlayClickJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnPlayClickJavaLangObject) {


                    // Reached from zoomInButton, through id 10.
                    activity.onPlayClick();
                }
                break;
            }
            case 9: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityRedoActionJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityRedoActionJavaLangObject) {


                    // Reached from zoomOutButton, through id 9.
                    activity.redoAction();
                }
                break;
            }
            case 3: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivitySubscribeEffectSetsJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivitySubscribeEffectSetsJavaLangObject) {


                    // Reached from the cover controls' first click setter, through id 3.
                    activity.subscribeEffectSets();
                }
                break;
            }
            case 4: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnPanelClickJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnPanelClickJavaLangObject) {


                    activity.onPanelClick();
                }
                break;
            }
            case 1: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnResetClickJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnResetClickJavaLangObject) {


                    // Reached from the cover controls' third click setter, through id 1.
                    activity.onResetClick();
                }
                break;
            }
            case 13: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityToggleShareModeJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityToggleShareModeJavaLangObject) {


                    // Reached from fillButton, through id 13.
                    activity.toggleShareMode();
                }
                break;
            }
            case 2: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnCoverClickJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnCoverClickJavaLangObject) {


                    activity.onCoverClick();
                }
                break;
            }
            case 7: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityResetDrawViewJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityResetDrawViewJavaLangObject) {


                    // Reached from brushButton, through id 7.
                    activity.resetDrawView();
                }
                break;
            }
            case 11: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnToolbarClickJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityOnToolbarClickJavaLangObject) {


                    // Reached from undoButton, through id 11.
                    activity.onToolbarClick();
                }
                break;
            }
            case 12: {
                androidxDatabindingExpressionBinNullNullactivityNotnullactivityCycleMultibrushJavaLangObject = (activity) != (null);
                if (androidxDatabindingExpressionBinNullNullactivityNotnullactivityCycleMultibrushJavaLangObject) {


                    // Reached from playButton, through id 12.
                    activity.cycleMultibrush();
                }
                break;
            }
        }
    }
    // callback impls
    private final View.OnClickListener mCallback5;
    /**
     * Like mCallback5 above, each field here holds a listener that is built once in the
     * constructor and reused by every full rebind.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback12;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coverControls
        flag 1 (0x2L): brushPanel
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
    flag mapping end*/
}
