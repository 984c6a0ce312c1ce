/*
 * Holds one string, returned unchanged as string and raw value, with a LEVEL_2, STABLE descriptor
 * and a Wrapper CREATOR shared by all instances.
 */
package app.model;

import app.action.ContentLevel;

import app.rules.Wrapper;

import app.resolve.ResolveMode;

public final class KeyValue
        extends ConfigValue {
    public final String value;

    static {
        // These finals are set only here, before their textual declarations, which Java permits
        // for plain assignment.
        CREATOR = new Wrapper(21, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_2,
                null,
                ResolveMode.STABLE
        );
    }

    public KeyValue(String value) {
        super();
        this.value = value;
    }

    public static final RuleKey DESCRIPTOR;
    public static final Wrapper CREATOR;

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
