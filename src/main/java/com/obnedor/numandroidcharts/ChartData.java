package com.obnedor.numandroidcharts;

import java.util.ArrayList;
import java.util.List;

/**
 * One point (x, y) of a chart, or, for a multi-line chart, one line: the list of its points.
 * AxisFormatter reads getX_values / getY_values for single lines and getList for multi-line charts.
 */
public class ChartData {
    private final float x_values;
    private final float y_values;
    private final List<ChartData> list;

    /** A single point. Its list is empty. */
    public ChartData(float x_values, float y_values) {
        this.x_values = x_values;
        this.y_values = y_values;
        this.list = new ArrayList<>();
    }

    /** One line of a multi-line chart, made of the given points. */
    public ChartData(List<ChartData> list) {
        this.x_values = 0;
        this.y_values = 0;
        this.list = list;
    }

    public float getX_values() {
        return x_values;
    }

    public float getY_values() {
        return y_values;
    }

    public List<ChartData> getList() {
        return list;
    }
}
