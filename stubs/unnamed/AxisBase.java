package unnamed;

import android.graphics.Color;

/** Stand-in for the chart library's axis (see LineChart in stubs/): keeps its colour, state and formatter. */
public class AxisBase {

    private int textColor = Color.BLACK;
    private boolean enabled = true;
    private AxisValueFormatter valueFormatter;

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setValueFormatter(AxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public AxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
