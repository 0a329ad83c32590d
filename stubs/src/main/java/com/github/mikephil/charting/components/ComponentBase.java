// Stands in for MPAndroidChart 3.1 ComponentBase: shared settings of axes, legend and description.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    protected Typeface mTypeface;
    protected float mTextSize = 10f;
    protected int mTextColor = 0xFF000000;

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public void setXOffset(float x) { mXOffset = x; }

    public void setYOffset(float y) { mYOffset = y; }

    public void setTypeface(Typeface tf) { mTypeface = tf; }

    public Typeface getTypeface() { return mTypeface; }

    /**
     * Stored as given, whereas MPAndroidChart clamps the size to 6 through 24 and converts it from
     * dp to pixels.
     */
    public void setTextSize(float size) { mTextSize = size; }

    public float getTextSize() { return mTextSize; }

    public void setTextColor(int color) { mTextColor = color; }

    public int getTextColor() { return mTextColor; }
}
