/*
 * Binds the market "my" screen: static tables map five view slots, with the included title bar in
 * slot 2 and the tab and pager in 3 and 4, and the constructor hands these to MarketBindingBase. A
 * dirty-flag word, guarded by this object's lock, is set by invalidateAll and by title-bar changes
 * and is cleared by executeBindings. Each of these steps is also passed on to the included
 * title-bar binding. The activity variable is only stored, and executeBindings never reads it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketMyActivity;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MarketMyBinding extends MarketBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are five slots: root 0, content 1, the included titleBar 2, tab 3 and viewpager 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1, the content layout, holds the include, and the title-bar binding inflated from
        // include_market_titlebar lands in slot 2.
        sIncludes.setIncludes(1, new String[]{"include_market_titlebar"}, new int[]{2}, new int[]{R.layout.include_market_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_tab, 3);
        sViewsWithIds.put(R.id.my_viewpager, 4);
    }

    @NonNull
    public final LinearLayout mRootLayout;
    @NonNull
    public final LinearLayout mContentLayout;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x4 before the
     * constructor returns.
     */
    public long mDirtyFlags = -1L;

    public MarketMyBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // mapBindings walks the view tree once and fills a five-element array by these tables, and
        // the second constructor casts each slot, so the tables, casts and layout must agree.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    public MarketMyBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // 1 is the number of observed local fields. The titleBar is field 0 in onFieldChange.
        super(_bindingComponent, _root, 1
                , (IncludeMarketTitlebarBinding) _bindings[2]
                , (ScrollIndicatorView) _bindings[3]
                , (ViewPager) _bindings[4]
        );
        this.mRootLayout = (LinearLayout) _bindings[0];
        // The binding tags that mapBindings relied on are cleared once the views are resolved, and
        // setRootTag then ties the root view to this binding.
        this.mRootLayout.setTag(null);
        this.mContentLayout = (LinearLayout) _bindings[1];
        this.mContentLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();

    }

    private boolean onTitlebarChanged(IncludeMarketTitlebarBinding TitlebarBinding, int fieldId) {
        // Only a whole-object change (BR._all) of the title bar is taken; any other field id
        // returns false and requests no rebind.
        if (fieldId == com.lanvaria.udiao685216.BR._all) {
            synchronized (this) {
                // Bit 0x1 marks a titleBar change and 0x4 marks invalidateAll. executeBindings
                // clears both.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The title bar is invalidated separately because this binding's flags do not cover its
        // bindings.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included titleBar counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is routed to setActivity; any other id returns false and changes
        // nothing.
        if (2 == variableId) {
            setActivity((MarketMyActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable MarketMyActivity activity) {
        // The dirty flags are left untouched, so this call schedules no rebind on its own.
        this.mActivity = activity;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, matching the count of 1 given to the base
        // constructor.
        switch (localFieldId) {
            case 0:
                return onTitlebarChanged((IncludeMarketTitlebarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so that the included titleBar observes with the same owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The titleBar's pending bindings run after this binding's flags are cleared.
        executeBindingsOn(titleBar);
    }
}
