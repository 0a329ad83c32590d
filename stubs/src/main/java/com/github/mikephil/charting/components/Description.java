// Stands in for MPAndroidChart 3.1 Description: a text drawn in a chart's corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() { mTextSize = 8f; }

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }
}
