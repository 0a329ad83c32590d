/*
 * The same input filter as DecimalInputFilter, built with a Context that it keeps in a public
 * field.
 */
package com.gartero.chat.utils;

import android.content.Context;

//金额输入限制：两位小数，与 DecimalInputFilter 相同，构造时带上下文
public class DecimalInputFilter2 extends DecimalInputFilter {

    public Context context;

    public DecimalInputFilter2(Context context) {
        this.context = context;
    }
}
