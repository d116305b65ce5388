package unnamed;

import java.util.List;

/** Body of kursdollar/getdollar: status 0 and one group of rates per bank. */
public class RatesResponse {

    private int status;
    private List<CurrencyGroup> groups;

    public int getStatus() {
        return status;
    }

    public List<CurrencyGroup> getGroups() {
        return groups;
    }
}
