/*
 * Imitates the chart library's line chart as a plain View: its getters hand out shared axis,
 * legend and description objects for callers to configure, and onDraw reads the stored data and
 * the left axis range each time it runs.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import unnamed.AxisBase;
import unnamed.ChartDataSet;
import unnamed.ChartEntry;
import unnamed.Legend;
import unnamed.LineData;
import unnamed.LineDataSet;
import unnamed.MarkerView;
import unnamed.YAxis;

/**
 * Stand-in for the chart library's line chart, a renderer that is not rebuilt here. It keeps what
 * it is given (data, axis range, formatter) and draws each data set as one plain line inside the
 * left axis range, with the range and the first and last x label as text. Styling calls are kept
 * as calls only.
 */
public class LineChart extends View {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final AxisBase xAxis = new AxisBase();
    private final AxisBase description = new AxisBase();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public AxisBase getDescription() {
        return description;
    }

    /**
     * The touch, drag, scale and pinch setters ignore their argument in this stub, while the
     * library's chart turns those gestures on or off.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setNoDataTextColor(int color) {
    }

    public void setBorderColor(int color) {
    }

    public void setGridBackgroundColor(int color) {
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public AxisBase getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Animates the x axis in the library; here the chart shows at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** The data changed: draw again. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data, the library draws its no-data text; this stub draws nothing.
        if (data == null) {
            return;
        }
        float textSize = 10 * getResources().getDisplayMetrics().density;
        float left = textSize * 5;
        float bottom = getHeight() - textSize * 2;
        float range = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axisLeft.getTextColor());
        canvas.drawText(String.valueOf((int) axisLeft.getAxisMaximum()), 0, textSize, paint);
        canvas.drawText(String.valueOf((int) axisLeft.getAxisMinimum()), 0, bottom, paint);
        for (ChartDataSet set : data.getDataSets()) {
            List<ChartEntry> entries = set.getValues();
            if (entries.isEmpty() || range <= 0) {
                continue;
            }
            float step = (getWidth() - left) / Math.max(1, entries.size() - 1);
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float y = bottom - (entries.get(i).getY() - axisLeft.getAxisMinimum()) / range * (bottom - textSize);
                if (i == 0) {
                    path.moveTo(left, y);
                } else {
                    path.lineTo(left + i * step, y);
                }
            }
            paint.setColor(xAxis.getTextColor());
            if (xAxis.getValueFormatter() != null) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entries.get(0).getX(), xAxis), left, getHeight(), paint);
                String last = xAxis.getValueFormatter().getFormattedValue(entries.get(entries.size() - 1).getX(), xAxis);
                canvas.drawText(last, getWidth() - paint.measureText(last), getHeight(), paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(textSize / 4);
            paint.setColor(set instanceof LineDataSet ? ((LineDataSet) set).getColor() : Color.WHITE);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
