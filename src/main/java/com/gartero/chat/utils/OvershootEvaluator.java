/*
 * Interpolates between two numbers with overshoot using f = t²((tension + 1)t + tension) + 1,
 * where t = fraction − 1. f is 0 at the start, 1 at the end, and above 1 in between. With tension
 * 2 and fraction 0.8: t = −0.2, and 0.04 × 1.4 + 1 = 1.056, so the value is 5.6% past the end.
 */
package com.gartero.chat.utils;

import android.animation.TypeEvaluator;

/**
 * 回弹估值器：先越过终点再回落，tension 越大越过越多（曲线同 OvershootInterpolator）
 */
public class OvershootEvaluator implements TypeEvaluator<Number> {

    private float tension = 2f;

    public void setTension(float tension) {
        this.tension = tension;
    }

    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float t = fraction - 1f;
        float f = t * t * ((tension + 1f) * t + tension) + 1f;
        return startValue.floatValue() + f * (endValue.floatValue() - startValue.floatValue());
    }
}
