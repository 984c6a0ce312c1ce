package m6;

/** R8 outliner helper (synthesized by the release build; no library holds it) used by data-class hashCode(). */
public final class a_2 {
    private a_2() {
    }

    /** Object field step of a data-class hashCode(): (value.hashCode() + acc) * multiplier. */
    public static int f(Object value, int acc, int multiplier) {
        return (value.hashCode() + acc) * multiplier;
    }
}
