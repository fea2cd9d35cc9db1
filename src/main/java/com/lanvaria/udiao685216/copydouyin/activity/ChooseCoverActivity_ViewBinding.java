/*
 * Binds a ChooseCoverActivity to its views. It finds the picker, the back and done buttons, both
 * layouts, the two hint texts and the preview image, writes them into the activity's fields, and
 * routes clicks on back and done to onViewClicked. The two clicked views are kept in fields so
 * unbind can detach their listeners.
 */
package com.lanvaria.udiao685216.copydouyin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.copydouyin.BitmapScrollPicker;

public class ChooseCoverActivity_ViewBinding implements Unbinder {
    public ChooseCoverActivity target;

    public View backView;
    public View doneView;

    /**
     * Uses the window's decor view as root, so the activity's content view must already be set or
     * the required lookups throw.
     */
    @UiThread
    public ChooseCoverActivity_ViewBinding(ChooseCoverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCoverActivity_ViewBinding(final ChooseCoverActivity target, View source) {
        this.target = target;

        View view;
        target.picker04Horizontal = Utils.findRequiredViewAsType(source, R.id.picker_04_horizontal, "field 'picker04Horizontal'", BitmapScrollPicker.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener ignores a tap that follows another too closely, so a double tap
        // on back or done runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
        target.done = Utils.castView(view, R.id.done, "field 'done'", SuperTextView.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
        target.borderText = Utils.findRequiredViewAsType(source, R.id.border_text, "field 'borderText'", TextView.class);
        target.thumbLayout = Utils.findRequiredViewAsType(source, R.id.thumb_layout, "field 'thumbLayout'", RelativeLayout.class);
        target.selectedImg = Utils.findRequiredViewAsType(source, R.id.selected_img, "field 'selectedImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCoverActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest means a repeated unbind throws at the check above rather
        // than touching nulled fields.
        this.target = null;

        target.picker04Horizontal = null;
        target.back = null;
        target.done = null;
        target.titleLayout = null;
        target.textHint = null;
        target.borderText = null;
        target.thumbLayout = null;
        target.selectedImg = null;

        // Listeners are removed from the kept views, not from target.back and target.done, because
        // those fields were just set to null.
        backView.setOnClickListener(null);
        backView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
