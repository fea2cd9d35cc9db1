/*
 * Stand-in for ActionSheetForAndroid's ActionSheet (com.baoyz.actionsheet:library, not served): a fragment
 * that slides a list of buttons and a cancel button over the bottom of its activity. Colours come from the
 * theme (ActionSheetStyleiOS7).
 */
package com.baoyz.actionsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ActionSheet extends Fragment {

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private String cancelTitle;
    private String[] otherTitles = new String[0];
    private boolean cancelableOnTouchOutside = true;
    private ActionSheetListener listener;
    private FrameLayout sheetView;
    private boolean dismissed = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // recreated by the FragmentManager without its titles and listener: not shown again
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        ViewGroup decor = (ViewGroup) requireActivity().getWindow().getDecorView();
        sheetView = buildView(requireActivity());
        // The sheet appears at once, where the library slides the panel up and fades the dim
        // background in.
        decor.addView(sheetView);
    }

    private FrameLayout buildView(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(R.styleable.ActionSheet);
        int panelColor = a.getColor(R.styleable.ActionSheet_actionSheetBackground, Color.TRANSPARENT);
        int buttonColor = a.getColor(R.styleable.ActionSheet_otherButtonBackground, Color.WHITE);
        int otherColor = a.getColor(R.styleable.ActionSheet_otherButtonTextColor, 0xFF1E82FF);
        int cancelColor = a.getColor(R.styleable.ActionSheet_cancelButtonTextColor, 0xFF1E82FF);
        a.recycle();
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x88000000);
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss(true);
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(new ColorDrawable(panelColor));
        int pad = (int) (10 * density);
        panel.setPadding(pad, pad, pad, pad);
        panel.setClickable(true);
        for (int i = 0; i < otherTitles.length; i++) {
            final int index = i;
            TextView button = button(context, otherTitles[i], otherColor, buttonColor, density);
            button.setOnClickListener(v -> {
                // onDismiss fires here, with isCancel false, before onOtherButtonClick; the
                // library calls onOtherButtonClick first and reports the dismissal later, when its
                // view is destroyed.
                dismiss(false);
                if (listener != null) {
                    listener.onOtherButtonClick(this, index);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density));
            lp.topMargin = i == 0 ? 0 : (int) density;
            panel.addView(button, lp);
        }
        if (cancelTitle != null) {
            TextView cancel = button(context, cancelTitle, cancelColor, buttonColor, density);
            cancel.setTypeface(Typeface.DEFAULT_BOLD);
            cancel.setOnClickListener(v -> dismiss(true));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density));
            lp.topMargin = pad;
            panel.addView(cancel, lp);
        }
        root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private static TextView button(Context context, String text, int textColor, int background, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(background);
        return button;
    }

    public void show(FragmentManager manager, String tag) {
        if (!dismissed || manager.isDestroyed()) {
            return;
        }
        dismissed = false;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void dismiss() {
        dismiss(true);
    }

    private void dismiss(boolean isCancel) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        // The view goes at once, with no slide-out animation as in the library.
        if (sheetView != null && sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        FragmentManager manager = getParentFragmentManager();
        if (!manager.isDestroyed()) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (listener != null) {
            listener.onDismiss(this, isCancel);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sheetView != null && sheetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private String cancelTitle;
        private String[] otherTitles = new String[0];
        private String tag = "actionSheet";
        private boolean cancelableOnTouchOutside = true;
        private ActionSheetListener listener;

        Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            this.cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            this.otherTitles = titles == null ? new String[0] : titles;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet();
            sheet.cancelTitle = cancelTitle;
            sheet.otherTitles = otherTitles;
            sheet.cancelableOnTouchOutside = cancelableOnTouchOutside;
            sheet.listener = listener;
            sheet.show(fragmentManager, tag);
            return sheet;
        }
    }
}
