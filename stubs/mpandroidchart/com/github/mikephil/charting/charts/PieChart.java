/*
 * Stand-in for MPAndroidChart's PieChart (not served by any registry): a plain View that draws the
 * slices of its PieData as arcs in proportion to their values and in the data set's colours,
 * starting at the rotation angle and spanning the max angle (180 gives a half pie), with the hole,
 * the values, the centre text and a legend. A tap (ACTION_UP) on a slice highlights it and reports
 * its entry to the OnChartValueSelectedListener; a tap anywhere else reports onNothingSelected.
 * Animations are applied at once and the chart is not rotated by dragging.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChart extends View {

    /**
     * The description is only held for callers to configure, because this stub never draws it. The
     * library paints an enabled description's text near a corner of the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private OnChartValueSelectedListener listener;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private boolean rotationEnabled = true;
    private boolean highlightPerTap = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float maxAngle = 360f;
    private float rotationAngle = 270f;
    private float centerTextOffsetX;
    private float centerTextOffsetY;
    private int highlightedIndex = -1;

    // Geometry of the last layout, from computeGeometry.
    private float centerX;
    private float centerY;
    private float radius;
    private float downX;
    private float downY;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(dp(13f));
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
        legendPaint.setColor(Color.BLACK);
        legendPaint.setTextSize(dp(10f));
    }

    public void setData(PieData data) {
        this.data = data;
        highlightedIndex = -1;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText == null ? "" : centerText;
        invalidate();
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    /**
     * Moves the centre text by x / y dp.
     */
    public void setCenterTextOffset(float x, float y) {
        centerTextOffsetX = x;
        centerTextOffsetY = y;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    /**
     * Hole radius in percent of the pie's radius.
     */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /**
     * Radius in percent of the pie's radius of the see-through ring drawn around the hole.
     */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    /**
     * Kept for the callers; the stand-in never rotates on drags.
     */
    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public void setHighlightPerTapEnabled(boolean highlightPerTap) {
        this.highlightPerTap = highlightPerTap;
    }

    /**
     * Degrees the whole pie spans (at most 360); 180 draws a half pie.
     */
    public void setMaxAngle(float maxAngle) {
        this.maxAngle = Math.max(90f, Math.min(360f, maxAngle));
        invalidate();
    }

    /**
     * Where the first slice starts, in degrees clockwise from three o'clock.
     */
    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle % 360f;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        labelPaint.setColor(color);
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        labelPaint.setTypeface(typeface);
    }

    /**
     * Size in dp of the slice labels.
     */
    public void setEntryLabelTextSize(float size) {
        labelPaint.setTextSize(dp(size));
    }

    public void setDrawSliceText(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    /**
     * The stand-in draws the final state at once.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data this stub draws nothing at all, whereas the library's charts paint a
        // no-data message in the middle of the view.
        if (data == null || data.getDataSet() == null) {
            return;
        }
        computeGeometry();
        PieDataSet dataSet = data.getDataSet();
        float total = dataSet.getYValueSum();
        float shift = dp(dataSet.getSelectionShift());
        float gap = nonZeroCount(dataSet) > 1 && radius > 0 ? (float) Math.toDegrees(dp(dataSet.getSliceSpace()) / radius) : 0f;

        float angle = rotationAngle;
        for (int i = 0; i < dataSet.getEntryCount() && total > 0; i++) {
            float sweep = sweepOf(dataSet.getEntryForIndex(i), total);
            if (sweep > gap) {
                float r = i == highlightedIndex ? radius + shift : radius;
                oval.set(centerX - r, centerY - r, centerX + r, centerY + r);
                slicePaint.setColor(dataSet.getColor(i));
                canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, slicePaint);
            }
            angle += sweep;
        }

        if (drawHole) {
            if (transparentCircleRadiusPercent > holeRadiusPercent) {
                slicePaint.setColor(transparentCircleColor);
                slicePaint.setAlpha(transparentCircleAlpha);
                drawDisc(canvas, radius * transparentCircleRadiusPercent / 100f);
            }
            slicePaint.setColor(holeColor);
            drawDisc(canvas, radius * holeRadiusPercent / 100f);
        }

        drawValues(canvas, dataSet, total);
        drawCenterText(canvas);
        drawLegend(canvas, dataSet);
    }

    /**
     * A disc about the centre over the pie's span only, so a half pie gets a half hole.
     */
    private void drawDisc(Canvas canvas, float r) {
        oval.set(centerX - r, centerY - r, centerX + r, centerY + r);
        canvas.drawArc(oval, rotationAngle, maxAngle, true, slicePaint);
    }

    private void drawValues(Canvas canvas, PieDataSet dataSet, float total) {
        valuePaint.setColor(data.getValueTextColor());
        valuePaint.setTextSize(dp(data.getValueTextSize()));
        float ringRadius = drawHole ? (radius + radius * holeRadiusPercent / 100f) / 2f : radius * 0.6f;
        float angle = rotationAngle;
        for (int i = 0; i < dataSet.getEntryCount() && total > 0; i++) {
            PieEntry entry = dataSet.getEntryForIndex(i);
            float sweep = sweepOf(entry, total);
            if (sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = centerX + ringRadius * (float) Math.cos(mid);
                float y = centerY + ringRadius * (float) Math.sin(mid);
                boolean drawLabel = drawEntryLabels && entry.getLabel() != null && !entry.getLabel().isEmpty();
                boolean drawValue = data.isDrawValuesEnabled();
                if (drawLabel) {
                    drawCentred(canvas, entry.getLabel(), x, drawValue ? y - labelPaint.getFontSpacing() / 2f : y, labelPaint);
                }
                if (drawValue) {
                    float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                    String text = data.getValueFormatter() != null
                            ? data.getValueFormatter().getFormattedValue(value, entry, 0, viewPortHandler)
                            : (value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value));
                    drawCentred(canvas, text, x, drawLabel ? y + valuePaint.getFontSpacing() / 2f : y, valuePaint);
                }
            }
            angle += sweep;
        }
    }

    private void drawCenterText(Canvas canvas) {
        if (!drawCenterText || centerText.length() == 0) {
            return;
        }
        String[] lines = centerText.toString().split("\n");
        float lineHeight = centerTextPaint.getFontSpacing();
        float y = centerY + dp(centerTextOffsetY) - lineHeight * (lines.length - 1) / 2f;
        for (String line : lines) {
            drawCentred(canvas, line, centerX + dp(centerTextOffsetX), y, centerTextPaint);
            y += lineHeight;
        }
    }

    /**
     * One row of a colour square and label per slice (the stand-in lays out every orientation as a
     * row), above or below the pie as the legend's alignment says.
     */
    private void drawLegend(Canvas canvas, PieDataSet dataSet) {
        int count = dataSet.getEntryCount();
        if (!legend.isEnabled() || count == 0) {
            return;
        }
        float form = dp(8f);
        float formToText = dp(5f);
        float space = dp(legend.getXEntrySpace());
        float rowWidth = -space;
        for (int i = 0; i < count; i++) {
            rowWidth += form + formToText + legendPaint.measureText(labelOf(dataSet, i)) + space;
        }
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? left
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? right - rowWidth
                : (left + right - rowWidth) / 2f;
        float lineHeight = legendPaint.getFontSpacing();
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? getPaddingTop() + dp(legend.getYOffset())
                : legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM
                ? getHeight() - getPaddingBottom() - dp(legend.getYOffset()) - lineHeight
                : (getHeight() - lineHeight) / 2f;
        for (int i = 0; i < count; i++) {
            slicePaint.setColor(dataSet.getColor(i));
            float formTop = y + (lineHeight - form) / 2f;
            canvas.drawRect(x, formTop, x + form, formTop + form, slicePaint);
            String label = labelOf(dataSet, i);
            canvas.drawText(label, x + form + formToText, y - legendPaint.ascent(), legendPaint);
            x += form + formToText + legendPaint.measureText(label) + space;
        }
    }

    private static String labelOf(PieDataSet dataSet, int index) {
        String label = dataSet.getEntryForIndex(index).getLabel();
        return label == null ? "" : label;
    }

    private void drawCentred(Canvas canvas, String text, float x, float y, Paint paint) {
        canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2f, paint);
    }

    /**
     * Content area (minus the legend's room unless it is drawn inside), pie centre and radius; the
     * radius leaves room for a highlighted slice's shift.
     */
    private void computeGeometry() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        int count = data == null || data.getDataSet() == null ? 0 : data.getDataSet().getEntryCount();
        if (legend.isEnabled() && !legend.isDrawInsideEnabled() && count > 0) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += legendPaint.getFontSpacing() + dp(legend.getYOffset());
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom -= legendPaint.getFontSpacing() + dp(legend.getYOffset());
            }
        }
        viewPortHandler.getContentRect().set(left, top, right, Math.max(top, bottom));
        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
        float shift = data == null || data.getDataSet() == null ? 0f : dp(data.getDataSet().getSelectionShift());
        radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f - shift);
    }

    private float sweepOf(PieEntry entry, float total) {
        return Math.abs(entry.getValue()) / total * maxAngle;
    }

    private static int nonZeroCount(PieDataSet dataSet) {
        int count = 0;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            if (dataSet.getEntryForIndex(i).getValue() != 0f) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTap || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    performClick();
                    selectAt(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * A tap on the slice that is already highlighted selects it again and reports onValueSelected
     * once more. The library instead clears that highlight and calls onNothingSelected.
     */
    private void selectAt(float x, float y) {
        int index = indexAt(x, y);
        highlightedIndex = index;
        invalidate();
        if (listener == null) {
            return;
        }
        if (index < 0) {
            listener.onNothingSelected();
        } else {
            PieEntry entry = data.getDataSet().getEntryForIndex(index);
            listener.onValueSelected(entry, new Highlight(index, entry.getValue(), 0));
        }
    }

    /**
     * Index of the slice under the point, or -1 for the hole, outside the pie or outside its span.
     */
    private int indexAt(float x, float y) {
        if (data == null || data.getDataSet() == null) {
            return -1;
        }
        computeGeometry();
        PieDataSet dataSet = data.getDataSet();
        float total = dataSet.getYValueSum();
        double distance = Math.hypot(x - centerX, y - centerY);
        if (total <= 0 || distance > radius || (drawHole && distance < radius * holeRadiusPercent / 100f)) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        float relative = ((angle - rotationAngle) % 360f + 360f) % 360f;
        if (relative > maxAngle) {
            return -1;
        }
        float start = 0f;
        int last = -1;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            float sweep = sweepOf(dataSet.getEntryForIndex(i), total);
            if (sweep > 0f) {
                last = i;
                if (relative < start + sweep) {
                    return i;
                }
            }
            start += sweep;
        }
        return last;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
