package unnamed;

/** Stand-in for the chart library's axis label formatter (see LineChart in stubs/). */
public interface AxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
