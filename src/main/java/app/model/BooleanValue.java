/*
 * Wraps one boolean as a ConfigValue. All instances share the single RuleKey DESCRIPTOR and the
 * Builder CREATOR made when the class loads.
 */
package app.model;

import app.action.ContentLevel;

import app.resolve.ResolveMode;

import perf.Builder;

public final class BooleanValue extends ConfigValue {

    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public static final Builder CREATOR =
            new Builder(24, 0);

    public static final RuleKey DESCRIPTOR =
            new RuleKey(
                    ContentLevel.LEVEL_1,
                    null,
                    ResolveMode.OPTIMAL
            );

    @Override
    public final String stringValue() {
        // Yields "true" or "false"; rawValue returns the same flag autoboxed to a Boolean.
        return String.valueOf(value);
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
