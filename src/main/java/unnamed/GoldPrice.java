package unnamed;

/** The gold price per gram. Made without arguments it means "no data". */
public class GoldPrice {

    private Double buy;
    private Double sell;
    private String updatedAt;

    public GoldPrice() {
    }

    public GoldPrice(GoldPrice price) {
        buy = price.buy;
        sell = price.sell;
        updatedAt = price.updatedAt;
    }

    public Double getBuy() {
        return buy;
    }

    public Double getSell() {
        return sell;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
