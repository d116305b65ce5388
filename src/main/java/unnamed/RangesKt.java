package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public class RangesKt extends RangesBase {
    public static final int coerceAtLeast(int i, int i2) {
        // Returns the larger value; for example, coerceAtLeast(3, 5) is 5.
        return i < i2 ? i2 : i;
    }

    public static final int coerceAtMost(int i, int i2) {
        return i > i2 ? i2 : i;
    }

    /**
     * Clamps i into i2..i3. For example, coerceIn(15, 0, 10) is 10. An inverted range throws.
     */
    public static final int coerceIn(int i, int i2, int i3) {
        if (i2 <= i3) {
            return i < i2 ? i2 : i > i3 ? i3 : i;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Cannot coerce value to an empty range: maximum ");
        sb.append(i3);
        sb.append(" is less than minimum ");
        sb.append(i2);
        sb.append('.');
        throw new IllegalArgumentException(sb.toString());
    }

    public static final IntProgression downTo(int i, int i2) {
        return IntProgression.Companion.fromClosedRange(i, i2, -1);
    }

    public static final IntProgression step(IntProgression progression, int i) {
        Intrinsics.checkParameterIsNotNull(progression, "$this$step");
        RangesBase.checkStepIsPositive(i > 0, Integer.valueOf(i));
        IntProgression.Companion companion = IntProgression.Companion;
        int first = progression.getFirst();
        int last = progression.getLast();
        // The new step keeps the original direction: downTo(10, 1) step 3 becomes
        // fromClosedRange(10, 1, -3).
        if (progression.getStep() <= 0) {
            i = -i;
        }
        return companion.fromClosedRange(first, last, i);
    }

    public static final IntRange until(int i, int i2) {
        // The end is exclusive; until(0, 5) is 0..4. A MIN_VALUE end would overflow at i2 - 1, so
        // it yields the empty interval.
        if (i2 <= Integer.MIN_VALUE) {
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(i, i2 - 1);
    }
}
