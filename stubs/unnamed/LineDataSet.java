package unnamed;

import android.graphics.DashPathEffect;

import java.util.List;

/**
 * Stand-in for the chart library's line data set (see LineChart in stubs/), under the short names
 * the app calls. B0 sets the line colour, which the stand-in draws; the other calls style dots,
 * dashes and fills that it does not draw.
 */
public class LineDataSet extends ChartDataSet {

    private final String label;
    private int color;

    public LineDataSet(List<ChartEntry> values, String label) {
        super(values);
        this.label = label;
    }

    public void B0(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void o0(boolean enabled) {
    }

    public void p0(boolean enabled) {
    }

    public void G0(float lineLength, float spaceLength, float phase) {
    }

    public void C0(float lineLength, float spaceLength, float phase) {
    }

    public void n0(int color) {
    }

    public void I0(int color) {
    }

    public void t0(int color) {
    }

    public void F0(float width) {
    }

    public void J0(float radius) {
    }

    public void K0(boolean enabled) {
    }

    public void u0(float size) {
    }

    public void D0(boolean enabled) {
    }

    public void r0(float width) {
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
    }

    public void s0(float size) {
    }

    public void E0(int alpha) {
    }
}
