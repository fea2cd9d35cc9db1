// Stand-in for Allen SuperTextView (com.allen.supertextview:supertextview, not served): a row with a
// text on the left, one in the centre and one on the right. XML: attrs_allen_supertextview.xml.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvaria.udiao685216.R;

public class SuperTextView extends RelativeLayout {
    private final TextView leftView;
    private final TextView centerView;
    private final TextView rightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = addText(RelativeLayout.ALIGN_PARENT_START);
        centerView = addText(RelativeLayout.CENTER_IN_PARENT);
        rightView = addText(RelativeLayout.ALIGN_PARENT_END);
        if (attrs != null) {
            // Only the three text strings are read; the library view's other attributes, such as
            // icons, colours and dividers, are ignored here.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AllenSuperTextView);
            leftView.setText(a.getString(R.styleable.AllenSuperTextView_sLeftTextString));
            centerView.setText(a.getString(R.styleable.AllenSuperTextView_sCenterTextString));
            rightView.setText(a.getString(R.styleable.AllenSuperTextView_sRightTextString));
            a.recycle();
        }
    }

    private TextView addText(int rule) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(text, params);
        return text;
    }

    public SuperTextView setCenterString(CharSequence text) {
        centerView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightView.setText(text);
        return this;
    }
}
