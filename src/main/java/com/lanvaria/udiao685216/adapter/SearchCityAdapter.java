/*
 * Lists cities as "province,city,county" text and, when a keyword is set, colors every occurrence
 * of that keyword. setKeyword must be called before the list is refreshed for new highlighting to
 * appear. The search helper returns match start offsets as strings, and convert parses them back
 * to ints to place the spans.
 */
package com.lanvaria.udiao685216.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.weatherusercity.CityContent;

import java.util.ArrayList;
import java.util.List;

public class SearchCityAdapter extends BaseQuickAdapter<CityContent, BaseViewHolder> {

    public String keyword;
    public SpannableString spannableString;
    public ArrayList<String> matchIndexes;

    public SearchCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SearchCityAdapter(@Nullable List<CityContent> data) {
        super(data);
    }

    public SearchCityAdapter(int layoutResId, @Nullable List<CityContent> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CityContent item) {
        // A null or empty keyword shows the plain text with no spans.
        if (TextUtils.isEmpty(keyword)) {
            helper.setText(R.id.text, item.province + "," + item.city + "," + item.county);
            return;
        }
        String content = item.province + "," + item.city + "," + item.county;
        List<String> lengthO = findMatchIndexes(content, keyword);
        spannableString = new SpannableString(content);

        // Each match start s gets a colored span from s to s plus the keyword length, exclusive at
        // both ends.
        for (int i = 0; i < lengthO.size(); i++) {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#00B5FF")),
                    Integer.parseInt(lengthO.get(i)),                 // 开始位置
                    Integer.parseInt(lengthO.get(i)) + keyword.length(),   // 截至位置
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE //设置属性
            );

        }
        helper.setText(R.id.text, spannableString);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Restarts indexOf one character past each hit, so overlapping matches are all found: content
     * "aaa" with key "aa" gives offsets 0 and 1. The list is also kept in matchIndexes and
     * replaced on every call.
     */
    private List<String> findMatchIndexes(String content, String key) {
        //  使用 indexOf() 方法查找下一个匹配位置的索引
        matchIndexes = new ArrayList<>();
        int fromIndex = content.indexOf(key);
        while (fromIndex != -1) {
            matchIndexes.add(fromIndex + "");
            // 将 fromIndex 更新为下一个可能的匹配位置
            fromIndex = content.indexOf(key, fromIndex + 1);
        }
        return matchIndexes;
    }
}
