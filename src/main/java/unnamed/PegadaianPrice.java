package unnamed;

/** Pegadaian's price of gold of one weight. */
public class PegadaianPrice {

    private String weight;
    private double price;

    public String getWeight() {
        return weight;
    }

    public double getPrice() {
        return price;
    }
}
