/*
 * Composite text field: an icon, an edit field and a clear button come from one inflated layout,
 * styled by hint, icon, autoCapitalize and password attributes. An internal text watcher and focus
 * listener keep the clear button visible only while the view is enabled, the field focused and its
 * text non-empty. Each text change is forwarded to the single optional watcher set from outside.
 */
package com.torvavo.flashcards.gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.utils.Compare;

public class ExtendedEditView extends LinearLayout {
    private final EditText editText;
    private final ImageView icon;
    private final ImageButton clearButton;
    /**
     * Optional outside watcher; it is read on every callback, so it can be swapped or cleared at
     * any time.
     */
    private TextWatcher editTextWatcher;

    public ExtendedEditView(final Context context) {
        this(context, null);
    }

    public ExtendedEditView(Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendedEditView(Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.view_extended_edit, this);

        setGravity(Gravity.CENTER_VERTICAL);

        icon = (ImageView) findViewById(R.id.icon);
        editText = (EditText) findViewById(R.id.e_field);
        clearButton = (ImageButton) findViewById(R.id.b_clear);

        // Attributes are read inside try so the TypedArray is recycled in the finally block even
        // if a lookup throws.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtendedEditView, defStyle, 0);
        try {

            editText.setHint(a.getString(R.styleable.ExtendedEditView_editHint));
            icon.setImageDrawable(a.getDrawable(R.styleable.ExtendedEditView_iconImage));

        // With autoCapitalize on, the field is plain text with auto-correct; off, suggestions are
        // turned off. The password flag adds the password variation to either.
        final int flag_AutoCapitalize = a.getBoolean(R.styleable.ExtendedEditView_autoCapitalize, false) ?
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        final int flag_Password = a.getBoolean(R.styleable.ExtendedEditView_password, false) ?
                InputType.TYPE_TEXT_VARIATION_PASSWORD
                : 0;

        // setInputType can replace the field's typeface, for instance with monospace for password
        // variations, so the current one is put back afterwards.
        final Typeface tf = editText.getTypeface();
        editText.setInputType(flag_AutoCapitalize | flag_Password);
        editText.setTypeface(tf);

        } finally {
            a.recycle();
        }

        // Clearing keeps focus in the field; the resulting empty text hides the clear button
        // through onTextChanged.
        clearButton.setOnClickListener(v -> {
            editText.setText(null);
            editText.requestFocus();
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                if (getEditTextWatcher() != null) {
                    getEditTextWatcher().beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The clear button follows every change, including programmatic setText calls.
                updateClearButtonVisibility();

                if (getEditTextWatcher() != null) {
                    getEditTextWatcher().onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(final Editable text) {
                if (getEditTextWatcher() != null) {
                    getEditTextWatcher().afterTextChanged(text);
                }
            }
        });

        editText.setOnFocusChangeListener((v, hasFocus) -> updateClearButtonVisibility());

        updateClearButtonVisibility();
    }

    private TextWatcher getEditTextWatcher() {
        return editTextWatcher;
    }

    public void setEditTextWatcher(final TextWatcher editTextWatcher) {
        this.editTextWatcher = editTextWatcher;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // Passes the new state down to the field and refreshes the button, which stays hidden
        // while the view is disabled.
        getEditText().setEnabled(isEnabled());
        updateClearButtonVisibility();
    }

    public void setIconLevel(final int imageLevel) {
        icon.setImageLevel(imageLevel);
    }

    public String getText() {
        return getEditText().getText() == null ? null : getEditText().getText().toString();
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the field keeps its width as the
     * button comes and goes.
     */
    private void updateClearButtonVisibility() {
        if (!isEnabled() || !editText.hasFocus() || Compare.stringIsEmpty(editText.getText())) {
            clearButton.setVisibility(INVISIBLE);
        } else {
            clearButton.setVisibility(VISIBLE);
        }
    }
}
