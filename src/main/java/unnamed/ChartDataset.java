/*
 * Holds the chart's y values as strings, each wrapped in an Item. Two datasets are equal when
 * their lists hold equal items in the same order. A null list is equal only to another null list.
 */
package unnamed;

import java.util.List;

/** The chart's values, in the order of the categories. */
public class ChartDataset {

    private List<Item> values;

    public List<Item> getValues() {
        return values;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChartDataset)) {
            return false;
        }
        ChartDataset rhs = ((ChartDataset) other);
        // True when both lists are the same reference, including both being null, or when they are
        // equal element by element through Item.equals.
        return ((this.values == rhs.values) || ((this.values != null) && this.values.equals(rhs.values)));
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The result starts at 1, so a null list hashes to 31 and any other list to 31 plus its
        // hash, which matches equals.
        result = ((result* 31)+((this.values == null)? 0 :this.values.hashCode()));
        return result;
    }

    public static class Item {

        private String value;

        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Item)) {
                return false;
            }
            Item rhs = ((Item) other);
            // Values compare as text, so "1.5" and "1.50" are different items.
            return ((this.value == rhs.value) || ((this.value != null) && this.value.equals(rhs.value)));
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = ((result* 31)+((this.value == null)? 0 :this.value.hashCode()));
            return result;
        }
    }
}
