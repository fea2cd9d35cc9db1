// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip, not served): the bottom tab bar.
// custom() starts a builder; addItem adds tabs side by side of equal width, enableAnimateLayoutChanges
// animates their layout changes, build() lays them out and returns their controller.
package me.majiajie.pagerbottomtabstrip;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class PageNavigationView extends FrameLayout {

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public class CustomBuilder {
        private final List<BaseTabItem> items = new ArrayList<>();
        private boolean animateLayoutChanges;

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        public CustomBuilder enableAnimateLayoutChanges() {
            animateLayoutChanges = true;
            return this;
        }

        public NavigationController build() {
            LinearLayout bar = new LinearLayout(getContext());
            bar.setOrientation(LinearLayout.HORIZONTAL);
            if (animateLayoutChanges) {
                bar.setLayoutTransition(new LayoutTransition());
            }
            for (BaseTabItem item : items) {
                bar.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            removeAllViews();
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return new NavigationController(items);
        }
    }
}
