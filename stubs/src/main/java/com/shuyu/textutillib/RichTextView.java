// Stands in for RichText's RichTextView (com.shuyu.textutillib): a TextView for rich content.
package com.shuyu.textutillib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RichTextView extends AppCompatTextView {
    public RichTextView(Context context) { super(context); }

    public RichTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
