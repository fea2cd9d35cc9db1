/*
 * Filters each edit of a number field so it holds only digits and one decimal point, and stops
 * typing after the point once two digits follow it. Deletions pass, with one exception, and other
 * insertions are kept only if the resulting text parses as a double.
 */
package com.lanvaria.udiao685216.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  限制EditText只能输入数字和小数点，且小数点后只能输入2位
 */

public class EditInputFilter implements InputFilter {

    public static final String DECIMAL_POINT = ".";
    //保留的小数点位数
    public static final int DECIMAL_PLACES = 2;

    //正则匹配（用户输入的只能为数字和小数点）
    public Pattern decimalPattern = Pattern.compile("([0-9]|\\.)*");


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
        String sourceString = source.toString();
        String destString = dest.toString();

        // An empty source is a deletion; removing from position 0 while the point is at index 1
        // inserts "0", so deleting the 5 in "5.3" leaves "0.3".
        if (TextUtils.isEmpty(sourceString)) {
            //逻辑分析：以删除操作的时候，不用处理。特殊情况“.1”这类型更改为"0.1"
            if (dstart == 0 && destString.indexOf(DECIMAL_POINT) == 1) {
                return "0";
            }
            return "";
        }

        //用户输入的字符是否是数字和小数点
        Matcher matcher = decimalPattern.matcher(source);

        //当输入框已经有了小数点的时候，就不能再输入小数点了。
        if (destString.contains(DECIMAL_POINT)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (DECIMAL_POINT.equals(sourceString)) {
                    return "";
                }
                int index = destString.indexOf(DECIMAL_POINT);
                // length counts the point too: "3.14" gives index 1 and length 3, so digits typed
                // after the point are refused, while "3.1" gives 2 and still accepts one.
                int length = destString.trim().length() - index;
                //如果当前位置超过了预设的值，就不能输入
                if (length > DECIMAL_PLACES && dstart > index) {
                    return "";
                }
            }
        } else {
            //之前没有小数点
            if (!matcher.matches()) {
                return "";
            } else {
                // A lone point or "0" is accepted here without the parse check below.
                if (DECIMAL_POINT.equals(sourceString)) {
                    return DECIMAL_POINT;
                }
                if ("0".equals(sourceString)) {
                    return "0";
                }
            }
        }

        // Parses the text as it would look after the edit, so pasting "1.2.3" into a field with no
        // point fails here.
        try {
            Double.parseDouble
                (destString.substring(0, dstart) + sourceString + destString.substring(dend, destString.length()));
        } catch (NumberFormatException e) {
            return "";
        }
        //根据上面的判断，都没有触发，那么返回原来的字符就行
        return source.subSequence(start, end);
    }
}
