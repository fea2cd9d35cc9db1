/*
 * Date and time helpers that parse strings with SimpleDateFormat patterns, convert between second
 * and millisecond Unix timestamps, and turn moments into relative Chinese labels: a time for
 * today, a yesterday label, a weekday, or a dated form. The relative formatters compare the moment
 * with local midnight today, then step a Calendar back one day, then five more, then to January 1
 * to pick a bucket. The day-offset checks parse Chinese-style dates with a per-thread formatter
 * and compare day of year only within the same year. Parse failures are printed and become 0, an
 * empty string or null, except in the methods that declare ParseException.
 */
package com.lanvaria.udiao685216.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Return codes of getDayOffset: the day difference itself for yesterday, today and tomorrow,
     * and DAY_OTHER for anything else, including dates in another year.
     */
    public static final int DAY_PAST = -1;
    public static final int DAY_TODAY = 0;
    public static final int DAY_FUTURE = 1;
    public static final int DAY_OTHER = 10000;


    //线程独享
    public static ThreadLocal<SimpleDateFormat> threadLocalFormat = new ThreadLocal<>();


    /**
     * 返回星期
     *
     * @param date
     * @return
     */
    public static String getWeekDay(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDays starting from Sunday.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }

        return weekDays[w];
    }

    /**
     * 获得指定时间与当前时间间隔的秒值
     *
     * @param time1 时间
     * @param style 时间风格
     * @return 间隔秒数
     */
    public static long secondsAgo(String time1, String style) {
        long date = 0;
        if (time1 != null) {
            Date d1;
            Date d2;

            try {
                SimpleDateFormat f = new SimpleDateFormat(
                        (style == null ? "yyyy-MM-dd HH:mm:ss" : style));
                d1 = f.parse(time1);
                d2 = new Date();

                // The result is positive for past times: a time parsed as 90 seconds before now
                // gives 90, and a future time gives a negative count. Null or unparsable input
                // leaves it at 0.
                if (d1 != null)
                    date = (d2.getTime() - d1.getTime()) / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 转成Unix时间戳，通用yyyy-MM-dd HH:mm:ss格式
     *
     * @param time
     * @param style
     * @return
     */
    public static long parseToUnixSeconds(String time, String style) {
        long date = 0;
        if (time != null) {
            Date d1;

            try {
                SimpleDateFormat f = new SimpleDateFormat(
                        (style == null ? "yyyy-MM-dd HH:mm:ss" : style));
                d1 = f.parse(time);
                // Parsing uses the device's default time zone, so the same string yields different
                // seconds in different zones. Null or unparsable input returns 0.
                if (d1 != null)
                    date = d1.getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 友好的格式化时间，短格式，仅显示时间信息
     * 如今天显示具体时间点，昨天显示昨天，一周内显示星期几，更早显示具体日期
     *
     * @param unixTimeInSeconds 秒单位的unix时间戳
     * @return
     */
    public static String formatTimeSmart(long unixTimeInSeconds) {
        if (unixTimeInSeconds == 0) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // A value of exactly 10 digits is taken as seconds and scaled to milliseconds by adding
        // three zeros. Any other length is used as milliseconds already.
        if (("" + unixTimeInSeconds).length() == 10) {
            unixTimeInSeconds = unixTimeInSeconds * 1000;
        }
        calendar.setTimeInMillis(unixTimeInSeconds);
        Date theMoment = calendar.getTime();
        Calendar now = Calendar.getInstance();
        // now becomes local midnight at the start of today, and anything after it is shown as
        // HH:mm.
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        String result = "";
        if (now.before(calendar)) {
            result = new SimpleDateFormat("HH:mm").format(theMoment);
        } else {
            // now is midnight yesterday. A moment from then up to today's midnight shows only the
            // yesterday label, with no time.
            now.add(Calendar.DATE, -1);
            if (now.before(calendar)) {
                DateFormat format = new SimpleDateFormat("HH:mm");
                result = "昨天";
            } else {
                boolean lastWeekFlag = false;
                // now is six midnights back. If today is Friday, moments from Saturday through
                // Wednesday fall in this bucket and show their weekday name.
                now.add(Calendar.DATE, -5);
                if (now.before(calendar)) {
                    lastWeekFlag = true;
                }
                if (lastWeekFlag) {
                    result = getWeekDayName(calendar.get(Calendar.DAY_OF_WEEK))
                            + "";
                } else {
                    DateFormat format = null;
                    // Jumps to January 1 of the year that now falls in after the six-day step.
                    // Later moments get month/day plus HH:mm, and earlier ones also get the year.
                    now.set(Calendar.DATE, 1);
                    now.set(Calendar.MONTH, 0);
                    if (now.before(calendar)) {
                        format = new SimpleDateFormat("M/d ");
                        result = format.format(theMoment)
                                + new SimpleDateFormat("HH:mm").format(theMoment);
                    } else {// 今年之前的显示具体年月信息
                        format = new SimpleDateFormat("yyyy/M/d ");
                        result = format.format(theMoment)
                                + new SimpleDateFormat("HH:mm").format(theMoment);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 从具体的日期时间格式确定星期信息，格式yyyy-MM-dd HH:mm:ss
     *
     * @param dateTime
     * @return
     */
    public static String getWeekDayFromDateTime(String dateTime) {
        // Expects the full yyyy-MM-dd HH:mm:ss form; a string that does not parse gives an empty
        // result.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date date = sdf.parse(dateTime);

            return getWeekDay(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 从日期中确定星期信息
     *
     * @param date
     * @return
     */
    public static String getWeekDayFromDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // Only the leading yyyy-MM-dd is parsed and any trailing text such as a time is
            // ignored. A string that does not parse gives an empty result.
            Date dt = sdf.parse(date);

            return getWeekDay(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 从日期时间中提取出：时分
     *
     * @param dateTime
     * @return
     */
    public static String getHourMinute(String dateTime) {
        // Takes the part after the first space and keeps its first five characters, so "yyyy-MM-dd
        // 13:45:00" gives "13:45". Input with no space or a shorter time part throws.
        return dateTime.split(" ")[1].substring(0, 5);
    }

    /**
     * 计算时间距离1970.1.1 08:00:00的秒数
     *
     * @param datetime yyyy-MM-dd HH:mm格式值
     * @return
     */
    public static Long parseMinutesSince1970(String datetime) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        long minutes = 0;

        try {
            Long fromTime = dateFormat.parse(datetime).getTime();
            // The reference string parses as 08:00 local time on the epoch day; its trailing
            // seconds are ignored because parsing stops where the pattern ends.
            Long beginTime = dateFormat.parse("1970-1-1 08:00:00").getTime();

            // The value is a difference in seconds, not minutes: an input one hour after the
            // reference gives 3600. Unparsable input gives 0.
            minutes = Long.parseLong(fromTime.toString()) / 1000
                    - Long.parseLong(beginTime.toString()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return minutes;
    }

    /**
     * 格式化时间显示信息
     *
     * @param unixTimeInSeconds 秒单位的unixtime
     * @return
     */
    public static String formatChatTime(long unixTimeInSeconds) {
        if (unixTimeInSeconds == 0) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // Expects seconds: unlike formatTimeSmart, there is no digit-length check, so every input
        // is multiplied by 1000.
        calendar.setTimeInMillis(unixTimeInSeconds * 1000);

        Date theMoment = calendar.getTime();
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 23);
        now.set(Calendar.MINUTE, 59);

        // now becomes local midnight today, the boundary of the time-only bucket; the later steps
        // mirror formatTimeSmart.
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        String result = "";
        if (now.before(calendar)) {
            result = new SimpleDateFormat("HH:mm").format(theMoment);
        } else {
            now.add(Calendar.DATE, -1);
            if (now.before(calendar)) {
                result = "昨天";
            } else {
                boolean lastWeekFlag = false;
                now.add(Calendar.DATE, -5);
                if (now.before(calendar)) {
                    lastWeekFlag = true;
                }
                if (lastWeekFlag) {
                    result = getWeekDayName(calendar.get(Calendar.DAY_OF_WEEK))
                            + "";
                } else {
                    // Both branches give year/month/day with no time. Calendar months start at 0,
                    // hence the +1.
                    now.set(Calendar.DATE, 1);
                    now.set(Calendar.MONTH, 0);
                    if (now.before(calendar)) {
                        result = calendar.get(Calendar.YEAR) + "/"
                                + (calendar.get(Calendar.MONTH) + 1) + "/"
                                + calendar.get(Calendar.DAY_OF_MONTH);
                    } else {// 今年之前的显示具体年月信息
                        result = calendar.get(Calendar.YEAR) + "/"
                                + (calendar.get(Calendar.MONTH) + 1) + "/"
                                + calendar.get(Calendar.DAY_OF_MONTH);
                    }
                }
            }
        }

        return result;
    }

    /**
     * 计算两个时间之差，格式为 时:分:秒
     *
     * @param d1
     * @param d2
     * @return
     */
    public static String formatDuration(Date d1, Date d2) {
        // The difference is d1 minus d2. Whole days are split off and not shown, and fields are
        // not zero-padded, so 26 hours gives "2:0:0" and 1 h 5 min 3 s gives "1:5:3". If d2 is
        // later, the fields come out negative.
        long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60))
                / (1000 * 60);
        long seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000;
        return hours + ":" + minutes + ":" + seconds;
    }

    /**
     * 友好的格式化时间（用于聊天消息显示）
     * 如今天显示上午/下午的时间点，昨天显示昨天加时间点，更早显示具体日期
     *
     * @param unixTimeInSeconds 秒单位的unix时间戳
     * @return
     */
    public static String formatMessageTime(long unixTimeInSeconds) {
        if (unixTimeInSeconds == 0) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();

        // Uses the same rule as formatTimeSmart: 10 digits are seconds, any other length is
        // milliseconds.
        calendar.setTimeInMillis(("" + unixTimeInSeconds).length() == 10 ? unixTimeInSeconds * 1000 : unixTimeInSeconds);
        Date theMoment = calendar.getTime();
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        String result = "";
        if (now.before(calendar)) {
            // Today's times get the morning or afternoon prefix before a 12-hour time, so 14:05
            // becomes the afternoon prefix plus "2:05".
            result = prefixAmPm(calendar, new SimpleDateFormat("h:mm").format(theMoment));
        } else {
            now.add(Calendar.DATE, -1);
            if (now.before(calendar)) {
                result = "昨天 " + prefixAmPm(calendar, new SimpleDateFormat("h:mm").format(theMoment));
            } else {
                // There is no weekday bucket here: after yesterday it goes straight to January 1
                // of yesterday's year, with month/day for this year and the full date for earlier
                // years.
                now.set(Calendar.DATE, 1);
                now.set(Calendar.MONTH, 0);
                if (now.before(calendar)) {
                    result = new SimpleDateFormat("M月d日").format(theMoment) + prefixAmPm(calendar, new SimpleDateFormat("h:mm").format(theMoment));
                } else {// 今年之前的显示具体年月信息
                    result = new SimpleDateFormat("yyyy/M/d ").format(theMoment) + prefixAmPm(calendar, new SimpleDateFormat("h:mm").format(theMoment));
                }
            }
        }

        return result;
    }

    /**
     * 如果是13位的，缩减到10位的
     *
     * @param unixTime
     * @return
     */
    public static long normalizeToSeconds(long unixTime) {
        // Only exactly 13 digits are divided, e.g. 1234567890123 becomes 1234567890. Every other
        // length is returned unchanged.
        if (("" + unixTime).length() == 13) {
            unixTime = unixTime / 1000;
        }
        return unixTime;
    }

    /**
     * 根据小时给时间加上上午或下午前缀
     *
     * @return
     */
    public static String prefixAmPm(Calendar calendar, String time) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 12 to 23 get the afternoon prefix, and hours 0 to 11 get the morning one.
        if (hour > 11) {
            return "下午 " + time;
        }
        return "上午 " + time;
    }

    /**
     * 指定时间和当前时间的友好输出
     *
     * @param time1 时间
     * @param style 时间风格
     * @return
     */
    public static String formatFriendlyTime(String time1, String style) {
        String date = "";
        if (time1 != null) {
            Date d1;
            try {
                SimpleDateFormat f = new SimpleDateFormat(
                        (style == null ? "yyyy-MM-dd HH:mm:ss" : style));
                d1 = f.parse(time1);
                Date now = new Date();

                SimpleDateFormat tf = new SimpleDateFormat("yyyy");
                SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");

                // 本年时间
                Date thisYear = new Date(tf.parse(tf.format(now)).getTime());
                // 本天时间
                Date todayDate = new Date(dfs.parse(dfs.format(now)).getTime());
                // 昨天时间
                Date yesterIpsDate = new Date(todayDate.getTime() - (1 * 24 * 60 * 60 * 1000));

                if (d1 != null) {
                    SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                    long diff = now.getTime() - d1.getTime();
                    // Order matters: anything before this year gets the full dated form first, so
                    // the minute and hour buckets apply only within the current year. A future
                    // time in this year has a negative diff and lands in the just-now bucket.
                    if (d1.before(thisYear)) {
                        SimpleDateFormat sdType = new SimpleDateFormat("yyyy年MM月dd日");
                        date = sdType.format(d1);
                    } else if (diff < (1000 * 60)) {// 一分钟以内
                        date = "刚刚";
                    } else if (diff < (1000 * 60 * 60)) {// 一小时以内
                        // diff / (1000 * 60) is long division before Math.ceil, so minutes round
                        // down: 150000 ms gives 2.
                        date = (int) (Math.ceil(diff / (1000 * 60))) + "分钟前";
                    } else if ((diff < (1000 * 60 * 60 * 24)) && d1.after(todayDate)) {// 今天
                        // Hours round down the same way, so 3 h 50 min gives 3. Only moments after
                        // today's midnight qualify.
                        date = (int) (Math.ceil(diff / (1000 * 60 * 60))) + "小时前";
                    } else if (d1.after(yesterIpsDate) && d1.before(todayDate)) {
                        date = "昨天  " + new SimpleDateFormat("HH:mm").format(d1);
                    } else {// 今年的
                        // Present-day second values have 10 digits, so formatTimeSmart scales them
                        // back to milliseconds before bucketing.
                        date = formatTimeSmart(d1.getTime() / 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }


    /**
     * 获取相对于今天的偏移量
     *
     * @param day 字符串，例如:2016年2月27日
     * @return -1、0、1或者其他10000
     * @throws ParseException 解析错误
     */
    public static int getDayOffset(String day) throws ParseException {
        //获取今天的日期
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        //获取目标日期
        Calendar target = Calendar.getInstance();
        target.setTime(getChineseDateFormat().parse(day));

        // Only dates in the current calendar year are compared, so on the first day of a year the
        // previous day gives DAY_OTHER rather than DAY_PAST.
        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {

            int todayInYear = today.get(Calendar.DAY_OF_YEAR);
            int targetInYear = target.get(Calendar.DAY_OF_YEAR);
            int offset = targetInYear - todayInYear;
            if (offset == DAY_PAST) {
                //昨天
                return DAY_PAST;
            } else if (offset == DAY_TODAY) {
                //今天
                return DAY_TODAY;
            } else if (offset == DAY_FUTURE) {
                //明天
                return DAY_FUTURE;
            }
        }
        return DAY_OTHER;
    }

    /**
     * 对比两个时间戳是否是同一天
     *
     * @param timeStamp1 时间戳1
     * @param timeStamp2 时间戳2
     * @return 两个时间戳，在同一天返回true，否则返回false
     */
    public static boolean isSameDay(long timeStamp1, long timeStamp2) {
        Calendar cal1 = Calendar.getInstance();
        // Both stamps are milliseconds and are compared by year and day of year in the default
        // time zone. For example, 23:59 and 00:01 on the next day are two minutes apart but not
        // the same day.
        cal1.setTimeInMillis(timeStamp1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeStamp2);

        int year1 = cal1.get(Calendar.YEAR);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);

        int year2 = cal2.get(Calendar.YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        return year1 == year2 && day1 == day2;
    }


    /**
     * 获取相对于今天的偏移量的描述
     *
     * @param day 字符串，例如:2016年2月27日
     * @return 日期的描述，例如:今天、明天、昨天
     */
    public static String getRelativeDayName(String day) {
        try {
            int offset = getDayOffset(day);

            // Offsets other than -1, 0 and 1 return the input string unchanged; unparsable input
            // returns null.
            switch (offset) {
                case DAY_PAST:
                    return "昨天";
                case DAY_TODAY:
                    return "今天";
                case DAY_FUTURE:
                    return "明天";
            }

            return day;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 传入的日期字符串是否是昨天
     *
     * @param day 传入的日期 例如：2016年3月10日
     * @return 如果传入的日期是昨天返回true，否则返回false
     * @throws ParseException 解析错误
     */
    public static boolean isYesterday(String day) throws ParseException {
        //获取今天的日期
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        //获取目标日期
        Calendar target = Calendar.getInstance();
        target.setTime(getChineseDateFormat().parse(day));

        // Uses the same year rule as getDayOffset, so the last day of the previous year never
        // counts as yesterday here.
        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {

            int todayInYear = today.get(Calendar.DAY_OF_YEAR);
            int targetInYear = target.get(Calendar.DAY_OF_YEAR);
            int offset = targetInYear - todayInYear;
            if (offset == DAY_PAST) {
                //昨天
                return true;
            }
        }
        return false;
    }


    /**
     * 获取中文的日期格式化
     *
     * @return
     */
    public static SimpleDateFormat getChineseDateFormat() {
        // The first call on each thread creates its formatter, and later calls on that thread
        // return the same instance.
        if (threadLocalFormat.get() == null) {
            threadLocalFormat.set(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA));
        }
        return threadLocalFormat.get();
    }

    /**
     * 传入的日期字符串是否是今天
     *
     * @param day 传入的日期 例如：2016年3月10日
     * @return 如果传入的日期是今天返回true，否则返回false
     * @throws ParseException 解析错误
     */
    public static boolean isToday(String day) throws ParseException {
        //获取今天的日期
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        //获取目标日期
        Calendar target = Calendar.getInstance();
        target.setTime(getChineseDateFormat().parse(day));

        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {

            int todayInYear = today.get(Calendar.DAY_OF_YEAR);
            int targetInYear = target.get(Calendar.DAY_OF_YEAR);
            int offset = targetInYear - todayInYear;
            if (offset == DAY_TODAY) {
                //今天
                return true;
            }
        }
        return false;
    }

    /**
     * 传入的时间戳是否在今天之后（同一年内）
     *
     * @param timeStamp 时间戳
     * @return 如果传入的时间在今年内且在今天之后返回true，否则返回false
     * @throws ParseException 解析错误
     */
    public static boolean isAfterToday(long timeStamp) throws ParseException {
        //获取今天的日期
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));

        //获取目标日期
        Calendar target = Calendar.getInstance();
        // timeStamp is in milliseconds. Any later day in the same year counts, e.g. tomorrow gives
        // offset 1.
        target.setTime(new Date(timeStamp));

        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {

            int todayInYear = today.get(Calendar.DAY_OF_YEAR);
            int targetInYear = target.get(Calendar.DAY_OF_YEAR);
            int offset = targetInYear - todayInYear;
            if (offset >= 1) {
                //今天之后
                return true;
            }
        }
        return false;
    }


    /**
     * 根据天（周几）查询中文（星期一）
     *
     * @param dayOfWeekInt Calendar.DAY_OF_WEEK 的值
     * @return 中文日期
     */
    public static String getWeekDayName(int dayOfWeekInt) {
        String dayOfWeekName = "";
        // Values outside 1 to 7 return an empty string.
        switch (dayOfWeekInt) {
            case 1:
                dayOfWeekName = "星期日";
                break;
            case 2:
                dayOfWeekName = "星期一";
                break;
            case 3:
                dayOfWeekName = "星期二";
                break;
            case 4:
                dayOfWeekName = "星期三";
                break;
            case 5:
                dayOfWeekName = "星期四";
                break;
            case 6:
                dayOfWeekName = "星期五";
                break;
            case 7:
                dayOfWeekName = "星期六";
                break;
        }

        return dayOfWeekName;
    }

}
