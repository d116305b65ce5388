/*
 * Combines one bank group and one rate item into a typed rate: the codes become enum constants,
 * and the buy, sell and update time are copied. The sort direction is taken from
 * CachedData.ascending when the rate is made, so a later change to that flag reaches existing
 * rates only through setSortOrder.
 */
package unnamed;

/**
 * One bank's buy and sell rate of one currency. Rates sort by sell rate in their sort order.
 */
public class Rate implements Comparable<Rate> {

    private final Currency currency;
    private final BankType provider;
    private final double buy;
    private final double sell;
    private final String updatedAt;
    private String sortOrder;
    private Category category;

    public Rate(CurrencyGroup group, RateItem item) {
        // valueOf throws IllegalArgumentException for a code outside the enum, and isSupported can
        // test a currency code beforehand.
        currency = Currency.valueOf(item.getCode());
        provider = BankType.valueOf(group.getCode());
        buy = item.getBuy();
        sell = item.getSell();
        updatedAt = group.getUpdatedAt();
        sortOrder = CachedData.ascending ? "asc" : "desc";
    }

    /**
     * A linear, case-sensitive match against the Currency names, so "usd" and null both give
     * false.
     */
    public static boolean isSupported(String code) {
        for (Currency currency : Currency.values()) {
            if (currency.name().equals(code)) {
                return true;
            }
        }
        return false;
    }

    public Currency getCurrency() {
        return currency;
    }

    public BankType getProvider() {
        return provider;
    }

    public double getBuy() {
        return buy;
    }

    public double getSell() {
        return sell;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    @Override
    public int compareTo(Rate other) {
        // With sell rates of 15800 and 15900, the first sorts before the second, and under "desc"
        // the result is reversed. Any order value other than "desc" sorts ascending.
        int result = Double.compare(sell, other.sell);
        return "desc".equals(sortOrder) ? -result : result;
    }
}
