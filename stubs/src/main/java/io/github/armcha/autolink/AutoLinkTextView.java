// Stands in for AutoLinkTextView V2 (armcha): a TextView; here only its log tag is used.
package io.github.armcha.autolink;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoLinkTextView extends AppCompatTextView {
    public static final String TAG = "AutoLinkTextView";

    public AutoLinkTextView(Context context) { super(context); }

    public AutoLinkTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
