package unnamed;

/**
 * Stand-in for the chart library's y axis (see LineChart in stubs/): keeps the range it is given.
 * It draws no limit lines and no zero line, so those settings are kept as calls only.
 */
public class YAxis extends AxisBase {

    private float maximum;
    private float minimum;

    public void removeAllLimitLines() {
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public void setDrawZeroLine(boolean enabled) {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    public float getAxisMaximum() {
        return maximum;
    }

    public float getAxisMinimum() {
        return minimum;
    }
}
