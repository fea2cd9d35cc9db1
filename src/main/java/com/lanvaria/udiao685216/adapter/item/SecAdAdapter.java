/*
 * Binds the home flash-sale pager cards and decides which card plays its animation: only the card
 * whose item id equals the selected item's id animates. Changing the selection or the lock rebinds
 * every card.
 */
package com.lanvaria.udiao685216.adapter.item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.market.MaketDiscountListModule;
import com.lanvaria.udiao685216.widget.SecAdItemPagerView;

public class SecAdAdapter extends BaseQuickAdapter<MaketDiscountListModule.MarketDiscountItemModule, BaseViewHolder> {

    public boolean animationLocked = false;

    public SecAdAdapter() {
        super(R.layout.item_secad);
    }

    public void setAnimationLocked(boolean animationLocked) {
        this.animationLocked = animationLocked;
        notifyDataSetChanged();
    }

    public MaketDiscountListModule.MarketDiscountItemModule selectedItem;

    public MaketDiscountListModule.MarketDiscountItemModule getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(MaketDiscountListModule.MarketDiscountItemModule selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, MaketDiscountListModule.MarketDiscountItemModule item) {
        SecAdItemPagerView secAdItemPagerView = helper.getView(R.id.secad_item);
        secAdItemPagerView.setFromHome(true);
        secAdItemPagerView.setData(item);
        // While locked, setShowAnim is not called at all, so each card keeps the animation state
        // from its last unlocked bind.
        if(!animationLocked){
            if (selectedItem != null) {
                secAdItemPagerView.setShowAnim(item.getId().equals(selectedItem.getId()));
            }else {
                // With no selection, no card animates.
                secAdItemPagerView.setShowAnim(false);
            }
        }
    }
}
