/*
 * Input filter for a numeric field that allows only digits and one decimal point, at most two
 * digits after the point, and a value no greater than Integer.MAX_VALUE. Returning "" drops the
 * inserted text, returning sourceText accepts it, and returning the replaced slice of dest keeps
 * the characters already there.
 */
package com.gartero.chat.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//输入限制为2个小数位(最大2147483647）
public class DecimalInputFilter implements InputFilter {

    public static final int DECIMAL_DIGITS = 2;
    public static final String DOT = ".";
    public static final String ZERO = "0";

    /**
     * Matches any run of digits and dots, including several dots; a string such as "1..2" gets
     * past it and is rejected later by parseDouble.
     */
    public Pattern NUMBER_PATTERN = Pattern.compile("([0-9]|\\.)*");
    public static final int MAX_VALUE = Integer.MAX_VALUE;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Empty source means a deletion; replacing the range with nothing lets it go through.
            return "";
        }
        Matcher matcher = NUMBER_PATTERN.matcher(source);

        if (destText.contains(DOT)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (DOT.equals(source.toString())) {
                    return "";
                }
                //验证小数位精度是否正确
                int index = destText.indexOf(DOT);

                // Distance from the dot to the end of the edit: with dest "3.14" and typing at the
                // end, index 1 and dend 4 give 3, which exceeds 2 and is rejected. Typing before
                // the dot gives a value of zero or less, which is allowed.
                int len = dend - index;

                if (len > DECIMAL_DIGITS) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A dot is refused as the very first character.
                if (DOT.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }

                // After a lone "0" only a dot may follow, which blocks values like "05".
                if (!DOT.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }

            }
        }

        double sumText;
        try {
            // The value is checked as if source were appended to the end of dest, whatever the
            // cursor position.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }

        if (sumText > MAX_VALUE) {

            return dest.subSequence(dstart, dend);

        }

        return sourceText;
    }

}
