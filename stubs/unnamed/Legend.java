package unnamed;

/** Stand-in for the chart library's legend (see LineChart in stubs/); the chart draws none. */
public class Legend {

    public enum LegendForm { LINE }

    public void setForm(LegendForm form) {
    }

    public void setTextColor(int color) {
    }
}
