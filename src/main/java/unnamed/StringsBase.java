package unnamed;

/** Base of StringsKt; the string helpers it uses live in StringsKt itself. */
public class StringsBase {
}
