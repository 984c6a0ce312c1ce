package a;

/** R8 outliner helper (synthesized by the release build; no library holds it) used by data-class toString(). */
public final class g_2 {
    private g_2() {
    }

    /** Last field and closing character of a data-class toString(). */
    public static String q(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
