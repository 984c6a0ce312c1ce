/*
 * Holds a list as a ConfigValue under a shared LEVEL_1, UNIQUE descriptor. The raw value is the
 * list as given, while the string form is derived by mapping it.
 */
package app.model;

import app.action.ContentLevel;

import app.mapper.MapperFunction;

import java.util.Iterator;
import java.util.List;

import app.platform.TextPart;

import app.collections.ListUtils;

import app.resolve.ResolveMode;

import app.store.Store;

public final class StringListValue
        extends ConfigValue {

    public static final RuleKey DESCRIPTOR;

    public static final Store CREATOR;

    public final List value;

    public StringListValue(List list) {
        super();
        this.value = list;
    }

    static {
        CREATOR = new Store(20, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_1, null, ResolveMode.UNIQUE
        );
    }

    @Override
    public final String stringValue() {

        StringBuilder sb =
                new StringBuilder();

        // The mapping through MapperFunction(1) is redone on every call, and each result must be a
        // TextPart or the cast below throws.
        List mapped =
                ListUtils.mapList(
                        value,
                        new MapperFunction(1)
                );

        Iterator i = mapped.iterator();

        while (i.hasNext()) {
            // Only each part's text is kept, joined with no separator; an empty list gives "".
            sb.append(((TextPart) i.next()).text);
        }

        String r = sb.toString();

        return r;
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
