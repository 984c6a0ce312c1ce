/*
 * Holds one long as a ConfigValue under a LEVEL_1, STABLE descriptor and a Store CREATOR, both
 * shared by every instance.
 */
package app.model;

import app.action.ContentLevel;

import app.resolve.ResolveMode;

import app.store.Store;

public final class LongStableValue
        extends ConfigValue {

    public final long value;

    public static final RuleKey DESCRIPTOR;
    public static final Store CREATOR;

    static {
        CREATOR = new Store(28, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_1,
                null,
                ResolveMode.STABLE
        );
    }

    public LongStableValue(long value) {
        this.value =
                value;
    }

    @Override
    public final String stringValue() {
        // Boxing then unboxing leaves the number unchanged, so -5 yields "-5" and 0 yields "0".
        // rawValue returns the same number boxed as a Long.
        return String.valueOf(Long.valueOf(this.value).longValue());
    }

    @Override
    public final RuleKey descriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final Object rawValue() {
        return Long.valueOf(this.value);
    }
}
