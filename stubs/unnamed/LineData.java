package unnamed;

import java.util.List;

/** Stand-in for the chart library's chart data (see LineChart in stubs/): its data sets. */
public class LineData {

    private final List<ChartDataSet> dataSets;

    public LineData(List<ChartDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<ChartDataSet> getDataSets() {
        return dataSets;
    }

    /** The data sets changed; the stand-in reads them when it draws. */
    public void notifyDataChanged() {
    }
}
