/*
 * A labelled form row that shows a title plus either an editable field or a read-only text line,
 * chosen once by a layout flag. The constructors that take attributes read the title, hint and
 * mode, then build the layout through initView; the other members all work on the binding it
 * creates. In text mode the hint is shown as real text, so getText treats that exact text as
 * empty. Taps on the row reach the registered listener through the data-binding handler.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.lanvaria.udiao685216.R;
import com.elreria.baselib.widget.BaseRelativeLayout;

import unnamed.EditItemBinding;

public class EditItemView extends BaseRelativeLayout {

    public EditItemClickListener listener;
    public String title = "";
    public String hint = "";
    public boolean useEditText = false;
    public EditItemBinding binding;

    public EditItemView(Context context) {
        super(context);
    }

    public EditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EditItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads the styled attributes by position (index 2 is the title, 1 the hint, 0 the edit flag),
     * then calls initView, so the fields are set before the layout reads them.
     * TypedArray.getString returns null for an absent attribute, which replaces the empty
     * defaults.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditItemView);
        title = typedArray.getString(2);
        hint = typedArray.getString(1);
        useEditText = typedArray.getBoolean(0, false);
        typedArray.recycle();
        initView();
    }

    /**
     * Reached through the layout's handler binding; only the cl_edit view forwards a click, and
     * nothing happens when no listener is set.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.cl_edit:
                if (listener != null) {
                    listener.onEditItemClick();
                }
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The binding is attached to this layout, and setHandler lets the layout's click bindings
        // call onClick.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_edit, this, true);
        binding.setHandler(this);
        binding.tvTitle.setText(title);
        // Only one of the two views is ever visible; setText later picks its target by checking
        // which one that is.
        if (useEditText) {
            binding.etContent.setHint(hint);
            binding.tvContent.setVisibility(GONE);
            binding.etContent.setVisibility(VISIBLE);
        } else {
            binding.etContent.setVisibility(GONE);
            binding.tvContent.setText(hint);
            binding.tvContent.setVisibility(VISIBLE);
        }

        // Returning true consumes a hardware Enter; IME actions return false and get the default
        // handling.
        binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Soft keyboard actions arrive without a key event
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    public EditText getEt() {
        return binding.etContent;
    }

    /**
     * In text mode the hint fills tvContent as placeholder text, so text equal to it counts as
     * empty: with hint "Select", a row still showing "Select" returns "".
     */
    public String getText() {
        if (useEditText)
            return binding.etContent.getText().toString();
        else {
            if (binding.tvContent.getText().toString().equals(hint))
                return "";
            else
                return binding.tvContent.getText().toString();
        }
    }

    public void setEditItemClickListener(EditItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * In text mode the text must not be null, because isEmpty is called on it; an empty value gets
     * the lighter grey and anything else the darker grey.
     */
    public void setText(String text) {
        if (binding.etContent.getVisibility() == View.VISIBLE)
            binding.etContent.setText(text);
        else {
            binding.tvContent.setText(text);
            if (text.isEmpty())
                binding.tvContent.setTextColor(Color.parseColor("#999999"));
            else
                binding.tvContent.setTextColor(Color.parseColor("#333333"));
        }
    }

    public interface EditItemClickListener {
        void onEditItemClick();
    }
}
