/*
 * Stand-in for MPAndroidChart's ColorTemplate (not served by any registry): the one ready-made
 * colour the project asks for.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {

    private ColorTemplate() {
    }

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
