/*
 * Formats a double with Indonesian separators and always exactly two decimals.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

/** Rupiah amounts as Indonesia writes them: 15.850,50. */
public class NumberFormatter {

    public static String format(double value) {
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("id", "ID"));
        format.setMinimumFractionDigits(2);
        // With both limits at 2, 1234.5 becomes "1.234,50" and 0.125 rounds half-even to "0,12".
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }
}
