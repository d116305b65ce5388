/*
 * Throws IllegalArgumentException naming the step when the caller's positivity check failed, and
 * otherwise returns.
 */
package unnamed;

public class RangesBase {

    public static final void checkStepIsPositive(boolean isPositive, Number step) {
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
    }
}
