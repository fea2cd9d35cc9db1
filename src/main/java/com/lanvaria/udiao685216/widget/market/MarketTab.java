/*
 * Renders one bottom-navigation tab for the tab-strip library: an icon, a title, a message count
 * and a "new" badge inflated from market_tab. The strip calls setChecked, which swaps between the
 * stored selected and default drawables and title colors and records the state. Each drawable
 * setter updates the icon at once only when the icon matches the current state. Click listeners
 * are attached to the inflated child rather than to this view.
 */
package com.lanvaria.udiao685216.widget.market;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class MarketTab extends BaseTabItem {

    //选中的文字颜色
    public int checkedTextColor = 0x56000000;
    //未选中的文字颜色
    public int defaultTextColor = 0x56000000;

    public final TextView titleView;
    public final TextView messageView;
    public final SuperTextView newBadge;
    public Drawable defaultDrawable;
    public Drawable selectedDrawable;

    public ImageView icon;

    public boolean checked;

    public MarketTab(Context context) {
        this(context, null);
    }

    public MarketTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches market_tab as this view's first child, which setOnClickListener relies on.
        LayoutInflater.from(context).inflate(R.layout.market_tab, this, true);

        icon = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.messages);
        newBadge = findViewById(R.id.new_str);
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        defaultDrawable = drawable;
        if (!checked) {
            icon.setImageDrawable(defaultDrawable);
        }
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        selectedDrawable = drawable;
        if (checked) {
            icon.setImageDrawable(selectedDrawable);
        }
    }

    /**
     * Stores both drawables and hides the badge, but leaves the icon unchanged until the next
     * setChecked.
     */
    public void setIconsAndTitle(@DrawableRes int defaultDrawable, @DrawableRes int selectedDrawable, String mTitle) {
        this.defaultDrawable = ContextCompat.getDrawable(getContext(), defaultDrawable);
        this.selectedDrawable = ContextCompat.getDrawable(getContext(), selectedDrawable);
        titleView.setText(mTitle);
        newBadge.setVisibility(GONE);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public String getTitle() {
        return titleView.getText().toString();
    }

    @Override
    public void setChecked(boolean checked) {
        // The checked field is recorded after drawing, so the drawable setters see the new state
        // from then on.
        if (checked) {
            icon.setImageDrawable(selectedDrawable);
            titleView.setTextColor(checkedTextColor);
        } else {
            icon.setImageDrawable(defaultDrawable);
            titleView.setTextColor(defaultTextColor);
        }
        this.checked = checked;
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        messageView.setVisibility(hasMessage ? VISIBLE : GONE);
    }

    @Override
    public void setMessageNumber(int num) {
        // Caps the shown number at 99, so 150 shows "99"; visibility is controlled separately by
        // setHasMessage.
        if (num > 99) {
            num = 99;
        }
        messageView.setText(num + "");
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        // Registers on the inflated root child; if there is no child, the listener is dropped.
        View view = getChildAt(0);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setTextDefaultColor(@ColorInt int color) {
        this.defaultTextColor = color;
    }

    /**
     * Both colors start equal, so checked and unchecked titles look alike until these setters are
     * used; a new color applies at the next setChecked.
     */
    public void setTextCheckedColor(@ColorInt int color) {
        this.checkedTextColor = color;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action falls through to the default touch handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

}
