/*
 * A bottom-bar tab item that draws only an icon. The checked flag decides which of two drawables
 * the icon shows, and each drawable setter refreshes the icon only when it matches the current
 * state. A click on the inflated root posts an EventMessage on the default EventBus, throttled by
 * ButtonUtil. Calls that set the title or the message badge do nothing.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.ButtonUtil;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventMessage;

public class SpecialTabRound extends BaseTabItem implements View.OnClickListener {

    public RelativeLayout root;
    public ImageView icon;
    public int defaultTextColor = 0x56000000;
    public int checkedTextColor = 0x56000000;
    public Drawable defaultDrawable;
    public Drawable selectedDrawable;
    public boolean checked;
    public Context context;

    /**
     * Both short constructors delegate to the three-argument one, which inflates the layout, so
     * root and icon exist once any constructor returns.
     */
    public SpecialTabRound(Context context) {
        this(context, null);
        this.context = context;
    }

    public SpecialTabRound(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * 初始化要显示的Drawable
     *
     * @param defaultRes  default状态的icon
     * @param selectedRes checked状态的icon
     */
    public void setDrawables(@DrawableRes int defaultRes, @DrawableRes int selectedRes) {
        // Only stores the drawables; the icon is not refreshed until setChecked runs.
        defaultDrawable = ContextCompat.getDrawable(getContext(), defaultRes);
        selectedDrawable = ContextCompat.getDrawable(getContext(), selectedRes);
    }

    public SpecialTabRound(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The inflated layout must provide root and icon. The click is registered on root
        // directly, not through this class's own setOnClickListener.
        LayoutInflater.from(context).inflate(R.layout.special_tab_round, this, true);
        root = (RelativeLayout) findViewById(R.id.root);
        root.setOnClickListener(this);
        icon = (ImageView) findViewById(R.id.icon);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ButtonUtil reports as too fast, with 1000 as its window argument, are
        // dropped before any event is posted.
        if (ButtonUtil.isFastClickWithin(1000)) return;
        EventBus.getDefault().post(new EventMessage(66));
    }

    /**
     * 设置Checked状态
     * 可在这里更改图标
     */
    @Override
    public void setChecked(boolean checked) {
        // If the drawables were never set, either branch clears the icon to null.
        if (checked) {
            icon.setImageDrawable(selectedDrawable);
        } else {
            icon.setImageDrawable(defaultDrawable);
        }

        this.checked = checked;
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        this.defaultDrawable = drawable;
        // Repaints only when the new drawable is the one the current state displays; otherwise it
        // is just kept for the next setChecked.
        if (!checked) {
            icon.setImageDrawable(drawable);
        }
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        this.selectedDrawable = drawable;
        if (checked) {
            icon.setImageDrawable(drawable);
        }
    }

    @Override
    public void setTitle(String title) {

    }

    public void setTextDefaultColor(@ColorInt int color) {
        this.defaultTextColor = color;
    }

    public void setTextCheckedColor(@ColorInt int color) {
        this.checkedTextColor = color;
    }

    @Override
    public String getTitle() {
        // Always an empty string, since setTitle stores nothing.
        return "";
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        // 这个控件不希望有这个功能，不用管这个函数。
    }

    @Override
    public void setMessageNumber(int number) {
        // 这个控件不希望有这个功能，不用管这个函数。
    }


    /**
     * Listeners passed here are discarded. Click behavior comes only from onClick, which the
     * constructor registers on root.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {

    }
}
