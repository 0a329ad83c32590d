// Stand-in for TUIKit TUIConversation: conversation list helpers.
package com.tencent.qcloud.tuikit.tuiconversation.commonutil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public class ConversationUtils {
    /** The width of the widest row of adapter, measured without limits. */
    public static int getListUnspecifiedWidth(ListAdapter adapter, ViewGroup parent) {
        int max = 0;
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, parent);
            row.measure(spec, spec);
            max = Math.max(max, row.getMeasuredWidth());
        }
        return max;
    }
}
