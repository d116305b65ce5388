package unnamed;

/** Body of kursdollar/chart/getdollar: the chart's settings and data. */
public class ChartResponse extends ServerResponse<ChartConfig> {
}
