package unnamed;

import java.util.List;

/** Stand-in for the chart library's data set (see LineChart in stubs/): the points it is given. */
public class ChartDataSet {

    private List<ChartEntry> values;

    public ChartDataSet(List<ChartEntry> values) {
        this.values = values;
    }

    public List<ChartEntry> getValues() {
        return values;
    }

    public void setValues(List<ChartEntry> values) {
        this.values = values;
    }

    /** The points changed; the stand-in reads them when it draws, so nothing is kept to update. */
    public void notifyDataSetChanged() {
    }
}
