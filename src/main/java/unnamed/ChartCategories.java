/*
 * Holds the chart's x-axis dates as a list of Item wrappers, each carrying one date string. Two
 * instances are equal when their lists hold equal items in the same order. A null list is equal
 * only to another null list.
 */
package unnamed;

import java.util.List;

/** The chart's x labels: one date per value of the dataset. */
public class ChartCategories {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ChartCategories)) {
            return false;
        }
        ChartCategories rhs = ((ChartCategories) other);
        // True when both lists are the same reference, which includes both being null, or when
        // they are equal element by element through Item.equals.
        return ((this.items == rhs.items) || ((this.items != null) && this.items.equals(rhs.items)));
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The result starts at 1, so a null list hashes to 31 and any other list to 31 plus its
        // hash, which matches equals.
        result = ((result* 31)+((this.items == null)? 0 :this.items.hashCode()));
        return result;
    }

    public static class Item {

        private String date;

        public String getDate() {
            return date;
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
            // Dates compare by text, and two null dates count as equal.
            return ((this.date == rhs.date) || ((this.date != null) && this.date.equals(rhs.date)));
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = ((result* 31)+((this.date == null)? 0 :this.date.hashCode()));
            return result;
        }
    }
}
