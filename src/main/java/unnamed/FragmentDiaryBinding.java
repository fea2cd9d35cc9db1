/*
 * Maps the diary tab's views into final fields. The layout has no variables or expressions, so a
 * rebind only clears the dirty flag. The public constructor runs mapBindings over the inflated
 * tree, which finds each view by id and places it at the array index that sViewsWithIds gives. The
 * private constructor then casts each slot into its field. Construction ends by tagging the root
 * with this binding and requesting one initial, empty rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.lanvaria.udiao685216.R;

/**
 * Data binding of fragment_diary, the fishing diary tab: the blurred background, and in the scroll
 * view the date, today's record card with count and weight, the punch button, the catch chart or
 * its placeholder, the card text, the history list and the share buttons.
 */
public class FragmentDiaryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * indexes 1 to 21.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.diary_content, 3);
        sViewsWithIds.put(R.id.date_text, 4);
        sViewsWithIds.put(R.id.today_record_card, 5);
        sViewsWithIds.put(R.id.catch_label, 6);
        sViewsWithIds.put(R.id.number_text, 7);
        sViewsWithIds.put(R.id.weight_text, 8);
        sViewsWithIds.put(R.id.today_record_info, 9);
        sViewsWithIds.put(R.id.punch_button, 10);
        sViewsWithIds.put(R.id.chart_container, 11);
        sViewsWithIds.put(R.id.chart, 12);
        sViewsWithIds.put(R.id.placeholder, 13);
        sViewsWithIds.put(R.id.card_text, 14);
        sViewsWithIds.put(R.id.history_entry, 15);
        sViewsWithIds.put(R.id.history_more, 16);
        sViewsWithIds.put(R.id.history_list, 17);
        sViewsWithIds.put(R.id.wechat_share, 18);
        sViewsWithIds.put(R.id.moments_share, 19);
        sViewsWithIds.put(R.id.qq_share, 20);
        sViewsWithIds.put(R.id.weibo_share, 21);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ConstraintLayout todayRecordCard;
    @NonNull
    public final TextView catchLabel;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView weightText;
    @NonNull
    public final TextView todayRecordInfo;
    @NonNull
    public final TextView punchButton;
    @NonNull
    public final FrameLayout chartContainer;
    @NonNull
    public final LineChart chart;
    @NonNull
    public final ImageView placeholder;
    @NonNull
    public final TextView cardText;
    @NonNull
    public final TextView historyEntry;
    @NonNull
    public final TextView historyMore;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final ImageView wechatShare;
    @NonNull
    public final ImageView momentsShare;
    @NonNull
    public final ImageView qqShare;
    @NonNull
    public final ImageView weiboShare;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDiaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array: the root plus the 21 mapped ids. It must exceed
        // the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentDiaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields the layout observes nothing, which is why onFieldChange never has
        // work to do.
        super(bindingComponent, root, 0);
        this.backgroundImage = (ImageView) bindings[1];
        this.scrollView = (NestedScrollView) bindings[2];
        this.content = (LinearLayout) bindings[3];
        this.dateText = (TextView) bindings[4];
        this.todayRecordCard = (ConstraintLayout) bindings[5];
        this.catchLabel = (TextView) bindings[6];
        this.numberText = (TextView) bindings[7];
        this.weightText = (TextView) bindings[8];
        this.todayRecordInfo = (TextView) bindings[9];
        this.punchButton = (TextView) bindings[10];
        this.chartContainer = (FrameLayout) bindings[11];
        // For example, R.id.chart maps to 12, so bindings[12] is cast to LineChart; an index that
        // points at a view of another type throws ClassCastException here.
        this.chart = (LineChart) bindings[12];
        this.placeholder = (ImageView) bindings[13];
        this.cardText = (TextView) bindings[14];
        this.historyEntry = (TextView) bindings[15];
        this.historyMore = (TextView) bindings[16];
        this.historyList = (RecyclerView) bindings[17];
        this.wechatShare = (ImageView) bindings[18];
        this.momentsShare = (ImageView) bindings[19];
        this.qqShare = (ImageView) bindings[20];
        this.weiboShare = (ImageView) bindings[21];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the root's plain tag once mapping is done, so getTag() on the root returns null
        // afterwards.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding or a later bind on
        // that view returns this instance instead of mapping again.
        setRootTag(root);
        // Schedules the first rebind. With no expressions it only resets mDirtyFlags to 0, after
        // which hasPendingBindings returns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones starting value with the single bit this layout uses;
            // hasPendingBindings only checks for a nonzero value.
            mDirtyFlags = 0x1L;
        }
        // requestRebind posts the rebind instead of running it now, so several invalidations
        // before the next frame collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means invalidateAll ran after the last executeBindings. This flag is
            // the only state to check, since the layout has no nested bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, since there are no expressions to evaluate and no views to
            // update.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the tab view is added to root; from a fragment's onCreateView,
        // pass false.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_diary, root, attachToRoot);
    }

    @NonNull
    public static FragmentDiaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view whose root layout_ attributes are ignored.
        return inflate(inflater, null, false);
    }

    public static FragmentDiaryBinding bind(@NonNull View view) {
        // The cast fails if the view belongs to another binding layout.
        return (FragmentDiaryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_diary);
    }
}
