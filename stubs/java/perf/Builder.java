// Stand-in for firebase-perf's LogWrapper (com.google.firebase.perf.logging.LogWrapper; firebase-perf is not
// served by the Maven registry), as perf/PerfLogger names it: the process-wide logger instance that
// AndroidLogger holds (R8 merged it into a kind class, hence the int). AndroidLogger writes to
// android.util.Log itself; it only holds this instance.
package perf;

public final class Builder {
    public static volatile Builder instance = null;

    public final int kind;

    public Builder(int kind) {
        this.kind = kind;
    }
}
