/*
 * Builds a bottom-bar tab for the pager tab strip: a vertical column holding a 24dp icon over an
 * 11sp title fills the frame, and an 8dp message dot sits above it. setChecked is the one place
 * that applies state, picking the checked or default drawable and text color from the fields.
 * initialize, setDefaultDrawable and setSelectedDrawable store a drawable and then call
 * setChecked(checked), so the state now shown is repainted. The text-color setters repaint only
 * when their color belongs to the state now shown.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.elreria.baselib.DensityUtil;

import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A bottom tab of the main screens: an icon over a title, each with a default and a checked look,
 * and a red dot when the tab has unread messages.
 */
public class SpecialTab extends BaseTabItem {

    public ImageView icon;
    public TextView title;
    public RoundMessageView messages;
    public Drawable defaultDrawable;
    public Drawable checkedDrawable;
    /**
     * Both text colors start equal, so checking the tab changes only its icon until a setter gives
     * them different colors.
     */
    public int defaultTextColor = 0x56000000;
    public int checkedTextColor = 0x56000000;
    public boolean checked;

    public SpecialTab(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        int iconSize = DensityUtil.dpToPx(context, 24.0F);
        column.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        column.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The column fills the whole frame and centers its children, so icon and title sit in the
        // middle of the tab.
        addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        messages = new RoundMessageView(context);
        int dotSize = DensityUtil.dpToPx(context, 8.0F);
        // The dot hangs from the top center, and a left margin of one icon width moves its center
        // right by that much. At 2x density the margin is 48px, so the dot's center lands 48px
        // right of the tab's center, 24px past the icon's right edge.
        LayoutParams dotParams = new LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.leftMargin = iconSize;
        addView(messages, dotParams);
    }

    /**
     * Sets the icons of both states and the title; the tab shows its default state until checked.
     */
    public void initialize(@DrawableRes int defaultRes, @DrawableRes int checkedRes, String titleText) {
        defaultDrawable = ContextCompat.getDrawable(getContext(), defaultRes);
        checkedDrawable = ContextCompat.getDrawable(getContext(), checkedRes);
        title.setText(titleText);
        // Calling setChecked with the current flag applies the new drawables. Before any
        // setChecked call the flag is false, so the default look shows.
        setChecked(checked);
    }

    public void setTextDefaultColor(@ColorInt int color) {
        defaultTextColor = color;
        if (!checked) {
            title.setTextColor(color);
        }
    }

    public void setTextCheckedColor(@ColorInt int color) {
        checkedTextColor = color;
        if (checked) {
            title.setTextColor(color);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        icon.setImageDrawable(checked ? checkedDrawable : defaultDrawable);
        title.setTextColor(checked ? checkedTextColor : defaultTextColor);
    }

    @Override
    public void setMessageNumber(int number) {
        // Only whether the count is positive is kept, because the dot shows no number. Zero or a
        // negative count hides it.
        messages.setHasMessage(number > 0);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        messages.setHasMessage(hasMessage);
    }

    @Override
    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        defaultDrawable = drawable;
        setChecked(checked);
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        checkedDrawable = drawable;
        setChecked(checked);
    }

    @Override
    public String getTitle() {
        // Reads back whatever the TextView holds, so it reflects both initialize and setTitle.
        return title.getText().toString();
    }
}
