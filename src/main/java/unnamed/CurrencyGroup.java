package unnamed;

import java.util.List;

/** One bank's rates; code is a BankType name. */
public class CurrencyGroup {

    private String code;
    private String updatedAt;
    private List<RateItem> items;

    public String getCode() {
        return code;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public List<RateItem> getItems() {
        return items;
    }
}
