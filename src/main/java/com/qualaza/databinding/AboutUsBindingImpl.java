/*
 * Binds five tappable text rows to an AboutUsVm: mapBindings finds the views, executeBindings
 * gives each row a click listener and a drawable tinted with text_light_primary, and onClick
 * routes each row's taps to one view model method. Construction ends in invalidateAll, which sets
 * the full-rebind bit 0x2 and requests a rebind, and that first pass does all the view work.
 * setViewModel only raises bit 0x1, which executeBindings never tests, so the view model is not
 * read at bind time but at tap time in onClick. No observable fields are registered, so
 * onFieldChange never reports a change.
 */
package com.qualaza.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.qualaza.R;

public class AboutUsBindingImpl extends AboutUsBindingBase implements com.qualaza.generated.callback.ClickListener.ClickHandler {

    /**
     * Bit 0x1 records a new view model and 0x2 a full rebind; the -1 start value is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the layout ids of the three views without binding expressions to slots 6, 7 and 8 of
     * the bindings array that mapBindings fills.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar_wrapper, 6);
        viewIds.put(R.id.title_image, 7);
        viewIds.put(R.id.title_text, 8);
    }

    private final android.support.constraint.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener newClickListener;
    private final android.view.View.OnClickListener privacyClickListener;
    private final android.view.View.OnClickListener mailClickListener;
    private final android.view.View.OnClickListener giftClickListener;
    private final android.view.View.OnClickListener starClickListener;

    /**
     * mapBindings walks the root and fills a nine-slot array: slot 0 is the root ConstraintLayout,
     * slots 1 to 5 the five text rows, and slots 6 to 8 the ids listed in viewIds.
     */
    public AboutUsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, /*numBindings*/ 9,
                includes, viewIds));
    }

    private AboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A binding count of 0 means no observables are tracked. Slots reach the base constructor
        // by position, for example slot 5 becomes mailText and slot 1 becomes starText.
        super(bindingComponent, root, /*bindingCount*/ 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[6]
        );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Views that carried a binding tag have it reset to null once mapping is done; the views
        // found by id in slots 6 to 8 are not touched.
        this.rootLayout.setTag(null);
        this.mailText.setTag(null);
        this.privacyText.setTag(null);
        this.giftText.setTag(null);
        this.starText.setTag(null);
        this.newText.setTag(null);
        setRootTag(root);
        // listeners; the number is the sourceId passed back to onClick
        this.newClickListener = new com.qualaza.generated.callback.ClickListener(this, 4);
        this.privacyClickListener = new com.qualaza.generated.callback.ClickListener(this, 2);
        this.mailClickListener = new com.qualaza.generated.callback.ClickListener(this, 5);
        this.giftClickListener = new com.qualaza.generated.callback.ClickListener(this, 3);
        this.starClickListener = new com.qualaza.generated.callback.ClickListener(this, 1);
        // Must come after the listeners are built, because the first executeBindings pass attaches
        // them to the rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of dirtyFlags goes through this lock, so a bit raised by a setter
        // is not lost while executeBindings swaps the flags to zero.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set; once executeBindings has cleared the
            // flags it returns false until the next setter or invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is handled; any other id returns false, and an object that is not an
        // AboutUsVm under id 20 fails the cast with a ClassCastException.
        if (20 == variableId) {
            setViewModel((com.branerio.feature.aboutus.AboutUsVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.branerio.feature.aboutus.AboutUsVm vm) {
        this.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of id 20 and requests a rebind, but that pass changes no views, since
        // only bit 0x2 leads to work in executeBindings.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so bits raised while the views are being
        // updated survive for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.branerio.feature.aboutus.AboutUsVm viewModel = this.viewModel;
        // Only a full rebind gets here: each row receives its listener and its tinted drawable. A
        // pass triggered by setViewModel alone, with flags 0x1, skips the whole block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mailText.setOnClickListener(this.mailClickListener);
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.mailText,
                    getDrawableFromResource(this.mailText, R.drawable.ic_mail_outline_black_32dp),
                    getColorFromResource(this.mailText, R.color.text_light_primary));
            this.privacyText.setOnClickListener(this.privacyClickListener);
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.privacyText,
                    getDrawableFromResource(this.privacyText, R.drawable.ic_privacy_policy),
                    getColorFromResource(this.privacyText, R.color.text_light_primary));
            this.giftText.setOnClickListener(this.giftClickListener);
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.giftText,
                    getDrawableFromResource(this.giftText, R.drawable.ic_gift),
                    getColorFromResource(this.giftText, R.color.text_light_primary));
            this.starText.setOnClickListener(this.starClickListener);
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.starText,
                    getDrawableFromResource(this.starText, R.drawable.ic_star_border_black_32dp),
                    getColorFromResource(this.starText, R.color.text_light_primary));
            this.newText.setOnClickListener(this.newClickListener);
            com.dalbefen.misc.ViewUtils2.setDrawableTint(this.newText,
                    getDrawableFromResource(this.newText, R.drawable.ic_new),
                    getColorFromResource(this.newText, R.color.text_light_primary));

        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // Reading the field once keeps the null check and the later call on the same reference,
        // even if setViewModel runs meanwhile.
        com.branerio.feature.aboutus.AboutUsVm viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Taps that arrive before setViewModel, or after it was given null, are dropped.
        if (viewModelJavaLangObjectNull) {


            // Example: a tap on starText arrives with sourceId 1 and calls onSupportClicked; an id
            // with no case does nothing.
            switch (sourceId) {
                case 4: {
                    viewModel.onChangelogClicked();
                    break;
                }
                case 2: {
                    viewModel.onPrivacyPolicyClicked();
                    break;
                }
                case 5: {
                    viewModel.onWebsiteClicked();
                    break;
                }
                case 3: {
                    viewModel.onPromoClicked();
                    break;
                }
                case 1: {
                    viewModel.onSupportClicked();
                    break;
                }
            }
        }
    }
}
