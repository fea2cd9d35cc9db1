// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip, not served): a bottom tab; the
// app's tabs draw themselves for the checked state, their icons, title and message badge.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setChecked(boolean checked);

    public abstract void setMessageNumber(int number);

    public abstract void setHasMessage(boolean hasMessage);

    public abstract void setTitle(String title);

    public abstract void setDefaultDrawable(Drawable drawable);

    public abstract void setSelectedDrawable(Drawable drawable);

    public abstract String getTitle();

    /** Called when the tab, already selected, is selected again. */
    public void onRepeat() {
    }
}
