package unnamed;

import java.io.Serializable;

/** One oil or gas price, such as crude oil per barrel. */
public class MigasItem implements Serializable {

    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
