/*
 * Groups the digits in an EditText with a separator as the user types, then forwards every
 * TextWatcher callback to an optional callback. beforeTextChanged notes when a single separator is
 * being deleted. afterTextChanged then removes the character before it, strips all separators,
 * regroups by RULES and writes the result back with the cursor shifted. The formatting flag marks
 * the watcher's own edits, so the nested watcher calls they trigger skip formatting but still
 * reach the callback.
 */
package com.gartero.chat.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时按 RULES 分组自动插入分隔符（如手机号 3-4-4），其余回调转给 TextWatcherCallback
 */
public class AutoSeparateTextWatcher implements TextWatcher {

    public interface TextWatcherCallback {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public EditText editText;
    public TextWatcherCallback callback;
    public int[] RULES = {3, 4, 4};
    public char separator = ' ';
    public boolean formatting;
    /**
     * Index of a separator just removed by one backspace, or -1; beforeTextChanged sets it and
     * afterTextChanged consumes it.
     */
    private int deletedSeparatorAt = -1;

    public AutoSeparateTextWatcher(EditText editText, TextWatcherCallback callback) {
        this.editText = editText;
        this.callback = callback;
    }

    public void setRULES(int[] rules) {
        this.RULES = rules;
    }

    public void setSeparator(char separator) {
        this.separator = separator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!formatting) {
            deletedSeparatorAt = (count == 1 && after == 0 && s.charAt(start) == separator) ? start : -1;
        }
        if (callback != null) {
            callback.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (callback != null) {
            callback.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!formatting) {
            // Regrouping would put a lone deleted separator straight back, so the character before
            // it is removed too. Deleting the space in "138 1234" leaves "1381234"; this step
            // removes the '8', and regrouping gives "131 234".
            if (deletedSeparatorAt > 0 && deletedSeparatorAt <= s.length()) {
                int pos = deletedSeparatorAt;
                formatting = true;
                s.delete(pos - 1, pos);
                formatting = false;
            }
            deletedSeparatorAt = -1;
            String raw = s.toString().replace(String.valueOf(separator), "");
            StringBuilder sb = new StringBuilder();
            int index = 0;
            // Groups follow RULES in order. Digits beyond the sum of RULES join the last group
            // with no separator, so with {3, 4, 4} the input "138123456789" becomes "138 1234
            // 56789".
            for (int i = 0; i < RULES.length && index < raw.length(); i++) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                int end = Math.min(raw.length(), index + RULES[i]);
                sb.append(raw, index, end);
                index = end;
            }
            if (index < raw.length()) {
                sb.append(raw.substring(index));
            }
            String formatted = sb.toString();
            if (!formatted.equals(s.toString())) {
                formatting = true;
                int cursor = editText.getSelectionEnd();
                // The cursor moves by the change in length: typing "1381" gives "138 1", so a
                // cursor at 4 ends at 5, clamped to the new text.
                int diff = formatted.length() - s.length();
                s.replace(0, s.length(), formatted);
                editText.setSelection(Math.max(0, Math.min(formatted.length(), cursor + diff)));
                formatting = false;
            }
        }
        if (callback != null) {
            callback.afterTextChanged(s);
        }
    }
}
