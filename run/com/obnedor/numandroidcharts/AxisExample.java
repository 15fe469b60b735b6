/*
 * Draws two five-point series, closed and pending counts per weekday, as a line chart on a white
 * bitmap and saves it as a PNG. AxisFormatter draws the axes, labels and caption and supplies the
 * x positions in xs that drawLine reads for each point. The chart must be plotted before the
 * lines, and both must share maxY, graphheight and border, or the points leave the grid.
 */
package com.obnedor.numandroidcharts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Example of numandroidcharts: axes, values, a caption and legends for a few points, drawn by
 * AxisFormatter on a Bitmap canvas and saved as target/axis-example.png.
 * Run: mvn -q test -Dtest=AxisExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AxisExample {

    @Test
    public void drawAxes() throws Exception {
        List<ChartData> closed = Arrays.asList(new ChartData(0, 12), new ChartData(1, 30),
                new ChartData(2, 22), new ChartData(3, 45), new ChartData(4, 38));
        List<ChartData> pending = Arrays.asList(new ChartData(0, 20), new ChartData(1, 14),
                new ChartData(2, 26), new ChartData(3, 9), new ChartData(4, 17));
        List<String> days = Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri");

        int width = 700, height = 480, border = 30, horstart = 80;
        // graphwidth is what is left after the left margin and the border: 700 - 80 - 30 = 590.
        float graphheight = 380, graphwidth = width - border - horstart;
        // The bitmap is 560 high, 80 more than the height handed to AxisFormatter.
        Bitmap bitmap = Bitmap.createBitmap(width, 560, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        AxisFormatter axis = new AxisFormatter();
        // the Y scale: the largest value rounded up to a multiple of 20, so the 4 steps read evenly
        float maxY = (float) Math.ceil(Math.max(axis.getMaxY_Values(closed), axis.getMaxY_Values(pending)) / 20) * 20;
        // Starts empty; drawLine later looks up an entry here for each x value 0 to 4.
        List<Float> xs = new ArrayList<>();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axis.PlotXYLabels(graphheight, width, graphwidth, height, days, maxY, canvas, horstart, border,
                xs, 0, paint, closed, axis.getMaxX_Values(closed), "Complaints per day");
        axis.setLegegendPoint(Arrays.asList("Closed", "Pending"), Arrays.asList(5, 1));

        // The points themselves, placed on the grid AxisFormatter drew (its x positions, its Y scale).
        List<String> colours = axis.getColorList();
        // Colour indices 5 and 1 are the ones given to setLegegendPoint in the same order, so each
        // line takes its legend's colour.
        drawLine(canvas, closed, xs, maxY, graphheight, border, Color.parseColor(colours.get(5)));
        drawLine(canvas, pending, xs, maxY, graphheight, border, Color.parseColor(colours.get(1)));

        File png = new File("target/axis-example.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Axis example: lowest closed count " + axis.getMinValues(closed)
                + ", highest " + axis.getMaxY_Values(closed) + "; saved " + png.getAbsolutePath());
    }

    private static void drawLine(Canvas canvas, List<ChartData> points, List<Float> xs, float maxY,
                                 float graphheight, float border, int colour) {
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(colour);
        line.setStrokeWidth(4);
        // Holds the previous point; the first point gets only a circle, and each later one also
        // gets a segment from it.
        float px = 0, py = 0;
        for (int i = 0; i < points.size(); i++) {
            float x = xs.get((int) points.get(i).getX_values());
            // Y grows downward on the canvas: a value equal to maxY lands at border (30), and a
            // value of 0 lands at border + graphheight (410).
            float y = border + graphheight * (1 - points.get(i).getY_values() / maxY);
            if (i > 0) canvas.drawLine(px, py, x, y, line);
            canvas.drawCircle(x, y, 6, line);
            px = x;
            py = y;
        }
    }
}
