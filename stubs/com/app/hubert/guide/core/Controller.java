/*
 * Stand-in for NewbieGuide's Controller (com.app.hubert:NewbieGuide, not served): shows the guide pages one
 * after the other over the activity (a dimmed layer with holes at the highlighted views and the page's
 * layout), counts the showings per label in the "NewbieGuide" preferences, and removes the guide.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {

    private final Builder builder;
    private final SharedPreferences preferences;
    private FrameLayout parent;
    private GuideLayout current;
    private int pageIndex;

    Controller(Builder builder) {
        this.builder = builder;
        this.preferences = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        int shown = preferences.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= builder.showCounts) {
            return;
        }
        parent = (FrameLayout) builder.activity.getWindow().getDecorView();
        parent.post(() -> {
            // With no pages this stub returns silently, while NewbieGuide's Controller throws an
            // IllegalStateException.
            if (builder.guidePages.isEmpty() || builder.activity.isFinishing()) {
                return;
            }
            pageIndex = 0;
            showPage(builder.guidePages.get(0));
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onShowed(this);
            }
            preferences.edit().putInt(builder.label, shown + 1).apply();
        });
    }

    private void showPage(GuidePage page) {
        current = new GuideLayout(builder.activity, page);
        parent.addView(current, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void nextPage() {
        if (current != null) {
            parent.removeView(current);
            current = null;
        }
        pageIndex++;
        if (pageIndex < builder.guidePages.size()) {
            showPage(builder.guidePages.get(pageIndex));
        } else if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    /** Removes the guide now. */
    public void remove() {
        if (current == null) {
            return;
        }
        parent.removeView(current);
        current = null;
        pageIndex = builder.guidePages.size();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    /** One page: dims the screen except at its highlights and shows its layout. */
    private final class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint dim = new Paint();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] location = new int[2];
        private final int[] own = new int[2];

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            dim.setColor(page.getBackgroundColor());
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            if (page.getLayoutResId() != 0) {
                View content = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
                addView(content);
                for (int id : page.getClickToDismissIds()) {
                    View v = content.findViewById(id);
                    if (v != null) {
                        v.setOnClickListener(x -> nextPage());
                    }
                }
            }
            if (page.isEverywhereCancelable()) {
                setOnClickListener(x -> nextPage());
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawRect(0, 0, getWidth(), getHeight(), dim);
            getLocationInWindow(own);
            for (HighLight highLight : page.getHighLights()) {
                View view = highLight.getView();
                view.getLocationInWindow(location);
                float left = location[0] - own[0] - highLight.getPadding();
                float top = location[1] - own[1] - highLight.getPadding();
                RectF rect = new RectF(left, top, left + view.getWidth() + 2 * highLight.getPadding(),
                        top + view.getHeight() + 2 * highLight.getPadding());
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                        break;
                }
            }
        }
    }
}
