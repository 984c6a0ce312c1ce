/*
 * Holds one string as a ConfigValue whose string and raw forms are that same reference, null
 * included. Every instance shares the LEVEL_2, OPTIMAL descriptor and the ListHolder CREATOR.
 */
package app.model;

import app.action.ContentLevel;

import app.holder.ListHolder;

import app.resolve.ResolveMode;

public final class CodeValue
        extends ConfigValue {
    public final String value;

    public static final RuleKey DESCRIPTOR;
    public static final ListHolder CREATOR;

    public CodeValue(String str) {
        super();
        this.value = str;
    }

    static {
        // Each final static is assigned once here, so its declaration must stay without an
        // initializer.
        CREATOR = new ListHolder(20, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_2,
                null,
                ResolveMode.OPTIMAL
        );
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
