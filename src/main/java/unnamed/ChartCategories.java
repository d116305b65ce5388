package unnamed;

import java.util.List;

/** The chart's x labels: one date per value of the dataset. */
public class ChartCategories {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {

        private String date;

        public String getDate() {
            return date;
        }
    }
}
