package androidx.compose.material3;

import java.util.List;

/** R8 outliner helpers (synthesized by the release build; no library holds them) used by data-class hashCode()/toString(). */
public final class b_2 {
    private b_2() {
    }

    /** Long field step of a data-class hashCode(): (Long.hashCode(value) + acc) * multiplier. */
    public static int h(long value, int acc, int multiplier) {
        return (Long.hashCode(value) + acc) * multiplier;
    }

    /** List field step of a data-class hashCode(): (value.hashCode() + acc) * multiplier. */
    public static int j(List value, int acc, int multiplier) {
        return (value.hashCode() + acc) * multiplier;
    }

    /** Last field and closing character of a data-class toString(). */
    public static String r(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
