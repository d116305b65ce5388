package unnamed;

import java.util.List;

/** The chart's values, in the order of the categories. */
public class ChartDataset {

    private List<Item> values;

    public List<Item> getValues() {
        return values;
    }

    public static class Item {

        private String value;

        public String getValue() {
            return value;
        }
    }
}
