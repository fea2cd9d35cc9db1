/*
 * Shows diary check-in totals as cards. Each bind fills four text views, found by id in the
 * item_diary_count layout, from the total's getters. It then sets a click listener that passes the
 * binding, item and position to the itemBinder inherited from BindingAdapter. Nothing else happens
 * on a tap.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.DiaryHomeModule;

/**
 * Check-in totals (month, year, all time) in the diary: one card per total with its check-in
 * days, fish count and weight. Tapping a card hands it to the ItemBinder's bind.
 */
public class HistoryAdapter extends BindingAdapter<DakaCountBinding, DiaryHomeModule.DataBean.TotalBean> {

    public HistoryAdapter(Context context, ItemBinder<DakaCountBinding, DiaryHomeModule.DataBean.TotalBean> itemBinder) {
        super(context, itemBinder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_diary_count;
    }

    @Override
    public void bindItem(final BindingViewHolder holder, final DiaryHomeModule.DataBean.TotalBean item, final int position) {
        // The views are looked up by id on each bind rather than through typed binding fields, so
        // the four ids must exist in item_diary_count.
        View root = holder.binding.getRoot();
        ((TextView) root.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) root.findViewById(R.id.tv_daka)).setText(item.getCard());
        ((TextView) root.findViewById(R.id.tv_count)).setText(item.getNumber());
        ((TextView) root.findViewById(R.id.tv_weight)).setText(item.getWeight());
        // A new listener is set on every bind and replaces the one a recycled card had, so a tap
        // always carries the current item and position.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no itemBinder, taps do nothing.
                if (itemBinder != null) {
                    itemBinder.bind(holder.binding, item, position);
                }
            }
        });
    }
}
