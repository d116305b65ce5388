package unnamed;

/**
 * Stand-in for the chart library's y axis (see LineChart in stubs/), under the short names the app
 * calls: C resets the range, D and E set its maximum and minimum; Y and F are grid settings.
 */
public class YAxis extends AxisBase {

    private float maximum;
    private float minimum;

    public void C() {
        maximum = 0;
        minimum = 0;
    }

    public void D(float max) {
        maximum = max;
    }

    public void E(float min) {
        minimum = min;
    }

    public void Y(boolean enabled) {
    }

    public void F(boolean enabled) {
    }

    public float getAxisMaximum() {
        return maximum;
    }

    public float getAxisMinimum() {
        return minimum;
    }
}
