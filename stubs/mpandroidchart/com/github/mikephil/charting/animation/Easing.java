/*
 * Stand-in for MPAndroidChart's Easing (not served by any registry): the EasingOption names
 * PieChart.animateY takes. The stand-in chart applies its data at once, so no curve is computed.
 */
package com.github.mikephil.charting.animation;

public final class Easing {

    private Easing() {
    }

    public enum EasingOption {
        Linear,
        EaseInQuad,
        EaseOutQuad,
        EaseInOutQuad,
        EaseInOutCubic
    }
}
