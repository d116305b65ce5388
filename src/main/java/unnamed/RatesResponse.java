package unnamed;

import java.util.List;

/** Body of kursdollar/getdollar: one group of rates per bank. */
public class RatesResponse extends ServerResponse<List<CurrencyGroup>> {

    public List<CurrencyGroup> getGroups() {
        return getData();
    }
}
