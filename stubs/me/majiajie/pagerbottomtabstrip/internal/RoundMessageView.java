// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip, not served): the red dot of an
// unread message, shown while there is one.
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RoundMessageView extends View {

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        setBackground(dot);
        setVisibility(INVISIBLE);
    }

    public void setHasMessage(boolean hasMessage) {
        setVisibility(hasMessage ? VISIBLE : INVISIBLE);
    }
}
