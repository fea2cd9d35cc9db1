/*
 * Stacks the text and a switch below it. setContent resets to the collapsed state and shows the
 * text without a limit. After layout it checks the real line count, folding to COLLAPSED_LINES and
 * showing the switch only when the text is longer. Clicking the switch flips expanded and the line
 * limit.
 */
package com.elreria.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text folded to COLLAPSED_LINES lines with a "全文"/"收起" switch under it when it is longer.
 */
public class ExpandLayout extends LinearLayout {
    public static final int COLLAPSED_LINES = 3;
    public final TextView contentView;
    public final TextView switchView;
    /**
     * Reset to false by every setContent, so new text always starts folded.
     */
    public boolean expanded = false;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setMaxLines(COLLAPSED_LINES);
        switchView = new TextView(context);
        switchView.setTextColor(Color.parseColor("#1E9EFF"));
        switchView.setVisibility(GONE);
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                switchView.setText(expanded ? "收起" : "全文");
            }
        });
        addView(contentView);
        addView(switchView);
    }

    public void setContent(String content) {
        expanded = false;
        // The limit is lifted before the text is set; otherwise getLineCount could never exceed
        // COLLAPSED_LINES and the switch would never appear.
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setText(content);
        switchView.setText("全文");
        switchView.setVisibility(GONE);
        // post delays the check until the text has been laid out; before that getLineCount returns
        // 0.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // Measured unfolded first, then folded when it runs past the limit.
                if (contentView.getLineCount() > COLLAPSED_LINES) {
                    contentView.setMaxLines(COLLAPSED_LINES);
                    switchView.setVisibility(VISIBLE);
                }
            }
        });
    }
}
