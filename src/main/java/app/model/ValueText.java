/*
 * Holds one string, returned unchanged as both string and raw value, under a LEVEL_2, OPTIMAL
 * descriptor and a ConfigProvider CREATOR common to all instances.
 */
package app.model;

import app.action.ContentLevel;

import app.core.ConfigProvider;

import app.resolve.ResolveMode;

public final class ValueText
        extends ConfigValue {
    public final String value;

    static {
        // The finals declared below receive their one assignment here, so adding initializers to
        // them would not compile.
        CREATOR = new ConfigProvider(21, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_2,
                null,
                ResolveMode.OPTIMAL
        );
    }

    public ValueText(String str) {
        super();
        this.value = str;
    }

    public static final RuleKey DESCRIPTOR;
    public static final ConfigProvider CREATOR;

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
