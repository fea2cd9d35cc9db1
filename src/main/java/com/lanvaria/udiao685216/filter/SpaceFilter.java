package com.lanvaria.udiao685216.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * <p>过滤空格输入 </p>
 */

public class SpaceFilter implements InputFilter {


    /**
     * source 本次输入的字符
     * start source起始位置
     * end source末尾位置
     * dest 目标（即输入框显示的数据）
     * dstart dest起始位置 （删除为起始位置）
     * dend dest结束位置(删除为结束位置)
     */

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // Only a source that is exactly one space is dropped. Pasted text that contains spaces
        // passes. Null keeps the source unchanged.
        if (source.subSequence(start, end).toString().equals(" ")) {
            return "";
        }
        return null;
    }
}
