/*
 * Holds a list of strings as a ConfigValue. Its raw value is the list reference itself, and its
 * string form joins the elements.
 */
package app.model;

import app.action.ContentLevel;

import java.util.Iterator;
import java.util.List;

import app.resolve.ResolveMode;

import perf.Builder;

public final class ListValue
        extends ConfigValue {

    public final List value;

    public static final RuleKey DESCRIPTOR;
    public static final Builder CREATOR;

    static {
        CREATOR = new Builder(20, 0);
        DESCRIPTOR = new RuleKey(
                ContentLevel.LEVEL_1, null, ResolveMode.OPTIMAL
        );
    }

    public ListValue(List list) {
        this.value = list;
    }

    @Override
    public final String stringValue() {

        StringBuilder sb =
                new StringBuilder();

        Iterator i =
                value.iterator();

        // Elements are appended with no separator, so ["ab", "c"] gives "abc" and an empty list
        // gives "". A null element adds "null", and a non-String element throws
        // ClassCastException.
        while (i.hasNext()) {
            sb.append((String) i.next());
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
