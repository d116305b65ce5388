package unnamed;

/** Stand-in for the chart library's point (see LineChart in stubs/). */
public class ChartEntry {

    private final float x;
    private final float y;

    public ChartEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
