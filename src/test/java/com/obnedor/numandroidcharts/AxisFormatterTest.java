/*
 * Checks AxisFormatter by drawing axes and grid onto a white bitmap with Robolectric's native
 * graphics, then probing pixels and the list of vertical-line x positions it fills. It also checks
 * the max, min and size helpers, over five points and over two lines.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Axis drawing on a real bitmap and the max / min helpers over ChartData. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AxisFormatterTest {
    /**
     * Y values 40, 15, 80, 55 and 25 with x values up to 8 give a min of 15, a max Y of 80 and a
     * max X of 8.
     */
    private final List<ChartData> points = Arrays.asList(
            new ChartData(1, 40), new ChartData(2, 15), new ChartData(4, 80), new ChartData(6, 55), new ChartData(8, 25));

    @Test
    public void drawsGridValuesAndLegends() {
        Bitmap bitmap = Bitmap.createBitmap(700, 560, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        AxisFormatter axis = new AxisFormatter();
        List<Float> xs = new ArrayList<>();
        // xs starts empty and the call fills it. Five points across a 590-wide graph starting at x
        // 80 leave four gaps of 590 / 4 = 147.5, which gives the expected 80, 227.5 … 670.
        axis.PlotXYLabels(380, 700, 590, 480, null, axis.getMaxY_Values(points), new Canvas(bitmap), 80, 30,
                xs, 0, new Paint(), points, axis.getMaxX_Values(points), "Complaints");
        axis.setLegegendPoint(Arrays.asList("Closed", "Pending"), Arrays.asList(5, 1));

        // one vertical line per point, from horstart across graphwidth
        assertEquals(Arrays.asList(80f, 227.5f, 375f, 522.5f, 670f), xs);
        assertTrue(darkPixels(bitmap, 300, 29, 1, 2) > 0);      // top grid line (y = border)
        assertTrue(darkPixels(bitmap, 374, 200, 2, 1) > 0);     // a vertical grid line
        assertEquals(0, darkPixels(bitmap, 300, 40, 1, 80));    // nothing between two rows
        assertEquals(Color.parseColor("#228B22"), bitmap.getPixel(85, 475)); // legend swatch, colour 5
        assertTrue(darkPixels(bitmap, 30, 15, 40, 15) > 0);  // the "80.0" value at the top
    }

    @Test
    public void minKeepsTheSmallestYAndMaxHelpersTheLargest() {
        AxisFormatter axis = new AxisFormatter();
        assertEquals(15f, axis.getMinValues(points), 0f);
        assertEquals(80f, axis.getMaxY_Values(points), 0f);
        assertEquals(8f, axis.getMaxX_Values(points), 0f);
        // The second line holds the single point (9, 3). It raises the max X to 9 but leaves the
        // max Y at 80, and it makes the smallest size 1 against the first line's five.
        List<ChartData> lines = Arrays.asList(new ChartData(points), new ChartData(Arrays.asList(new ChartData(9, 3))));
        assertEquals(80f, axis.getMultiMaxY_Values(lines), 0f);
        assertEquals(9f, axis.getMultiMaxX_Values(lines), 0f);
        assertEquals(1, axis.getSmallestSize(lines));
        assertEquals(5, axis.getLargestSize(lines));
    }

    /**
     * Counts the pixels in the w by h box at (x, y) whose red channel is below 160, so untouched
     * white (red 255) never counts but dark drawing does.
     */
    private static int darkPixels(Bitmap b, int x, int y, int w, int h) {
        int n = 0;
        for (int i = x; i < x + w; i++)
            for (int j = y; j < y + h; j++)
                if (Color.red(b.getPixel(i, j)) < 160) n++;
        return n;
    }
}
