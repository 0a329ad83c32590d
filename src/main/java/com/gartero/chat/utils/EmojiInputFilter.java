/*
 * Rejects an entire inserted chunk if any character in it is a surrogate (half of a supplementary
 * code point, as most emoji are) or of type OTHER_SYMBOL; returning null accepts the text
 * unchanged.
 */
package com.gartero.chat.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int index = start; index < end; index++) {
            int type = Character.getType(source.charAt(index));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }

        return null;
    }
}
