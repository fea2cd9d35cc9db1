package com.lanvaria.udiao685216.adapter.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.market.MaketDiscountListModule;
import com.lanvaria.udiao685216.widget.SecAdItemPagerView;
import com.lanvaria.udiao685216.widget.market.MarketSecGridView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

/**
 * One tab and one page per item group; gridViews.get(i) is the page for itemGroups.get(i), so both
 * lists must stay the same length and order.
 */
public class MarketSec2Adapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    public ArrayList<ArrayList<MaketDiscountListModule.MarketDiscountItemModule>>itemGroups = new ArrayList<>();
    public int selectedIndex = 0;
    public boolean noAnim ;
    public ArrayList<MarketSecGridView>gridViews = new ArrayList<>();
    public MaketDiscountListModule.MarketDiscountItemModule selectedItem;

    public void setNoAnim(boolean noAnim) {
        this.noAnim = noAnim;
            a();
    }

    @Override
    public int c() {
        // The page count comes from itemGroups alone, so gridViews has to be rebuilt whenever the
        // groups change.
        return itemGroups.size();
    }

    @Override
    public int a(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    public ArrayList<ArrayList<MaketDiscountListModule.MarketDiscountItemModule>> getItemGroups() {
        return itemGroups;
    }

    public MaketDiscountListModule.MarketDiscountItemModule getSelectedItem() {
        return selectedItem;
    }

    public void selectItem(int index ,MaketDiscountListModule.MarketDiscountItemModule item){
        this.selectedItem = item;
        // Every grid is hidden first, so afterwards exactly one grid, the one at index, is shown;
        // index must be below gridViews.size().
        for (int i = 0;i< gridViews.size();i++){
            MarketSecGridView view = gridViews.get(i);
            view.setShow(false);
        }
        gridViews.get(index).setShow(true);
        a();
    }

    @Override
    public View b(int position, View convertView, ViewGroup container) {
        if(convertView==null){
            convertView = LayoutInflater.from(App.instance.getContext()).inflate(R.layout.item_secad,container,false);
        }
        SecAdItemPagerView view = (SecAdItemPagerView) convertView.findViewById(R.id.secad_item);
        view.setFromHome(false);
        // The list of each group's first item is rebuilt on every call and position indexes it, so
        // every group needs at least one entry.
        ArrayList<MaketDiscountListModule.MarketDiscountItemModule> items = new ArrayList<>();
        if (itemGroups != null) {
            for (int i = 0;i< itemGroups.size() ;i++){
                if (itemGroups.get(i).get(0)!= null){
                    items.add(itemGroups.get(i).get(0));
                }
            }
        }
        view.setData(items.get(position));


            // With noAnim set, the animation flag is left untouched, so a reused view keeps
            // whatever flag it last had.
            if (!noAnim) {
                if (selectedItem!=null) {
                    // The tab matches the selection by id, not by object identity.
                    if (items.get(position).getId().equals(selectedItem.getId())) {
                        view.setShowAnim(true);
                    } else {
                        view.setShowAnim(false);
                    }
                } else {
                    view.setShowAnim(false);
                }
            }
        return convertView;
    }

    @Override
    public View a(int position, View convertView, ViewGroup container) {

        return gridViews.get(position);
    }



    /**
     * itemGroups must not be null; one new grid is built per group, in the same order.
     */
    public void setItemGroups(ArrayList<ArrayList<MaketDiscountListModule.MarketDiscountItemModule>> itemGroups, Context c) {
        this.itemGroups = itemGroups;
        // A new list replaces the old one, so grids built earlier are no longer reached by
        // selectItem.
        gridViews = new ArrayList<>();
        for (int i = 0;i< itemGroups.size();i++){
            MarketSecGridView view = new MarketSecGridView(c);
            view.setData(itemGroups.get(i));
            gridViews.add(view);
        }
        a();
    }
}
