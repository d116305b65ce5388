/*
 * Returns the first n characters of a string, or the whole string when n exceeds its length, so
 * take("abc", 5) is "abc"; a negative n throws IllegalArgumentException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class StringsKt extends StringsBase {
    public static final String take(String str, int n) {
        Intrinsics.checkParameterIsNotNull(str, "$this$take");
        if (n >= 0) {
            String substring = str.substring(0, RangesKt.coerceAtMost(n, str.length()));
            Intrinsics.checkExpressionValueIsNotNull(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            return substring;
        }
        throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
    }
}
