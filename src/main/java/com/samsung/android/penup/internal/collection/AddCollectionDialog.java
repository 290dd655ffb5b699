/*
 * Builds a dialog in code that asks for a collection name and reports the result through a
 * CollectionListener. The constructor stacks a title bar, a single-line input, a divider and a row
 * of cancel and submit buttons, then sets that tree as the content view. Callers get the dialog
 * from getInstance and then call showAndFocus, which clears the input, sizes the window and raises
 * the keyboard. The text watcher keeps submit disabled until the trimmed input is non-empty. Both
 * buttons hide the keyboard and, 100 ms later, call the listener and dismiss; a cancel of the
 * dialog itself reaches onCancel after the same delay.
 */
package com.samsung.android.penup.internal.collection;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.penup.AuthConfig;
import com.samsung.android.penup.res.StringRes;

public class AddCollectionDialog extends BaseDialog {
    /**
     * Callbacks run on the looper of the thread that posted them, 100 ms after the user acts.
     * onSubmit gets the raw, untrimmed input, capped at 25 characters by the length filter.
     */
    interface CollectionListener {
        void onSubmit(String inputString);

        void onCancel();
    }

    /**
     * Shared by every caller; written only inside the synchronized getInstance, and volatile so
     * other threads see the latest reference.
     */
    private static volatile AddCollectionDialog instance = null;

    private LinearLayout rootLayout;
    private LinearLayout contentLayout;

    /**
     * Read by showAndFocus, the text watcher, the submit handler and hideKeyboard.
     */
    EditText collectionNameInput;

    private LinearLayout buttonLayout;
    private Button cancelButton;
    private Button submitButton;

    /**
     * Replaced on every getInstance call. The delayed callbacks read it when they run, not when
     * they were posted, so the latest listener gets the result.
     */
    private CollectionListener listener;

    // The dialog is reused as long as it belongs to the same context.
    public static synchronized AddCollectionDialog getInstance(AuthConfig authConfig, CollectionListener listener) {
        // A dialog reused for the same context takes the listener passed by the latest caller.
        if (instance == null || !instance.context.equals(authConfig.getContext())) {
            // A new dialog is built only when none exists yet or its context differs by equals
            // from the config's context.
            instance = new AddCollectionDialog(authConfig, listener);
        }
        instance.listener = listener;
        return instance;
    }

    private AddCollectionDialog(AuthConfig authConfig, CollectionListener listener) {
        super(authConfig);

        // Android requires window features to be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The cancel is reported 100 ms later through a Handler bound to the current
                // thread's looper, matching the delay the buttons use.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AddCollectionDialog.this.listener.onCancel();
                    }
                }, 100);
            }
        });

        this.listener = listener;

        // Order matters: the root layout must exist before the other steps add views to it, and
        // the input is added before the content so it sits above the buttons. The two listener
        // fields are already set here, because field initializers run before the constructor body.
        initRootLayout();
        initTitle();
        initInput();
        initContent();

        setContentView(rootLayout);
    }

    @Override
    void showAndFocus() {
        // Clearing fires the text watcher with an empty string, which disables submit again. This
        // happens even when the dialog is already showing.
        collectionNameInput.setText(null);
        if (!this.isShowing()) {
            // The width is set before show, so the window opens at its final size.
            adjustWidth();
            updateLayout();
            this.show();
            // Focus and the soft keyboard are requested 100 ms after show.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    collectionNameInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(collectionNameInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 100);
        }
    }

    @Override
    void adjustWidth() {
        // Example: 1080 px wide at density 3 gives a 360 dp cap of 1080 px. That is not greater,
        // so the width is 1080 − 54 = 1026. At 1440 px and density 2 the cap is 720, so the width
        // is 720.
        int screen_width = context.getResources().getDisplayMetrics().widthPixels;
        int max_width_dp_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, context.getResources()
                .getDisplayMetrics());
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (screen_width > max_width_dp_px) {
            lp.width = max_width_dp_px;
        } else {
            // The screen width minus 5%, truncated by the int cast.
            lp.width = screen_width - (int) (screen_width * 0.05);
        }
        window.setAttributes(lp);
    }

    private void initRootLayout() {
        LinearLayout.LayoutParams rootParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        rootLayout = new LinearLayout(this.context);
        rootLayout.setLayoutParams(rootParam);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#ececec"));
    }

    private void initTitle() {
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(50));
        TextView title = new TextView(this.context);
        title.setLayoutParams(titleParam);
        title.setText(context.getString(StringRes.collection_list_add_collection_title));
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(Color.parseColor("#85c8da"));
        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The left padding is 50 raw pixels, unlike the other sizes here, which are converted from
        // dp.
        title.setPadding(50, 0, 0, 0);
        // The text size is given in pixels from dpToPx, so it follows screen density rather than
        // an sp scale.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(20));
        this.rootLayout.addView(title);
    }

    private void initInput() {
        LinearLayout.LayoutParams inputParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        inputParam.leftMargin = dpToPx(10);
        inputParam.rightMargin = dpToPx(10);
        inputParam.topMargin = dpToPx(20);
        inputParam.bottomMargin = dpToPx(20);
        collectionNameInput = new EditText(this.context);
        collectionNameInput.setLayoutParams(inputParam);
        String collection_hint = context.getString(StringRes.collection_list_add_collection_hint);
        // The hint string is wrapped in italic tags and parsed as HTML, so any markup inside it is
        // interpreted too.
        collectionNameInput.setHint(Html.fromHtml("<i>" + collection_hint + "</i>"));
        collectionNameInput.setHintTextColor(Color.parseColor("#6a6a6a"));
        collectionNameInput.setSingleLine(true);
        // NO_EXTRACT_UI stops the keyboard from opening its full-screen editor, for example in
        // landscape, so the dialog stays visible.
        collectionNameInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        collectionNameInput.setPrivateImeOptions("disableEmoticonInput=true");
        InputFilter[] filters = new InputFilter[1];
        // Typed or pasted text beyond 25 characters is cut off by the filter.
        filters[0] = new InputFilter.LengthFilter(25);
        collectionNameInput.setFilters(filters);
        collectionNameInput.setFocusableInTouchMode(true);
        collectionNameInput.addTextChangedListener(inputWatcher);
        this.rootLayout.addView(collectionNameInput);
    }

    private void initContent() {
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout = new LinearLayout(this.context);
        contentLayout.setLayoutParams(contentParam);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The divider is added before the button row, so it separates the input from the buttons.
        addHorizontalDivider(contentLayout);

        initButtons();
        this.rootLayout.addView(contentLayout);
    }

    private void initButtons() {
        LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayout = new LinearLayout(this.context);
        buttonLayout.setLayoutParams(linearParam);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        initCancelButton();
        // Left to right the row reads cancel, divider, submit.
        addVerticalDivider(buttonLayout);
        initSubmitButton();
        this.contentLayout.addView(buttonLayout);
    }

    private void initCancelButton() {
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT);
        buttonParam.weight = 1;
        cancelButton = new Button(this.context);
        cancelButton.setLayoutParams(buttonParam);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setText(StringRes.dialog_cancel);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(18));
        cancelButton.setTextColor(Color.parseColor("#3a3a3a"));
        cancelButton.setBackgroundColor(Color.parseColor("#ececec"));
        cancelButton.setEnabled(true);
        cancelButton.setClickable(true);
        cancelButton.setOnTouchListener(buttonTouchListener);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden at once. The listener call and the dismiss wait 100 ms.
                hideKeyboard();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCancel();
                        // dismiss does not invoke the OnCancelListener, so this path reports
                        // onCancel only once.
                        dismiss();
                    }
                }, 100);
            }
        });
        buttonLayout.addView(cancelButton);
    }

    private void initSubmitButton() {
        LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT);
        buttonParam.weight = 1;
        submitButton = new Button(this.context);
        submitButton.setLayoutParams(buttonParam);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setText(StringRes.dialog_submit);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(18));
        submitButton.setTextColor(Color.parseColor("#aaaaaa"));
        submitButton.setBackgroundColor(Color.parseColor("#ececec"));
        submitButton.setClickable(true);
        // Submit starts disabled. Only the text watcher enables it.
        submitButton.setEnabled(false);
        submitButton.setOnTouchListener(buttonTouchListener);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The text is read after the delay and passed on untrimmed, so " art "
                        // arrives with its spaces.
                        String inputText = collectionNameInput.getText().toString();
                        listener.onSubmit(inputText);
                        dismiss();
                    }
                }, 100);
            }
        });
        buttonLayout.addView(submitButton);
    }

    // Darkens a button while pressed and restores its look on release or cancel.
    private final View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only Button views get the pressed look. Anything else passes through untouched.
            if (!(v instanceof Button)) {
                return false;
            }
            Button button = (Button) v;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    button.setBackgroundColor(Color.parseColor("#000000"));
                    button.setAlpha(0.3f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    button.setTextColor(Color.parseColor("#3a3a3a"));
                    button.setBackgroundColor(Color.parseColor("#ececec"));
                    button.setAlpha(1f);
                    break;
            }
            // Returning false leaves the event unconsumed, so the button's own click handling
            // still runs.
            return false;
        }
    };

    // Enables the submit button only when the input contains non-whitespace text.
    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // getTrimmedLength ignores leading and trailing whitespace: "  " gives 0 and disables
            // submit, while " a " gives 1 and enables it.
            if (TextUtils.getTrimmedLength(s) > 0) {
                submitButton.setTextColor(Color.parseColor("#3a3a3a"));
                submitButton.setEnabled(true);
            } else {
                submitButton.setTextColor(Color.parseColor("#aaaaaa"));
                submitButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Uses the input's window token to close the keyboard opened for this dialog. A flag of 0
        // means no special hide behaviour.
        imm.hideSoftInputFromWindow(collectionNameInput.getWindowToken(), 0);
    }

}
