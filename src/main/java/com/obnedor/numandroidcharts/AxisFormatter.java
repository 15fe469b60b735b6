/*
 * Draws a chart's grid, axis labels, optional caption and colour-keyed legend onto an Android
 * Canvas, and offers min/max helpers over ChartData lists. PlotXYLabels stores its arguments
 * through initializeValues and draws one horizontal line per row with createY_axis. It then draws
 * one vertical line per column with createX_axis, which hands its x position to
 * DrawHorizotalLabels through the horizontal_width field. One shared Paint has its size, colour
 * and alignment changed along the way. setLegegendPoint relies on the canvas, paint and sizes
 * stored by PlotXYLabels, so it must be called after it.
 */
package com.obnedor.numandroidcharts;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AxisFormatter {
    List<ChartData> values;
    Canvas canvas;
    Paint paint, textPaint;
    private RectF legends;
    float width, height, graphheight, graphwidth;
    List<String> hori_labels;
    float horstart, border, horizontal_width, ver_ratio, hor_ratio;
    /**
     * label_size is size - 1, the number of intervals that graphheight and graphwidth are split
     * into.
     */
    int size, label_size;
    public List<Float> horizontal_width_list = new ArrayList<>();
    String description;

    /**
     * The step count is value.size(), or hori_labels.size() when labels are given. Both axes use
     * this count, giving size - 1 intervals.
     */
    public void PlotXYLabels(float graphheight, float width, float graphwidth, float height, List<String> hori_labels, float ver_ratio, Canvas canvas, float horstart, float border, List<Float> reference, float horizontal_width, Paint paint, List<ChartData> value, float hor_ratio, String description) {
        initializeValues(graphheight, width, graphwidth, height, hori_labels, canvas, horstart, border, reference, horizontal_width, paint, value, description);
        paint.setTextAlign(Paint.Align.LEFT);
        // value must not be null, because its size is read even when hori_labels supplies the
        // count.
        size = value.size();

        if (hori_labels != null) {
            size = hori_labels.size();
        }

        // Example: a given ver_ratio of 100 and size = 5 give label_size 4 and ver_ratio 25, so
        // rows read 100.0 down to 0.0. With size 1 the divisor is 0, and float division yields
        // Infinity or NaN rather than throwing.
        this.ver_ratio = ver_ratio / (label_size = (size - 1));

        paint.setColor(Color.BLACK);
        for (int i = 0; i < size; i++) {

            paint.setTextSize(18);
            createY_axis(i);

        }
        if (hori_labels != null) {
            size = hori_labels.size();
        }
        // Example: a given hor_ratio of 10 and size = 5 give 2.5 per step, labelled 0.0 to 10.0
        // from left to right.
        this.hor_ratio = hor_ratio / (label_size = (size - 1));
        for (int i = 0; i < size; i++) {
            createX_axis(i);
        }
        // The caption inherits the alignment left by the last column. That is RIGHT when size
        // exceeds 1, so the text ends at graphwidth - 30, and LEFT otherwise.
        if (description != null) {
            Description();
        }
        //for resetting the font size
         paint.setTextSize(18);
    }

    protected void createY_axis(int j) {
        // Rows run downward from border: graphheight 400, label_size 4 and border 20 give y = 20,
        // 120, 220, 320 and 420.
        float y = (graphheight / label_size * j) + border;
        canvas.drawLine(horstart, y, width - border, y, paint);

        paint.setColor(Color.BLACK);

        // The top row gets the largest value: with size 5 and ver_ratio 25, j = 1 reads 75.0.
        String axis_values = String.format("%.1f", (size - 1 - j) * ver_ratio);
        canvas.drawText(axis_values, border, y, paint);

    }

    protected void createX_axis(int j) {
        // Columns run rightward from horstart: graphwidth 500, label_size 4 and horstart 40 give x
        // = 40, 165, 290, 415 and 540.
        horizontal_width = (graphwidth / label_size * j) + horstart;
        // This is the caller's reference list, so the caller receives every x position. Nothing
        // clears it, so repeated calls append.
        horizontal_width_list.add(horizontal_width);

        canvas.drawLine(horizontal_width, (graphheight + border), horizontal_width, border, paint);

        // Inner labels are centred on their line, while the first is left-aligned and the last
        // right-aligned so both stay within the grid. With size 1, j = 0 is both first and last,
        // and LEFT wins because it is set later.
        paint.setTextAlign(Paint.Align.CENTER);
        if (j == size - 1) {
            paint.setTextAlign(Paint.Align.RIGHT);
        }
        if (j == 0) {
            paint.setTextAlign(Paint.Align.LEFT);
        }
        DrawHorizotalLabels(j);

    }

    /**
     * Must follow createX_axis for the same j, since it draws at the horizontal_width that call
     * stored. Labels sit on a baseline 38 above height.
     */
    protected void DrawHorizotalLabels(int j) {
        String hor_axis_values = String.format("%.1f", j * hor_ratio);
        paint.setColor(Color.BLACK);

        if (hori_labels != null) {
            canvas.drawText(hori_labels.get(j), horizontal_width, height - 38, paint);

        } else {
            canvas.drawText(hor_axis_values, horizontal_width, height - 38, paint);
        }
    }

    protected void Description() {

        paint.setTextSize(28);
        canvas.drawText(description, graphwidth - 30, height + 50, paint);
    }

    /**
     * Only references are stored, so the canvas, paint and lists stay the caller's objects, and
     * drawing changes the caller's paint.
     */
    protected void initializeValues(float graphheight, float width, float graphwidth, float height, List<String> hori_labels, Canvas canvas, float horstart, float border, List<Float> reference, float horizontal_width, Paint paint, List<ChartData> value, String description) {

        this.graphheight = graphheight;
        this.width = width;
        this.graphwidth = graphwidth;
        this.height = height;
        this.hori_labels = hori_labels;
        this.canvas = canvas;
        this.horstart = horstart;
        this.border = border;
        horizontal_width_list = reference;
        this.horizontal_width = horizontal_width;
        this.paint = paint;
        values = value;
        this.description = description;
    }

    /**
     * An empty list returns the start value, Integer.MIN_VALUE as a float (-2147483648). The x
     * variant and the nested variants below behave the same way.
     */
    public float getMaxY_Values(List<ChartData> list) {
        float max = Integer.MIN_VALUE;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getY_values() > max)
                max = list.get(i).getY_values();
        }
        return max;
    }

    public float getMaxX_Values(List<ChartData> list) {
        float max = Integer.MIN_VALUE;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getX_values() > max)
                max = list.get(i).getX_values();
        }
        return max;
    }

    /**
     * Compares y values only. An empty list returns Integer.MAX_VALUE rounded to the float
     * 2147483648.
     */
    public float getMinValues(List<ChartData> list) {
        float min = Integer.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getY_values() < min)
                min = list.get(i).getY_values();
        }
        return min;
    }

    /**
     * Each call fills the same list afresh with the ten colours, so indexes 0 to 9 are valid.
     */
    public List<String> getColorList() {
        colorList.clear();
        colorList.add("#FF6600");
        colorList.add("#DC143C");
        colorList.add("#40E0D0");
        colorList.add("#A52A2A");
        colorList.add("#9932CC");
        colorList.add("#228B22");
        colorList.add("#FF0000");
        colorList.add("#DAA520");
        colorList.add("#FFA500");
        colorList.add("#A0522D");
        return colorList;
    }

    private List<String> colorList = new ArrayList<>();

    /**
     * Logs the outer count at error level, then returns the size of the longest inner list, or
     * Integer.MIN_VALUE for an empty outer list.
     */
    protected int getLargestSize(List<ChartData> list) {
        Log.e("value size", "" + list.size());
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getList().size() > max)
                max = list.get(i).getList().size();
        }
        return max;
    }

    protected int getSmallestSize(List<ChartData> list) {//gives the minimum number of values in a list
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getList().size() < min)
                min = list.get(i).getList().size();
        }
        return min;
    }

    /**
     * Scans every entry of every inner list, so lists of different lengths are all covered.
     */
    protected float getMultiMaxX_Values(List<ChartData> list) {
        float max = Integer.MIN_VALUE;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getList().size(); j++) {
                if (list.get(i).getList().get(j).getX_values() > max)
                    max = list.get(i).getList().get(j).getX_values();
            }
        }
        return max;
    }

    protected float getMultiMaxY_Values(List<ChartData> list) { //finds the max of values among all list in multilinechart
        float max = Integer.MIN_VALUE;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getList().size(); j++) {
                if (list.get(i).getList().get(j).getY_values() > max)
                    max = list.get(i).getList().get(j).getY_values();
            }
        }
        return max;
    }

    public void setLegegendPoint(List<String> list, List<Integer> colorIndex) {

        // The first legend row spans from 10% of width to graphwidth and from height - 10 to
        // height. Each call resets these fields, and Legends then moves them.
        legendTop = (int) height - 10;
        legendLeft = (int) (width * 0.1);
        legendRight = (int) (graphwidth);
        legendBottom = (int) (height);
        legends = new RectF(legendLeft, legendTop, legendRight, legendBottom);

        Legends(list, colorIndex);
    }

    private int legendTop, legendLeft, legendRight, legendBottom;

    /**
     * Each entry needs its text width plus 60. Example: graphwidth 500 and width 600 start at left
     * 60, and two 100-wide names land at 60 and 220, leaving left at 380. A third does not fit
     * (500 - 380 = 120 is not above 160), so it starts a row 60 higher at left 50, which is 10% of
     * graphwidth.
     */
    private void Legends(List<String> list, List<Integer> colorIndexs) { //for the multichart legends

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(20);
        int leftPadding = (int) (graphwidth * 0.1);//padding from the left
        int distance = 60;

        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i);
            float mes = textPaint.measureText(name, 0, name.length());
            // Each colorIndexs value indexes getColorList(), so it must be 0 to 9, and colorIndexs
            // needs an entry for every name.
            int color = colorIndexs.get(i);

            if (graphwidth - legendLeft > mes + distance) {
                addLegends(canvas, color, legendTop, legendLeft, legendRight, legendBottom, name);
            } else {
                // not enough room left on this row, continue on a new row above
                legendTop -= distance;
                legendLeft = leftPadding;
                addLegends(canvas, color, legendTop, legendLeft, legendRight, legendBottom, name);
            }
            legendLeft += (int) mes + distance;
        }
    }

    private void addLegends(Canvas canvas, int color, int top, int left, int right, int bottom, String title) {

        legends = new RectF(left, top, right, bottom);
        // Draws a 30-by-30 swatch at the entry's top-left, with the title 40 to its right on a
        // baseline 20 below top.
        Rect rect = new Rect(left, top, left + 30, top + 30);

        // This recolours the shared paint, so later drawing with it uses the last legend colour
        // until it is set again.
        paint.setColor(Color.parseColor(getColorList().get(color)));
        canvas.drawRect(rect, paint);
        canvas.drawText(title, left + 40, top + 20, textPaint);
    }
}
