/*
 * Holds one string, returned unchanged as both string and raw value, under a LEVEL_1, OPTIMAL
 * descriptor and a ConfigProvider CREATOR shared by all instances.
 */
package app.model;

import app.action.ContentLevel;

import app.core.ConfigProvider;

import app.resolve.ResolveMode;

public final class TitleValue
        extends ConfigValue {
    public final String value;

    static {
        // The finals declared below are set only in this block, so their declarations carry no
        // initializer.
        CREATOR = new ConfigProvider(20, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_1,
                null,
                ResolveMode.OPTIMAL
        );
    }

    public TitleValue(String value) {
        super();
        this.value = value;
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
