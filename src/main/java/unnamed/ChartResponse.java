package unnamed;

/** Body of kursdollar/chart/getdollar. */
public class ChartResponse {

    private int status;
    private ChartConfig data;

    public int getStatus() {
        return status;
    }

    public ChartConfig getData() {
        return data;
    }
}
