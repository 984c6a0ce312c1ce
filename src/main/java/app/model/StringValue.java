/*
 * Holds one string, returned unchanged as both string and raw value, under a LEVEL_2, STABLE
 * descriptor and a Store CREATOR shared by all instances.
 */
package app.model;

import app.action.ContentLevel;

import app.resolve.ResolveMode;

import app.store.Store;

public final class StringValue
        extends ConfigValue {
    public final String value;

    static {
        // Both finals are assigned only here, ahead of their declarations, so those declarations
        // stay bare.
        CREATOR = new Store(19, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_2,
                null,
                ResolveMode.STABLE
        );
    }

    public StringValue(String value) {
        super();
        this.value = value;
    }

    public static final RuleKey DESCRIPTOR;
    public static final Store CREATOR;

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
