/*
 * Holds one long as a ConfigValue under a shared LEVEL_1, STABLE descriptor with a ListHolder
 * CREATOR; rawValue boxes it as a Long.
 */
package app.model;

import app.action.ContentLevel;

import app.holder.ListHolder;

import app.resolve.ResolveMode;

public final class LongValue
        extends ConfigValue {

    public final long value;

    static {
        CREATOR = new ListHolder(28, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_1,
                null,
                ResolveMode.STABLE
        );
    }

    public LongValue(long value) {
        this.value =
                value;
    }

    public static final RuleKey DESCRIPTOR;
    public static final ListHolder CREATOR;

    @Override
    public final String stringValue() {
        // The round trip through Long leaves the digits unchanged, so 1234 becomes "1234" and
        // Long.MIN_VALUE keeps its sign.
        return String.valueOf(Long.valueOf(value).longValue());
    }

    @Override
    public final RuleKey descriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final Object rawValue() {
        return Long.valueOf(value);
    }
}
