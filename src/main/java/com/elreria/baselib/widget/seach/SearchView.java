/*
 * Sets itself up in the constructor as a one-line text field and wires two platform listeners to
 * the public onSearchListener field. A TextWatcher reports the full text after every change, and
 * an editor-action listener reports a search. Both callbacks read the field when they fire, so the
 * listener can be set or replaced at any time. With no listener set, changes are ignored, but
 * search actions are still consumed.
 */
package com.elreria.baselib.widget.seach;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.OnSearchListener;

/**
 * One-line search box. The listener hears each text change through onTextChanged and the search
 * key (IME search or enter) through onSearch, both with the current text.
 */
public class SearchView extends AppCompatEditText {
    public OnSearchListener onSearchListener;

    public SearchView(Context context) {
        // The shorter constructors pass through to the three-argument one, so the setup always
        // runs. The editTextStyle default keeps the normal EditText look.
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Single line together with the search IME action makes the keyboard show a search key
        // instead of a newline.
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for setText, so clearSearch reports an empty string
                // to the listener.
                if (onSearchListener != null) {
                    onSearchListener.onTextChanged(s.toString());
                }
            }
        });
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware enter counts only on ACTION_DOWN, so one press reports once rather
                // than on both down and up. The event can be null for IME actions, which is why it
                // is checked.
                boolean search = actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
                if (search && onSearchListener != null) {
                    onSearchListener.onSearch(getText() == null ? "" : getText().toString());
                }
                // Returning true consumes the action. Any other action falls through to the
                // default handling.
                return search;
            }
        });
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }


    /** The box the text is typed in. */
    public AppCompatEditText getEditText() {
        // Returns the view itself, since there is no separate inner field.
        return this;
    }

    /** Empties the box. */
    public void clearSearch() {
        setText("");
    }
}
