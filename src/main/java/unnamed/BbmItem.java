package unnamed;

import java.io.Serializable;

/** One fuel product and its price per litre. */
public class BbmItem implements Serializable {

    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
