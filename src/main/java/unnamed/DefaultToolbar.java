/*
 * Builds a horizontal bar in code from three text views (cancel, title and confirm), padded by 16
 * dp worked out to pixels through DensityUtil. The picker reads the bar and the two buttons
 * through the Toolbar methods.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreria.baselib.DensityUtil;

/**
 * The picker's default bar: 取消 (cancel) on the left, an empty title in the middle, 确定 (confirm) on
 * the right. It is built for the given root and added to it by the picker.
 */
public class DefaultToolbar implements Toolbar {

    public LinearLayout toolbarView;
    public TextView cancelButton;
    public TextView titleView;
    public TextView confirmButton;

    public DefaultToolbar(LinearLayout parent) {
        Context context = parent.getContext();
        int padding = DensityUtil.dpToPx(context, 16.0F);
        toolbarView = new LinearLayout(context);
        toolbarView.setOrientation(LinearLayout.HORIZONTAL);
        toolbarView.setGravity(Gravity.CENTER_VERTICAL);
        cancelButton = createText(context, "取消", Color.GRAY, padding);
        titleView = createText(context, "", Color.BLACK, padding);
        titleView.setGravity(Gravity.CENTER);
        confirmButton = createText(context, "确定", Color.parseColor("#00C0FF"), padding);
        toolbarView.addView(cancelButton);
        // Width 0 with weight 1 lets the title take all the space between the buttons, which keeps
        // the buttons at the edges whatever the title's length.
        toolbarView.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        toolbarView.addView(confirmButton);
    }

    private static TextView createText(Context context, String text, int color, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        // The size is in sp. The vertical padding is half the side padding: 16 dp at density 3
        // gives 48 px on the sides and 24 px at the top and bottom.
        textView.setTextSize(16);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        return textView;
    }

    @Override
    public View getToolbarView() {
        return toolbarView;
    }

    @Override
    public View getCancelButton() {
        return cancelButton;
    }

    @Override
    public View getConfirmButton() {
        return confirmButton;
    }
}
