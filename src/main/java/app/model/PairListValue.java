/*
 * Holds a list of InputDeviceInfo elements as a ConfigValue. Its raw value is the list itself, and
 * its string form writes out each element's two parts in order.
 */
package app.model;

import app.action.ContentLevel;

import app.holder.ListHolder;

import java.util.Iterator;
import java.util.List;

import app.platform.InputDeviceInfo;

import app.resolve.ResolveMode;

public final class PairListValue
        extends ConfigValue {
    public final List value;
    public static final RuleKey DESCRIPTOR;
    public static final ListHolder CREATOR;

    public PairListValue(List list) {
        super();
        this.value = list;
    }

    static {
        CREATOR = new ListHolder(24, 0);
         // Unlike the other values here, this descriptor fills the second level slot, with LEVEL_4
         // beside LEVEL_1.
         DESCRIPTOR = new RuleKey(
                 ContentLevel.LEVEL_1,
                 ContentLevel.LEVEL_4,
                 ResolveMode.STABLE
         );
    }

    @Override
    public final String stringValue() {

        StringBuilder sb =
                new StringBuilder();

        Iterator i =
                value.iterator();

        while (i.hasNext()) {

            InputDeviceInfo pair =
                    (InputDeviceInfo) i.next();

            // first and then second are appended for each element, with no separator between parts
            // or elements, so an empty list yields "". An element that is not an InputDeviceInfo
            // throws ClassCastException.
            sb.append(pair.first);
            sb.append(pair.second);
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
