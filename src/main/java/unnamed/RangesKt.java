/*
 * Integer clamping and progression helpers built on the Kotlin standard library's IntProgression
 * and IntRange: coerceAtLeast and coerceAtMost bound one side, coerceIn bounds both, and downTo,
 * step and until build progressions. The methods are static and keep no state; StringsKt.take
 * relies on coerceAtMost.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public class RangesKt extends RangesBase {
    public static final int coerceAtLeast(int value, int minimumValue) {
        return value < minimumValue ? minimumValue : value;
    }

    public static final int coerceAtMost(int value, int maximumValue) {
        return value > maximumValue ? maximumValue : value;
    }

    /**
     * Clamps value into minimumValue..maximumValue. For example, coerceIn(15, 0, 10) is 10. An
     * inverted range throws.
     */
    public static final int coerceIn(int value, int minimumValue, int maximumValue) {
        if (minimumValue <= maximumValue) {
            return value < minimumValue ? minimumValue : value > maximumValue ? maximumValue : value;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Cannot coerce value to an empty range: maximum ");
        sb.append(maximumValue);
        sb.append(" is less than minimum ");
        sb.append(minimumValue);
        sb.append('.');
        throw new IllegalArgumentException(sb.toString());
    }

    public static final IntProgression downTo(int from, int to) {
        // downTo(5, 2) yields 5, 4, 3, 2; when from is below to the progression is empty.
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    public static final IntProgression step(IntProgression progression, int step) {
        Intrinsics.checkParameterIsNotNull(progression, "$this$step");
        RangesBase.checkStepIsPositive(step > 0, step);
        int first = progression.getFirst();
        int last = progression.getLast();
        // The new step keeps the direction of the original: for 10 downTo 1 with step 3 it becomes
        // -3, giving 10, 7, 4, 1.
        if (progression.getStep() <= 0) {
            step = -step;
        }
        return IntProgression.Companion.fromClosedRange(first, last, step);
    }

    public static final IntRange until(int from, int to) {
        // The end is exclusive; until(0, 5) is 0..4. A MIN_VALUE end would overflow at to - 1, so
        // it yields the empty interval.
        if (to <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(from, to - 1);
    }
}
