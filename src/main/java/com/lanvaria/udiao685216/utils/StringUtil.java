/*
 * Stateless string helpers for an Android UI. They build image URLs from an ID and a timestamp,
 * returning any input that already contains "http" unchanged, and they trim ASCII and wide spaces
 * and convert between half-width and full-width characters. They also format counts and durations,
 * and build colored SpannableString notices. The gift and win builders assemble the full message
 * first, then use indexOfString to find each segment before coloring it. formatCount relies on
 * isNumeric for validation and appends the wanUnit and yiUnit suffixes.
 */
package com.lanvaria.udiao685216.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lanvaria.udiao685216.bean.GiftInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Suffixes appended by formatCount after dividing by 10^8 and 10^4 respectively.
     */
    public static final String yiUnit      = "亿";
    public static final String wanUnit = "万";
    /**
     * Code points compared by isWhitespaceChar, which trimWhitespace uses; besides the ASCII space
     * they cover the ideographic space and several Unicode spaces that String.trim leaves in
     * place.
     */
    public static final int spaceChar = 0x20;
    public static final int ideographicSpace = 0x3000;
    public static final int noBreakSpace = 160;
    public static final int enSpace      = 8194;
    public static final int emSpace      = 8195;
    public static final int fourPerEmSpace = 8197;
    public static final int thinSpace     = 8201;
    /**
     * formatCount declares BigDecimal locals named tenThousand and hundredMillion, which shadow
     * these Double constants inside that method.
     */
    public static final Double tenThousand = 10000d; // 1万 10^4
    public static final Double million = 1000000d; // 百万 10^6
    public static final Double hundredMillion = 100000000d; // 1亿 10^8

    /**
     * Treats null the same as an empty list, so callers need no separate null check.
     */
    public static boolean isListEmpty(List<?> list) {
        if (list == null || list.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both arguments must be non-empty, otherwise "" is returned. An ID containing "http" anywhere
     * counts as a finished URL. For example, userID "42" with ts "9" gives ".../face/42_9_1.jpg".
     */
    public static String buildFaceUrl(String userID, String ts){
        if (userID != null && ts != null && !TextUtils.isEmpty(userID) && !TextUtils.isEmpty(ts)){
            if (userID.contains("http")){
                return userID;
            } else {
                return "http://img.media.example/face/"+userID+"_"+ts+"_1.jpg";
            }
        } else {
            return "";
        }
    }

    /**
     * Same rules as buildFaceUrl, but the name has no numeric suffix: "42" and "9" give
     * ".../back/42_9.jpg".
     */
    public static String buildBackUrl(String dyrenID, String ts){
        if (dyrenID != null && ts != null && !TextUtils.isEmpty(dyrenID) && !TextUtils.isEmpty(ts) && dyrenID.length()>0){
            if (dyrenID.contains("http")){
                return dyrenID;
            } else {
                return "http://img.media.example/back/"+dyrenID+"_"+ts+".jpg";
            }
        } else {
            return "";
        }
    }

    public static int indexOfThirdSlash(String str){
        Pattern pattern = Pattern.compile("/");
        Matcher m = pattern.matcher(str);

        int i = 0;
        while (m.find()) {
            i++;

            if (i == 3)
                break;
        }
        return i == 3 ? m.start() : -1;
    }

    public static String removeAppMarker(String s) {
        String res = s;

        // "udiaotest" must be removed before "udiao"; in the reverse order "xudiaotesty" would
        // become "xtesty" instead of "xy".
        if (res.contains("udiaotest")) {
            res = res.replace("udiaotest","");
        }

        if (res.contains("udiao")) {
            res = res.replace("udiao","");
        }

        return res;
    }

    /**
     * Same contract as buildFaceUrl, but the file name ends in "_2.jpg".
     */
    public static String buildPhotoUrl(String picID, String ts) {
        if (picID != null && ts != null && !TextUtils.isEmpty(picID) && !TextUtils.isEmpty(ts)) {
            if (picID.contains("http")){
                return picID;
            } else {
                return "http://img.media.example/photo/"+picID+"_"+ts+"_2.jpg";
            }
        } else {
            return "";
        }
    }

    public static boolean isEmptyString(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Returns positions as strings. Each search restarts one character after the previous hit, so
     * overlapping matches count: "aaa" with "aa" gives ["0","1"].
     */
    public static List<String> indexesOf(String str, String s) {
        int beginIndex = str.indexOf(s);

        List<String> idx = new ArrayList<>();

        while (beginIndex != -1) {
            idx.add(beginIndex + "");
            beginIndex = str.indexOf(s, beginIndex + 1);
        }

        return idx;
    }

    /**
     * 去除字符串首尾的空格
     * @param str
     * @return
     */
    public static String trimSpaces(String str) {
        // String.trim strips every leading and trailing char at or below U+0020. Unlike
        // trimWhitespace, it keeps ideographic and no-break spaces. Null or empty input comes back
        // as is.
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            String s = str.trim();
            while (s.startsWith(" ")) {
                s = s.substring(1, s.length()).trim();
            }
            while (s.endsWith(" ")) {
                s = s.substring(0, s.length() - 1).trim();
            }
            return s;
        }

    }

    /**
     * 是否是空格
     * @param c
     * @return
     */
    public static boolean isWhitespaceChar(final char c) {
        return (c == spaceChar || c == ideographicSpace || c == noBreakSpace
                || c == enSpace || c == emSpace || c == fourPerEmSpace || c == thinSpace);
    }

    /**
     * 去除字符串首尾的空格（包括中文空格）。
     * @param str
     * @return
     */
    public static String trimWhitespace(String str) {

        // Null or empty input is returned unchanged rather than converted.
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            char[] chars = str.toCharArray();
            int len = chars.length;
            int st = 0;
            while (st < len && isWhitespaceChar(chars[st])) {
                st++;
            }
            while (st < len && isWhitespaceChar(chars[len - 1])) {
                len--;
            }
            return (st > 0 || len < chars.length) ? str.substring(st, len) : str;
        }
    }

    /**
     * 计算文本在view上展示的长度(不考虑绘制时内间距和外间距的影响)
     * @param textView
     * @return
     */
    public static int measureTextWidth(TextView textView){
        if (textView == null){
            return 0;
        } else {
            // Measures with the view's own paint, so its text size and typeface apply; the float
            // width is truncated toward zero.
            String   value   = textView.getText().toString();
            TextPaint paint   = textView.getPaint();
            return (int) paint.measureText(value);
        }
    }

    public static List<String> findAllMatches(String input, String pattern) {
        List<String> allResult = new ArrayList<>();

        // The pattern is compiled on every call; each whole match (group 0) is collected in order,
        // and no match gives an empty list.
        Pattern p = Pattern.compile (pattern);
        Matcher m = p.matcher (input);
        while(m.find ())
            allResult.add(m.group());

        return allResult;
    }

    /**
     * 构建头像图片地址
     * @param userId
     * @param ts
     * @return
     */
    public static String toFaceImageUrl(String userId, String ts) {
        // Unlike buildFaceUrl, there is no null or empty check; a null userId throws
        // NullPointerException, and ts is concatenated as given.
        if (userId.indexOf("http") >= 0) {
            return userId;
        } else {
            return "http://img.media.example/face/" + userId + "_" + ts + "_1.jpg";
        }
    }

    /**
     * 根据图片ID列表构建图片地址
     * @param images
     * @param ts
     * @return
     */
    public static List<String> toImageUrls(List<String> images, String ts) {
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).indexOf("http") < 0) {
                String[] param = images.get(i).split("\\|");
                images.set(i, "http://img" + param[0] + ".media.example/image/" + param[1] + "_" + ts + "_3.jpg");
            }
        }
        return images;
    }

    /**
     * 根据图片ID构建图片地址
     * @param image
     * @param ts
     * @return
     */
    public static String toImageUrl(String image, String ts) {
        // Single-ID form of toImageUrls, with the same "server|id" format and the same failure
        // when "|" is absent.
        if (image.indexOf("http") >= 0) {
            return image;
        } else {
            String[] param = image.split("\\|");
            return "http://img" + param[0] + ".media.example/image/" + param[1] + "_" + ts + "_3.jpg";
        }
    }

    /**
     * 判断字符串是否是数字0~9
     * @param str
     * @return
     */
    public static boolean isNumeric(String str){
        // "[0-9]*" also matches the empty string, so "" is numeric here; formatCount checks the
        // length separately.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 半角转全角
     * @param input String.
     * @return 全角字符串.
     */
    public static String toFullWidth(String input) {
        // Null gives "" rather than null.
        if (input == null) {
            return "";
        } else {
            char c[] = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                // Space (32) maps to U+3000. Every other char below 127 is shifted up by 65248;
                // 'A' (65) becomes 65313, the full-width A.
                if (c[i] == 32) {
                    c[i] = (char) 12288;
                } else if (c[i] < 127) {
                    c[i] = (char) (c[i] + 65248);
                }
            }
            return new String(c);
        }
    }

    /**
     * 返回整段文字为绿色的SpannableString对象
     * @param str
     * @return SpannableString
     */
    public static SpannableString highlightGreen(String str) {

        SpannableString spanText = new SpannableString(str);
        // The span covers the whole string, from 0 to its length.
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#01ff0d")), 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    /**
     * 不为空
     * @param s
     * @return
     */
    public static boolean isNonEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        if (s.length() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Returns -1 when str is absent; the spannable builders use the first occurrence.
     */
    public static int indexOfString(String superStr, String str) {
        return superStr.indexOf(str);
    }

    /**
     * 格式化时间长度（格式00:00:00）
     * @param totalSeconds
     * @return
     */
    public static String formatDuration(int totalSeconds) {
        // Hours are never wrapped at 24 and each part is zero-padded to two digits. 3725 gives
        // hour 1, min 125/60 = 2 and second 5, producing "01:02:05"; 360000 gives "100:00:00".
        String hourString = "";
        int hour = totalSeconds / 3600;
        if (hour > 9) {
            hourString = hour + "";
        } else {
            hourString = "0" + hour;
        }

        String minString = "";
        int min = (totalSeconds % 3600) / 60;
        if (min > 9) {
            minString = min + "";
        } else {
            minString = "0" + min;
        }

        String secondString = "";
        int second = (totalSeconds % 3600) % 60;
        if (second > 9) {
            secondString = second + "";
        } else {
            secondString = "0" + second;
        }

        return (hourString + ":" + minString + ":" + secondString);
    }

    /**
     * 礼物通知信息
     * @param nickName 赠送礼物用户昵称
     * @param gift 礼物
     * @param giftCount 连击数
     * @return SpannableString
     */
    public static SpannableString buildGiftMessage(String nickName, GiftInfo gift, int giftCount) {
        // Builds the plain text first, then places spans using indexes found in it. The name span
        // ends one char past the nickname so that it includes the full-width colon. For nick "Al",
        // gift "Rose" and count 3, the text is "Al：送出Rose3连击". The spans are 0–3 ("Al："), 3–11
        // ("送出Rose3连") and 9–12 ("3连击"). Indexes come from first occurrences, so a nickname
        // containing the later phrase would shift those spans.
        StringBuilder message = new StringBuilder(nickName);
        SpannableString spannableString;
        if (gift.type == GiftInfo.Type.FullScreenGift) {
            String s = "：豪气送出" + gift.name;
            message.append(s);

            int nickIndex = indexOfString(message.toString(), nickName);
            // In the full-screen text "豪气送出" is four chars, so gift.name.length() + 4 ends exactly
            // at the end of the name.
            int gValueIndex = indexOfString(message.toString(), "豪气送出" + gift.name);

            spannableString = new SpannableString(message.toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8AC6FF")),nickIndex, nickIndex + nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fdd000")),gValueIndex, gValueIndex + gift.name.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String s = "：送出" + gift.name + giftCount + "连击";
            message.append(s);

            int nickIndex = indexOfString(message.toString(), nickName);
            int gValueIndex = indexOfString(message.toString(), "送出" + gift.name);
            // Located by text search; the index is the first place count plus "连击" appears.
            int gCountIndex = indexOfString(message.toString(), giftCount + "连击");

            spannableString = new SpannableString(message.toString());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8AC6FF")),nickIndex, nickIndex + nickName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fdd000")),gValueIndex, gValueIndex + gift.name.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8AC6FF")),gCountIndex, gCountIndex + (giftCount + "连击").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * 抢到钓币的通知信息
     * @return
     */
    public static SpannableString buildWinMessage(String nickName, String moneyValue){
        // For "Al" and "5" the text is "Al 抢到了5钓币（可提现）". The name span covers only "Al", and the
        // money span covers "5钓币（可提现）" through the end.
        StringBuilder message = new StringBuilder(nickName);
        message.append(" 抢到了");
        StringBuilder sb = new StringBuilder(moneyValue);
        sb.append("钓币（可提现）");
        message.append(sb.toString());

        int nickIndex = indexOfString(message.toString(), nickName);
        int moneyIndex = indexOfString(message.toString(), sb.toString());

        SpannableString spannableString = new SpannableString(message.toString());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8AC6FF")),nickIndex, nickIndex + nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8AC6FF")),moneyIndex, moneyIndex + sb.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    /**
     * 格式化计数：小于1万原样显示，1万至1亿以万为单位，1亿及以上以亿为单位
     * @param count 原始计数
     * @param is999Plus 为true时大于等于1000显示为999+
     * @return 返回格式化后的计数
     */
    public static String formatCount(String count, Boolean is999Plus) {
        StringBuffer outCount = new StringBuffer();
        String equalFigure = "";
        String unit        = "";
        // Non-digit or empty input short-circuits to "0"; the labeled block is only a scope and
        // changes nothing.
        if(!isNumeric(count) || count.length() == 0){
            countTag:{
                outCount.append("0");
                return outCount.toString();
            }
        }
        if(is999Plus == null){
            is999Plus = false;
        }

        BigDecimal nineHundredNinetyNine = new BigDecimal("1000"); // 999的边界值是1000
        BigDecimal tenThousand = new BigDecimal("10000"); // 1万 10^4
        BigDecimal hundredMillion = new BigDecimal("100000000"); // 1亿 10^8

        BigDecimal bigDecimal = new BigDecimal(count);

        // In 999+ mode, any value at or above 1000 becomes "999+". Smaller values return the
        // original text, so "007" stays "007".
        if(is999Plus){
            countTag:{
                if(bigDecimal.compareTo(nineHundredNinetyNine)==0 ||
                        bigDecimal.compareTo(nineHundredNinetyNine) == 1){
                    outCount.append("999+");
                    return outCount.toString();
                }else{
                    outCount.append(count);
                    return outCount.toString();
                }
            }
        }else{
            // 小于1万直接显示
            if (bigDecimal.compareTo(tenThousand) == -1) {
                outCount.append(bigDecimal.toString());
            }
            // 10^4～10^8，除10^4，表述为万
            else if ((bigDecimal.compareTo(tenThousand) == 0 && bigDecimal.compareTo(tenThousand) == 1) ||
                    bigDecimal.compareTo(hundredMillion) == -1) {
                // Dividing by a power of ten always terminates, so the exact divide cannot throw;
                // 12345 gives "1.2345".
                equalFigure = bigDecimal.divide(tenThousand).toString();
                unit = wanUnit;
            }
            // 大于或等于10^8，为1亿，表述为亿
            else if (bigDecimal.compareTo(hundredMillion) == 0 || bigDecimal.compareTo(hundredMillion) == 1) {
                equalFigure = bigDecimal.divide(hundredMillion).toString();
                unit = yiUnit;
            }
        }
        if(!"".equals(equalFigure)){
            // Keeps at most one decimal digit by truncation, not rounding, and drops it when it is
            // 0. "1.2345" becomes "1.2万", "1.05" becomes "1万", 19999 becomes "1.9万" and 250000000
            // becomes "2.5亿".
            int point = equalFigure.indexOf(".");
            // 若无小数点，则取整数位
            if(point == -1){
                outCount.append(equalFigure);
                outCount.append(unit);
            }else{
                if(!equalFigure.substring(point+1,point+2).equals("0")){
                    outCount.append(equalFigure.substring(0,(point+1+1)));
                    outCount.append(unit);
                }else{
                    outCount.append(equalFigure.substring(0,point));
                    outCount.append(unit);
                }
            }
        }

        // The buffer is non-empty in every shown path, so this "0" is a fallback.
        if(outCount.length() == 0){
            return "0";
        }else{
            return outCount.toString();
        }
    }



    /**
     * 全角转半角
     * @param input String.
     * @return 半角字符串
     */
    public static String toHalfWidth(String input) {
        // Inverse of toFullWidth: U+3000 maps to space, and 65281..65374 shift down by 65248;
        // 65313 becomes 'A' (65). Other chars are kept as they are.
        if (input == null) {
            return "";
        } else {
            char c[] = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (c[i] == 12288) {
                    c[i] = (char) 32;
                } else if (c[i] > 65280 && c[i] < 65375) {
                    c[i] = (char) (c[i] - 65248);
                }
            }
            return new String(c);
        }
    }

    /**
     * Every element gets a trailing comma, and the last one is then removed; ["a","b"] gives
     * "a,b". A null element is appended as "null" by StringBuilder.
     */
    public static String joinWithComma(ArrayList<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String tag : list) {
            builder.append(tag).append(",");
        }
        // drop the trailing comma; an empty list has none
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }
}
