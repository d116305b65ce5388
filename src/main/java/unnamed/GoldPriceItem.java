package unnamed;

/** One row of the Antam or Pegadaian tab: a weight and its price. */
public class GoldPriceItem {

    private final String weight;
    private final double price;

    public GoldPriceItem(AntamPrice price) {
        weight = price.getWeight();
        this.price = price.getPrice();
    }

    public GoldPriceItem(PegadaianPrice price) {
        weight = price.getWeight();
        this.price = price.getPrice();
    }

    @Override
    public String toString() {
        return weight + "   Rp " + NumberFormatter.format(price);
    }
}
