/*
 * Holds one string, returned unchanged as string and raw value, with a LEVEL_1, OPTIMAL descriptor
 * and a Builder CREATOR shared across instances.
 */
package app.model;

import app.action.ContentLevel;

import app.resolve.ResolveMode;

import perf.Builder;

public final class TagValue
        extends ConfigValue {

    public final String value;

    static {
        // The finals below are assigned only here, so their declarations must stay without
        // initializers.
        CREATOR = new Builder(23, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_1,
                null,
                ResolveMode.OPTIMAL
        );
    }

    public static final RuleKey DESCRIPTOR;

    public static final Builder CREATOR;

    public TagValue(String value) {
        super();
        this.value = value;
    }

    @Override
    public final String stringValue() {
        return value;
    }

    @Override
    public final RuleKey descriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final Object rawValue() {
        return value;
    }
}
