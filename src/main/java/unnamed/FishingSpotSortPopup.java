/*
 * Shows a drop-down popup listing three sort options for fishing spots. Tapping one writes a
 * sort-type code into the shared FishingSpotListparam instance, refreshes the list, calls the
 * confirm callback and closes the popup. The list is built in the constructor, and show() anchors
 * the popup below the given view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.FishingSpotSortAdapter;
import com.lanvaria.udiao685216.bean.FishingSpotListparam;

import java.util.ArrayList;

//钓场排序
public class FishingSpotSortPopup extends BasePopup {
    /**
     * Shared by all instances and filled once in the static block; adapter positions index into
     * it, so its order must match the switch in setupList.
     */
    public static ArrayList<String> sortOptions = new ArrayList<>();

    private BasePopup.OnPopupListener popupListener;
    private View anchorView;
    private FishingSpotSortAdapter adapter;
    private ConfirmCallback confirmCallback;

    static {
        sortOptions.add("最新发布");
        sortOptions.add("离我最近");
        sortOptions.add("评论最多");
    }

    public FishingSpotSortPopup(Context context, View anchorView) {
        super(context, R.layout.popup_fishingspot_sort, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchorView = anchorView;

        setupList();
    }

    private void setupList() {
        RecyclerView mRvBox = getContentView().findViewById(R.id.rv_list);
        mRvBox.setLayoutManager(new LinearLayoutManager(context));

        adapter = new FishingSpotSortAdapter();
        adapter.setNewData(sortOptions);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions map to sort codes out of order: position 0 sets 2, position 1 sets 1,
                // position 2 sets 3. Any other position leaves the sort type unchanged but still
                // confirms and dismisses.
                switch (position) {
                    case 0:
                        FishingSpotListparam.getFishSpotListParamInstance().setSortType(2);
                        break;
                    case 1:
                        FishingSpotListparam.getFishSpotListParamInstance().setSortType(1);
                        break;
                    case 2:
                        FishingSpotListparam.getFishSpotListParamInstance().setSortType(3);
                        break;
                }
                FishingSpotSortPopup.this.adapter.notifyDataSetChanged();
                // Requires setConfirmCallback to have been called before any item is tapped.
                confirmCallback.onConfirm();
                getPopupWindow().dismiss();
            }
        });
        mRvBox.setAdapter(adapter);
        popupWindow.setAnimationStyle(R.style.animTranslate_top);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {

    }

    public void show() {
        popupWindow.showAsDropDown(anchorView, 0, 0);
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }
}
