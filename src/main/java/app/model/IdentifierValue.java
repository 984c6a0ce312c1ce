/*
 * Holds one string, returned unchanged as both string and raw value, under a descriptor shared by
 * every instance that uses ResolveMode.UNIQUE rather than OPTIMAL.
 */
package app.model;

import app.action.ContentLevel;

import app.core.ConfigProvider;

import app.resolve.ResolveMode;

public final class IdentifierValue
        extends ConfigValue {
    public final String value;

    public static final RuleKey DESCRIPTOR;
    public static final ConfigProvider CREATOR;

    public IdentifierValue(String str) {
        super();
        this.value = str;
    }

    static {
        // Both statics are assigned once at class load, so the declarations above must carry no
        // initializer.
        CREATOR = new ConfigProvider(24, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_1,
                null,
                ResolveMode.UNIQUE
        );
    }

    @Override
    public final String stringValue() {
        return this.value;
    }

    @Override
    public final RuleKey descriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final Object rawValue() {
        return this.value;
    }
}
