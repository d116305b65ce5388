package unnamed;

/** Antam's price of a gold bar of one weight. */
public class AntamPrice {

    private String weight;
    private double price;

    public String getWeight() {
        return weight;
    }

    public double getPrice() {
        return price;
    }
}
