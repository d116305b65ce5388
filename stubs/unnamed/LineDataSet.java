package unnamed;

import android.graphics.DashPathEffect;

import java.util.List;

/**
 * Stand-in for the chart library's line data set (see LineChart in stubs/). The chart draws the
 * line in its colour; the other calls style dots, dashes, values and fills that it does not draw.
 */
public class LineDataSet extends ChartDataSet {

    private final String label;
    private int color;

    public LineDataSet(List<ChartEntry> values, String label) {
        super(values);
        this.label = label;
    }

    public void setHighLightColor(int color) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    public void setCircleColor(int color) {
    }

    public void setValueTextColor(int color) {
    }

    public void setLineWidth(float width) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setFormLineWidth(float width) {
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
    }

    public void setFormSize(float size) {
    }

    public void setFillAlpha(int alpha) {
    }
}
