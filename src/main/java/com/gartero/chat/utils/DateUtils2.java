/*
 * Static helpers that turn epoch timestamps and Date values into display strings, period
 * boundaries and day-level comparisons, plus a builder for a month's list of calendar-day
 * entities. The unit differs per method: some take milliseconds, others seconds, and the parse
 * helpers return seconds or milliseconds as strings, so each caller must match the unit the method
 * expects. The relative formatters read the clock and route a time through isToday, isYesterday,
 * isDaysAgo and isSameYearAsNow in a fixed order, and the first case that matches decides the
 * output. All calendar math uses the JVM default time zone except getEndOfDayMillis, which takes a
 * zone id.
 */
package com.gartero.chat.utils;

import com.gartero.chat.entity.UnfixedSettingCalendarDateEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds no fields. Every method builds its own Calendar or SimpleDateFormat on each call, so no
 * formatter or calendar state is shared between callers.
 */
public class DateUtils2 {


    /**
     * Takes milliseconds but returns seconds. getActualMaximum gives the length of the month the
     * timestamp falls in, so a 30-day month lands on day 30 and February on 28 or 29. The time is
     * then pushed to the last millisecond, which the division by 1000 truncates to 23:59:59.
     */
    public static long getEndOfMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // 跳到月末最大天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // 清除时间为最大时间 23:59:59.x
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis() / 1000;
    }


    /**
     * Same shape as getEndOfMonth, but the day is pinned to 15. It returns the last second of the
     * 15th of the timestamp's month, in seconds from a millisecond input, and the result is
     * earlier than the input when the input falls after the 15th.
     */
    public static long getMidMonthEnd(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // 跳到月中
        calendar.set(Calendar.DAY_OF_MONTH, 15);
        // 清除时间为最大时间 23:59:59.x
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis() / 1000;
    }


    /**
     * Unlike the month helpers, both input and output are in seconds. Calendar.add carries over
     * month and year boundaries, so the last day of a month moves to the 1st of the next, and the
     * local time of day is kept.
     */
    public static long getNextDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp * 1000L));
        calendar.add(Calendar.DAY_OF_MONTH, 1); // 天数+1
        return calendar.getTimeInMillis() / 1000;
    }


    /**
     * Takes milliseconds and returns seconds for 00:00:00 local time on the first day of the
     * previous month. It uses the deprecated Date setters, where getMonth is 0-based and getYear
     * counts from 1900. The day is set to 1 before the month changes, so a date such as the 31st
     * cannot overflow into the following month when the month is shortened.
     */
    public static long getPreviousMonthStart(long timestamp) {
        Date date = new Date(timestamp);
        date.setDate(1);
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);

        long lastMonthTimeStamp;
        // getMonth is 0-based, so only January (index 0) enters this branch, and setMonth(11)
        // selects December.
        if ((date.getMonth() - 1) < 0) {
            // 一月的上个月为上一年的十二月
            date.setYear(date.getYear() - 1);
            date.setMonth(11);
            lastMonthTimeStamp = date.getTime() / 1000;
        } else {
            date.setMonth(date.getMonth() - 1);
            lastMonthTimeStamp = date.getTime() / 1000;
        }

        // Both branches divide by 1000, so any milliseconds left over from the source timestamp
        // drop out of the result.
        return lastMonthTimeStamp;
    }

    /**
     * Formats the current moment as yyyy-MM-dd in the default time zone. java.sql.Date extends
     * java.util.Date, so the formatter still sees the full instant.
     */
    public static String getTodayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return dateFormat.format(new java.sql.Date(System.currentTimeMillis()));
    }

    /**
     * Gives the current local time to the minute. The pattern drops the seconds rather than
     * rounding them.
     */
    public static String getNowDateTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDateTime = sdf.format(new java.sql.Date(System.currentTimeMillis()));
        return nowDateTime;
    }


    /**
     * 根据给定时间戳(秒) 显示时间
     * 1分钟之内 1分钟
     * 1 - 60 分钟  X分钟
     * 60分钟以上   X小时
     */
    public static String[] getRelativeTimeParts(long timestamp) {
        // Input is seconds. Any difference under 60 reports 1 minute, including a negative one for
        // a future time. The later branches pass timestamp * 1000 because getMinutesSince and
        // getHoursSince take milliseconds, and both floor. For example, 5400 seconds ago gives v =
        // 5400, which takes the hour branch: 5,400,000 / 3,600,000 = 1, returned as {"1", "小时"}.
        long currentTimeStamp = System.currentTimeMillis() / 1000;
        long v = currentTimeStamp - timestamp; // 秒
        String[] strings = new String[2];

        if (v < 60) {
            // 小于一分钟修改为1分钟
            strings[0] = "1";
            strings[1] = "分钟";
        } else if (v < 60 * 60) {
            // 大于一分钟小于一小时，保留分钟
            strings[0] = String.valueOf(getMinutesSince(timestamp * 1000));
            strings[1] = "分钟";
        } else {
            // 大于一小时
            strings[0] = String.valueOf(getHoursSince(timestamp * 1000));
            strings[1] = "小时";
        }

        return strings;
    }


    /**
     * 显示给定时间段
     * <p>
     * 根据给定的两个时间戳，计算出它们之间的时间差，并将时间差转换为以分钟、小时或天为单位的格式化字符串。
     * <p>
     * 参数说明：
     * startTimeStamp: 开始时间戳，以秒为单位。
     * endTimeStamp: 结束时间戳，以秒为单位。
     * <p>
     * 返回值说明：
     * 如果开始时间和结束时间都为0，或者开始时间大于结束时间，则返回空字符串。
     * 如果时间差小于60秒，返回为1分钟。
     * 如果时间差小于1小时，返回时间差所对应的分钟数。
     * 如果时间差小于1天，返回时间差所对应的小时数。
     * 如果时间差超过1天，返回时间差所对应的天数。
     */
    public static String formatDuration(long startTimeStamp, long endTimeStamp) {
        // Both inputs are seconds. Only a pair of zeros is rejected as unset; a zero start with a
        // real end still yields a duration measured from the epoch. Each unit floors: v = 7200
        // gives 7200 / 3600 = 2 and "2小时", while v = 90000 (25 hours) reaches the day branch and
        // gives 90000 / 86400 = 1 and "1天".
        String duration = "";

        if (startTimeStamp == 0 && endTimeStamp == 0) {
            return duration;
        }

        if (startTimeStamp > endTimeStamp) {   // 此时间段不合法,返回""
            return duration;
        }

        // 说明开始时间和结束时间合法
        long v = endTimeStamp - startTimeStamp;

        if (v < 60) { // 小于60秒,修改为1分钟
            duration = "1分钟";
        } else if (v < 60 * 60) {   // 小于1小时,修改为X分钟
            duration = ((int) (v / 60) + "分钟");
        } else if (v < 60 * 60 * 24) {  // 大于1小时小于1天，修改为X小时
            duration = ((int) (v / (60 * 60)) + "小时");
        } else {    // 大于一天
            duration = ((int) (v / (60 * 60 * 24)) + "天");
        }

        return duration;
    }


    /**
     * Same rules as formatDuration, except that hours stay in use up to 48. Here v = 90000 gives
     * "25小时" instead of "1天". v = 200000 passes the 172800 bound and gives 200000 / 86400 = 2, so
     * "2天".
     */
    public static String formatDurationWithinTwoDays(long startTimeStamp, long endTimeStamp) {
        String duration = "";

        if (startTimeStamp == 0 && endTimeStamp == 0) {
            return duration;
        }

        if (startTimeStamp > endTimeStamp) {   // 此时间段不合法,返回""
            return duration;
        }

        // 说明开始时间和结束时间合法
        long v = endTimeStamp - startTimeStamp;

        if (v < 60) { // 小于60秒,修改为1分钟
            duration = "1分钟";
        } else if (v < 60 * 60) {   // 小于1小时,修改为X分钟
            duration = ((int) (v / 60) + "分钟");
        } else if (v < 60 * 60 * 2 * 24) {  // 大于1小时小于2天，修改为X小时
            duration = ((int) (v / (60 * 60)) + "小时");
        } else {    // 大于2天
            duration = ((int) (v / (60 * 60 * 24)) + "天"); // 向下取整天数
        }

        return duration;
    }
    /**
     * 获取指定时间的星期几 (星期天-星期六)
     */
    public static String getWeekdayName(Date createAt) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array from 周日. The array must stay in Sunday-first order.
        String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(createAt);
        int val = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekNames[val >= 0 ? val : 0];
    }

    /**
     * Single-character variant of getWeekdayName with the same Sunday-first indexing.
     * getCalendarDates uses it for each day's weekday.
     */
    public static String getWeekdayChar(Date createAt) {
        String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(createAt);
        int val = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekNames[val >= 0 ? val : 0];
    }


    /**
     * 获取指定时间距离当前过了多少小时
     * 获取发布动态过去的小时数
     */
    public static int getHoursSince(long pastMillis) {
        // Input is milliseconds. The difference is floored to whole hours, so 59 minutes gives 0,
        // and a future time gives zero or a negative count.
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - pastMillis; // 毫秒单位的差值
        return (int) (diff / (60 * 60 * 1000)); // 转换为小时
    }

    /**
     * True when the date falls on the local calendar day two days before today, whatever its time
     * of day.
     */
    public static boolean isDayBeforeYesterday(Date createAt) {
        return isDaysAgo(createAt, 2);
    }

    /**
     * Subtracts the day count from the current moment through Calendar, so month and year
     * boundaries are handled. It then compares only the year, month and day fields, so any time
     * within that local calendar day matches. A null d throws NullPointerException.
     */
    private static boolean isDaysAgo(Date d, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        Date day = calendar.getTime();
        return d.getYear() == day.getYear()
                && d.getMonth() == day.getMonth()
                && d.getDate() == day.getDate();
    }

    /**
     * 传入的时间是否为今天
     */
    public static boolean isSameDayAsToday(Date targetDate) {
        // 获取当前日期
        Date currentDate = new Date();

        // 将当前日期和传入日期转换为字符串格式进行比较
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Comparing yyyy-MM-dd strings matches on the local calendar day and ignores the time.
        // isToday reaches the same result by comparing Date fields.
        String currentDateStr = sdf.format(currentDate);
        String targetDateStr = sdf.format(targetDate);

        // 判断传入日期是否与当前日期相同
        return targetDateStr.equals(currentDateStr);
    }
    /**
     * 是否在当前时间之前
     */
    public static boolean isBeforeNow(Date date) {
        // Means strictly earlier than the moment of the call; an equal millisecond returns false.
        Date now = new Date();
        return date.before(now);
    }

    /**
     * 是否在当前月份
     */
    public static boolean isSameMonthAsNow(Date targetDate) {
        // Comparing yyyy-MM strings requires both year and month to match, so the same month in a
        // different year returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String targetMonth = sdf.format(targetDate);
        String currentMonth = sdf.format(new Date());
        return targetMonth.equals(currentMonth);

    }

    /**
     * Same year-and-month string comparison as isSameMonthAsNow, applied to two given dates.
     * Argument order does not affect the result.
     */
    public static boolean isSameMonth(Date date1, Date date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String currentMonth = sdf.format(date1);
        String targetMonth = sdf.format(date2);
        return targetMonth.equals(currentMonth);

    }

    /**
     * 判断tagetDate 是不是在过去一周
     */
    public static boolean isWithinLastWeek(Date targetDate) {
        // Checks 1 to 6 days back, each through isDaysAgo, so today and dates seven or more days
        // ago return false. formatSmartDate and formatSmartTimestamp test today and yesterday
        // first, so in those methods this branch covers 2 to 6 days ago.
        for (int i = 1; i < 7; i++) {
            if (isDaysAgo(targetDate, i)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 判断时间是否为今年
     */
    public static boolean isSameYearAsNow(Date createAt) {
        // getYear is deprecated and counts from 1900, but both sides use it, so the comparison
        // still matches calendar years in local time.
        Date today = new Date();
        return createAt.getYear() == today.getYear();

    }

    /**
     * 判断时间是否为今天
     */
    public static boolean isToday(Date createAt) {
        // Matches the local calendar day field by field. The relative formatters call this before
        // isYesterday, so the order of the checks decides the label.
        Date today = new Date();

        return createAt.getYear() == today.getYear() &&
                createAt.getMonth() == today.getMonth() &&
                createAt.getDate() == today.getDate();
    }

    /**
     * 判断时间是否为昨天
     */
    public static boolean isYesterday(Date createAt) {
        // Delegates to isDaysAgo with 1, so it matches any time on the previous local calendar
        // day. For example, 23:59 on that day counts as yesterday even when checked at 00:01
        // today.
        return isDaysAgo(createAt, 1);

    }

    /**
     * 格式化 00-00 00:00
     */
    public static String formatShortDateTimeFromSeconds(long timesemiStamp) {
        // Input is seconds, multiplied by 1000 for Date. The pattern leaves out the year.
        long l = timesemiStamp * 1000;
        Date date = new Date(l);
        return new SimpleDateFormat("MM-dd HH:mm").format(date);
    }

    /**
     * 格式化 M-d
     */
    public static String formatMonthDay(long timeStamp) {
        // Unlike formatShortDateTimeFromSeconds, this takes milliseconds. M-d does not zero-pad,
        // so month 7, day 5 prints as 7-5.
        long l = timeStamp;
        Date date = new Date(l);
        return new SimpleDateFormat("M-d").format(date);
    }

    /**
     * 格式化 M月d日 HH:mm
     */
    public static String formatChineseMonthDayTime(long timeStamp) {
        // Milliseconds input. Month and day are unpadded, while hour and minute are zero-padded.
        long l = timeStamp;
        Date date = new Date(l);
        return new SimpleDateFormat("M月d日 HH:mm").format(date);
    }

    /**
     * 格式化 MM/dd HH:mm
     */
    public static String formatSlashMonthDayTime(long timeStamp) {
        long l = timeStamp;
        Date date = new Date(l);
        return new SimpleDateFormat("MM/dd HH:mm").format(date);
    }

    /**
     * 格式化 yyyy-MM-dd
     */
    public static String formatIsoDate(long time) {
        // Milliseconds input, formatted as local-zone yyyy-MM-dd.
        long l = time;
        Date date = new Date(l);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Formats a given date/time into a smart, human-friendly string representation.
     * <p>
     * The formatting depends on the relationship between the given date and the current date:
     * - If the date is in the current year:
     * - Within the last hour: "X分钟前" or "刚刚".
     * - Today (but more than an hour ago): "HH:mm".
     * - Yesterday: "昨天 HH:mm".
     * - Last week: "周X HH:mm".
     * - Other dates this year: "MM-dd HH:mm".
     * - If the date is not in the current year: "yyyy-MM-dd HH:mm".
     *
     * @param createAt The Date to format.
     * @return A string representation of the date with smart formatting.
     */
    public static String formatSmartDate(Date createAt) {
        // The branches are tested in order: dates in other years get the full date, then today,
        // yesterday, two to six days ago, and finally the rest of this year. Within today,
        // getMinutesSince floors the age: 0 or 1 minute shows 刚刚, and so does any future time,
        // which gives a negative count. 2 to 59 minutes show the count, and 60 or more show HH:mm.
        long createAtTimeStamp = createAt.getTime(); // 毫秒
        if (isSameYearAsNow(createAt)) {
            // 今年顯示
            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm"); // 时:分
            if (isToday(createAt)) {
                // 今天顯示分鐘
                int afterMinutes = getMinutesSince(createAtTimeStamp);
                if (afterMinutes < 60) {
                    if (afterMinutes <= 1) {
                        return "刚刚";
                    } else {
                        return afterMinutes + "分钟前";
                    }
                } else {
                    return sdfTime.format(createAt);
                }
            } else if (isYesterday(createAt)) {
                return "昨天" + " " + sdfTime.format(createAt);
            } else if (isWithinLastWeek(createAt)) {

                // Date.getDay returns 0 for Sunday through 6 for Saturday. Each line overwrites
                // weekDay only on its own match, so exactly one label survives.
                String weekDay;
                weekDay = createAt.getDay() == 1 ? "周一" : null;
                weekDay = createAt.getDay() == 2 ? "周二" : weekDay;
                weekDay = createAt.getDay() == 3 ? "周三" : weekDay;
                weekDay = createAt.getDay() == 4 ? "周四" : weekDay;
                weekDay = createAt.getDay() == 5 ? "周五" : weekDay;
                weekDay = createAt.getDay() == 6 ? "周六" : weekDay;
                weekDay = createAt.getDay() == 0 ? "周日" : weekDay;

                return weekDay + " " + sdfTime.format(createAt);
            } else {
                return new SimpleDateFormat("MM-dd HH:mm").format(createAt); // 输出 07-17 09:51
            }
        } else {
            // 非今年顯示
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createAt); // 输出 2024-08-02 15:53
        }
    }

    /**
     * @param timeStamp 单位毫秒
     */
    public static String formatSlashDate(long timeStamp) {
        // Zero-padded yyyy/MM/dd in the local zone.
        long l = timeStamp;
        Date date = new Date(l);
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }

    /**
     * 获取指定时间的星期几 (周日-周六)
     */
    public static String getWeekdayLabel(Date createAt) {
        // Same Sunday-first mapping as the block in formatSmartDate, taken from getDay (0 to 6)
        // rather than Calendar. Every value in that range has a line, so the result is not null
        // for a Date.
        String weekDay;
        weekDay = createAt.getDay() == 1 ? "周一" : null;
        weekDay = createAt.getDay() == 2 ? "周二" : weekDay;
        weekDay = createAt.getDay() == 3 ? "周三" : weekDay;
        weekDay = createAt.getDay() == 4 ? "周四" : weekDay;
        weekDay = createAt.getDay() == 5 ? "周五" : weekDay;
        weekDay = createAt.getDay() == 6 ? "周六" : weekDay;
        weekDay = createAt.getDay() == 0 ? "周日" : weekDay;
        return weekDay;

    }

    /**
     * 获取指定时间戳距离当前多少分钟
     *
     * @param pastMillis 毫秒值
     */
    public static int getMinutesSince(long pastMillis) {
        // Input is milliseconds, floored to whole minutes, so 119 seconds ago gives 1.
        // formatSmartDate, formatSmartTimestamp and getRelativeTimeParts build their minute labels
        // from this value.
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - pastMillis; // 毫秒单位的差值
        return (int) (diff / (60 * 1000)); // 转换为分钟
    }

    /**
     * String-input twin of formatSmartDate. The string must hold epoch seconds, and Long.parseLong
     * throws NumberFormatException for null or non-numeric text, which is not caught here. The
     * branch order and the minute thresholds match formatSmartDate.
     */
    public static String formatSmartTimestamp(String timeStamp) {

        Date createAt = new Date();
        createAt.setTime(Long.parseLong(timeStamp) * 1000);//秒转化为毫秒

        if (isSameYearAsNow(createAt)) {
            // 今年顯示
            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm"); // 时:分
            if (isToday(createAt)) {
                // 今天顯示分鐘
                int afterMinutes = getMinutesSince(Long.parseLong(timeStamp) * 1000);
                if (afterMinutes < 60) {
                    if (afterMinutes <= 1) {
                        return "刚刚";
                    } else {
                        return afterMinutes + "分钟前";
                    }
                } else {
                    return sdfTime.format(createAt);
                }
            } else if (isYesterday(createAt)) {
                return "昨天" + " " + sdfTime.format(createAt);
            } else if (isWithinLastWeek(createAt)) {

                String weekDay;
                weekDay = createAt.getDay() == 1 ? "周一" : null;
                weekDay = createAt.getDay() == 2 ? "周二" : weekDay;
                weekDay = createAt.getDay() == 3 ? "周三" : weekDay;
                weekDay = createAt.getDay() == 4 ? "周四" : weekDay;
                weekDay = createAt.getDay() == 5 ? "周五" : weekDay;
                weekDay = createAt.getDay() == 6 ? "周六" : weekDay;
                weekDay = createAt.getDay() == 0 ? "周日" : weekDay;

                return weekDay + " " + sdfTime.format(createAt);
            } else {
                return new SimpleDateFormat("MM-dd HH:mm").format(createAt); // 输出 07-17 09:51
            }
        } else {
            // 非今年顯示
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createAt); // 输出 2024-08-02 15:53
        }
    }


    /**
     * Same parsing and today/yesterday handling as formatSmartTimestamp, but with no weekday
     * branch. Any other date this year, even two days ago, shows unpadded M-d HH:mm.
     */
    public static String formatSmartTimestampNoWeek(String timeStamp) {

        Date createAt = new Date();
        createAt.setTime(Long.parseLong(timeStamp) * 1000);//秒转化为毫秒

        if (isSameYearAsNow(createAt)) {
            // 今年顯示
            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm"); // 时:分
            if (isToday(createAt)) {
                // 今天顯示分鐘
                int afterMinutes = getMinutesSince(Long.parseLong(timeStamp) * 1000);
                if (afterMinutes < 60) {
                    if (afterMinutes <= 1) {
                        return "刚刚";
                    } else {
                        return afterMinutes + "分钟前";
                    }
                } else {
                    return sdfTime.format(createAt);
                }
            } else if (isYesterday(createAt)) {
                return "昨天" + " " + sdfTime.format(createAt);
            } else {
                return new SimpleDateFormat("M-d HH:mm").format(createAt); // 输出 7-17 09:51
            }
        } else {
            // 非今年顯示
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createAt); // 输出 2024-08-02 15:53
        }
    }



    /**
     * 今天显示  今天HH:mm
     * 非今天显示  yyyy/MM/dd HH:mm
     */
    public static String formatTodayOrDayTime(long timestamp) {
        // Takes milliseconds. The today label is joined to the time with no space, unlike in
        // formatChatTime.
        Date createAt = new Date(timestamp);

        SimpleDateFormat today = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        if (DateUtils2.isToday(createAt)) {
            return "今天" + time.format(createAt);
        } else {
            return today.format(createAt);
        }
    }


    /**
     * 返回相对日期字符串，其中包含今天、昨天、前天以及指定日期格式的日期
     */
    public static String formatRelativeDay(long timestamp) {
        // 获取当前时间戳
        long currentTimeMillis = System.currentTimeMillis();
        // 获取当天0点的时间戳
        long startOfDay = currentTimeMillis - currentTimeMillis % 1000 - (new Date(currentTimeMillis).getHours() * 60 * 60 +
                new Date(currentTimeMillis).getMinutes() * 60 +
                new Date(currentTimeMillis).getSeconds()) * 1000;

        // 判断时间戳所表示的日期
        if (timestamp >= startOfDay) {
            // startOfDay is the current time in milliseconds with its sub-second part and local
            // hours, minutes and seconds removed, which makes it today's local midnight. Each
            // earlier bound subtracts a fixed 24 hours. So 23:00 on the day before yesterday is
            // below the midnight that starts yesterday but at or above startOfDay minus 48 hours,
            // and shows 前天. Input is milliseconds, and a future timestamp also counts as today.
            return "今天";
        } else if (timestamp >= startOfDay - 24 * 60 * 60 * 1000) {
            return "昨天";
        } else if (timestamp >= startOfDay - 2 * 24 * 60 * 60 * 1000) {
            return "前天";
        } else {
            // 非今天，昨天，前天，用自定义的格式显示, 比如显示8-6
            SimpleDateFormat sdf = new SimpleDateFormat("M-d");
            return sdf.format(new Date(timestamp));
        }
    }

    /**
     * @param timeStamp 格式化为 xx/xx
     */

    public static String formatSlashMonthDay(long timeStamp) {
        // Milliseconds input; only month and day, zero-padded.
        Date date = new Date(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");

        return simpleDateFormat.format(date);
    }

    /**
     * @param timeStamp 格式化为xxxx/xx/xx 13:30
     */

    public static String formatSlashDateTime(long timeStamp) {
        // Writes the same yyyy/MM/dd HH:mm pattern that parseSlashDateTimeToSeconds reads, so a
        // value round-trips to the minute.
        Date date = new Date(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        return simpleDateFormat.format(date);
    }

    /**
     * 将 yyyy/MM/dd HH:mm 解析为秒级时间戳，解析失败返回空串
     */
    public static String parseSlashDateTimeToSeconds(String newDateStr) {
        // Returns epoch seconds as a string, or an empty string when parsing throws, so callers
        // check for the empty string. The stack trace is printed and nothing is rethrown.
        // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
        // into the next year instead of failing.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            Date newDate = simpleDateFormat.parse(newDateStr);

            // 获取新日期的毫秒数
            long newDateInMillis = newDate.getTime();
            return String.valueOf(newDateInMillis / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param timeStamp 格式化为 xx/xx xx:xx
     */

    public static String formatSlashDayTimeAlt(long timeStamp) {
        // Uses the same MM/dd HH:mm pattern as formatSlashMonthDayTime; both take milliseconds.
        Date date = new Date(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm");

        return simpleDateFormat.format(date);
    }

    /**
     * Parses yyyy/MM/dd as local midnight and returns epoch seconds as a string, or an empty
     * string on failure. parseSlashDateToMillis does the same but keeps milliseconds.
     */
    public static String parseSlashDateToSeconds(String newDateStr) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Date newDate = simpleDateFormat.parse(newDateStr);

            // 获取新日期的毫秒数
            long newDateInMillis = newDate.getTime();

            return String.valueOf(newDateInMillis / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 格式化时间，返回格式化后的字符串
     *
     * @param intervalSeconds 表示从00:00:00开始的秒数
     */
    public static String formatDurationClock(int intervalSeconds) {
        // Takes seconds and returns clock text; the hour part appears only from 3600 upward. For
        // example, 42 gives 00:42 and 75 gives 01:15. For 3725: 3725 / 3600 = 1, (3725 % 3600) /
        // 60 = 2 and 3725 % 60 = 5, so 01:02:05. Hours are not capped at 24.
        String hms;
        if (intervalSeconds < 60) {
            hms = String.format("00:%02d", intervalSeconds % 60);
        } else if (intervalSeconds < 60 * 60) {
            hms = String.format("%02d:%02d", intervalSeconds / 60, intervalSeconds % 60);
        } else {
            hms = String.format("%02d:%02d:%02d", intervalSeconds / (60 * 60), (intervalSeconds % (60 * 60)) / 60, intervalSeconds % 60);
        }
        return hms;
    }

    /**
     * Returns milliseconds as a string, so for the same input its value is 1000 times that of
     * parseSlashDateToSeconds. Returns an empty string on failure.
     */
    public static String parseSlashDateToMillis(String newDateStr) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Date newDate = simpleDateFormat.parse(newDateStr);

            // 获取新日期的毫秒数
            long newDateInMillis = newDate.getTime();

            return String.valueOf(newDateInMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Reads the yyyy-MM-dd HH:mm pattern that formatDateTime and formatDateTimeFromSeconds
     * produce. Returns epoch seconds as a string, or an empty string on failure.
     */
    public static String parseIsoDateTimeToSeconds(String isoDateTime) {
        try {
            SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = isoDateFormat.parse(isoDateTime);
            long timeStampInSeconds = date.getTime() / 1000;  // 转成秒
            return String.valueOf(timeStampInSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Maps getDay to Monday = 1 through Sunday = 7. Every weekday keeps its getDay value except
     * Sunday, which moves from 0 to 7.
     */
    public static int getWeekdayIndex(Date createAt) {
        int weekDay = createAt.getDay() == 1 ? 1 : 0;
        weekDay = createAt.getDay() == 2 ? 2 : weekDay;
        weekDay = createAt.getDay() == 3 ? 3 : weekDay;
        weekDay = createAt.getDay() == 4 ? 4 : weekDay;
        weekDay = createAt.getDay() == 5 ? 5 : weekDay;
        weekDay = createAt.getDay() == 6 ? 6 : weekDay;
        weekDay = createAt.getDay() == 0 ? 7 : weekDay;
        return weekDay;
    }


    /**
     * Seconds in and out, mirroring getNextDay. Calendar.add crosses month and year boundaries.
     */
    public static long getPreviousDay(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp * 1000));
        calendar.add(Calendar.DAY_OF_MONTH, -1); // 天数-1
        return calendar.getTimeInMillis() / 1000;
    }


    public static String formatTimeOfDay(long timeStamp) {
        Date date = new Date(timeStamp * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(date);
    }

    /**
     * This method and its neighbouring Chinese-pattern formatters take seconds and multiply by
     * 1000, unlike formatChineseMonthDayTime, which takes milliseconds.
     */
    public static String formatYearMonth(long timestamp) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
        return dateFormat.format(date);
    }

    public static String formatMonthDayChinese(long timestamp) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        return dateFormat.format(date);
    }

    public static String formatChineseDate(long timestamp) {
        Date date = new Date(timestamp * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return dateFormat.format(date);
    }


    /**
     * 计算时间差，返回字符串
     * 1分钟之内展示 刚刚
     * 1 - 60分钟 展示 x分钟前
     * 60分钟 - 24小时  展示 x小时前
     * 1天-7天 展示 x天前
     * 7天到4周（一个月之内）x周前
     * 大于一个月显示 x月前
     * <p>
     * 一个大于1天小于7天的时间戳转化为字符串展示时间
     */

    public static String formatTimeAgo(long timestamp) {
        // Input is seconds, compared against the current time in milliseconds. Months are fixed
        // 30-day spans and years 365-day spans. For example, 10 days (864,000,000 ms) passes the
        // 7-day bound and gives 864,000,000 / 604,800,000 = 1, so "1周前". The 30- and 365-day
        // bounds use long literals because those products exceed the int range; the smaller ones
        // fit in int. Future times give a negative v and show 刚刚.
        long currentTimeStamp = System.currentTimeMillis(); // 毫秒
        long v = currentTimeStamp - timestamp * 1000; // 毫秒
        if (v < 60 * 1000) {
            return "刚刚";
        } else if (v < 60 * 60 * 1000) {
            return (int) v / (60 * 1000) + "分钟前";
        } else if (v < 60 * 60 * 24 * 1000) {
            return (int) (v / (60 * 60 * 1000)) + "小时前";
        } else if (v < 7 * 24 * 60 * 60 * 1000) {
            return  (int) (v / (24 * 60 * 60 * 1000)) + "天前";
        } else if (v < 30 * 24 * 60 * 60 * 1000L) {
            return  (int) (v / (7 * 24 * 60 * 60 * 1000)) + "周前";
        } else if (v < 365 * 24 * 60 * 60 * 1000L) {
            return  (int) (v/(30 * 24 * 60 * 60 * 1000L)) + "月前";
        }else {
            return  (int) (v/(365 * 24 * 60 * 60 * 1000L)) + "年前";
        }
    }


    /**
     * Returns milliseconds, not seconds: the last millisecond of the calendar day containing
     * timeStamp, as seen in zoneId. TimeZone.getTimeZone falls back to GMT for an unrecognised id.
     * A null timeStamp throws NullPointerException on unboxing.
     */
    public static Long getEndOfDayMillis(Long timeStamp, String zoneId) {

        // 创建一个日历对象，并设置为 zoneId 的时区
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(zoneId));
        calendar.setTimeInMillis(timeStamp);

        // 设置为当天的23:59:59:999
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        // 返回时间戳
        return calendar.getTimeInMillis();
    }


    /**
     * Seconds-based twin of formatMonthDay, which takes milliseconds.
     */
    public static String formatMonthDayFromSeconds(long timestamp) {
        Date date = new Date(timestamp * 1000);
        return new SimpleDateFormat("M-d").format(date);
    }

    /**
     * Takes seconds; formatDateTime is the milliseconds version of the same pattern.
     */
    public static String formatDateTimeFromSeconds(long time) {
        Date date = new Date(time * 1000);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }


    public static String formatDateTime(long timesemiStamp) {
        long l = timesemiStamp;
        Date date = new Date(l);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }


    /**
     * Takes milliseconds and returns digits only, 14 characters for four-digit years. The larger
     * fields come first, so the strings sort in time order.
     */
    public static String formatCompactDateTime(long time) {
        // 将长整型转化为日期对象
        long l = time;
        Date date = new Date(l);
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }


    /**
     * 今天 显示 今天 HH:mm
     * 昨天 显示  昨天 HH:mm
     * 前天 显示  前天 HH:mm
     * 今年非昨天,非今天,非前天 显示 MM-dd HH:mm
     * 非今年 显示 yyyy-MM-dd HH:mm
     */
    public static String formatChatTime(long createAt) {

        // 将长整型转化为日期对象
        Date date = new Date();
        // Input is seconds. The checks run today, yesterday, the day before yesterday, then the
        // same year. So a date from last year within the past two days still gets a relative
        // label, whereas formatSmartDate checks the year first and shows the full date.
        date.setTime(createAt * 1000);

        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm"); // 时:分

        if (isToday(date)) {
            // 今天XX:XX
            return "今天" + " " + sdfTime.format(date);
        } else if (isYesterday(date)) {
            return "昨天" + " " + sdfTime.format(date);
        } else if (isDayBeforeYesterday(date)) {
            return "前天" + " " + sdfTime.format(date);
        } else if (isSameYearAsNow(date)) {
            // 今年顯示
            return new SimpleDateFormat("MM-dd HH:mm").format(date); // 输出 07-17 09:51
        } else {

            // 非今年顯示
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date); // 输出 2024-08-02 15:53
        }
    }

    /**
     * month is 0-based, as in Calendar.MONTH. Setting day 1 keeps the current day of month from
     * overflowing into the chosen month. roll then moves the day field back without touching the
     * month, so it wraps to the month's last day; February of a leap year gives 29.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Takes seconds and returns the unpadded month number with the 月 suffix.
     */
    public static String formatMonth(long timesemiStamp) {
        long l = timesemiStamp;
        Date date = new Date(l * 1000);
        return new SimpleDateFormat("M月").format(date);
    }

    /**
     * Milliseconds in, seconds out. This is the counterpart of getEndOfMonth and gives the first
     * second of the month in local time.
     */
    public static long getStartOfMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // 跳到月初第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 清除时间为最小时间 00:00:00.0
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }


    /**
     * Builds one entity per day of the given date's month, in order from day 1. Each entry holds
     * the yyyy-MM-dd string, the unpadded day number, the single-character weekday from
     * getWeekdayChar and the Date itself. Each Date keeps the input's time of day, because only
     * the day field changes.
     */
    public static List<UnfixedSettingCalendarDateEntity> getCalendarDates(Date date) {
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdfDay = new SimpleDateFormat("d");
        List<UnfixedSettingCalendarDateEntity> isSettingDates = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // getDaysInMonth takes the same 0-based month that Calendar.MONTH returns.
        int daysInMonth = getDaysInMonth(year, month);

         // 设置为当月的第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1); 

        for (int i = 0; i < daysInMonth; i++) {
            // Calendar.getTime returns a new Date on each pass, so the entries do not share one
            // Date while the calendar advances.
            Date dateBetween = calendar.getTime();
            String formatDate = sdfDate.format(dateBetween);
            String dayStr = sdfDay.format(dateBetween);

            UnfixedSettingCalendarDateEntity userIsSettingCalendarDate = new UnfixedSettingCalendarDateEntity();
            userIsSettingCalendarDate.setFormatDate(formatDate);
            userIsSettingCalendarDate.setDayStr(dayStr);
            userIsSettingCalendarDate.setWeekDay(getWeekdayChar(dateBetween));
            userIsSettingCalendarDate.setCalendarDate(dateBetween);
            isSettingDates.add(userIsSettingCalendarDate);

            // Advances one day after each entry is recorded. The loop count from getDaysInMonth
            // stops it at the month's last day.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return isSettingDates;
    }


}
