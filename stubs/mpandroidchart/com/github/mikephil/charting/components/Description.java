/*
 * Stand-in for MPAndroidChart's Description (not served by any registry): the chart's description
 * label, which the project only switches off. The stand-in chart never draws one.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
