/*
 * Holds one string, returned unchanged as both string and raw value, under a LEVEL_1, OPTIMAL
 * descriptor and a Builder CREATOR shared by all instances.
 */
package app.model;

import app.action.ContentLevel;

import app.resolve.ResolveMode;

import perf.Builder;

public final class StringValueAlt
        extends ConfigValue {

    public final String value;

    static {
        // This block is the sole assignment of the finals declared after it, so they must keep no
        // initializer.
        CREATOR = new Builder(19, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_1,
                null,
                ResolveMode.OPTIMAL
        );
    }

    public StringValueAlt(String value) {
        super();
        this.value = value;
    }

    public static final RuleKey DESCRIPTOR;
    public static final Builder CREATOR;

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
