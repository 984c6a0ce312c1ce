/*
 * Holds a list of InputDeviceInfo elements as a ConfigValue under a shared LEVEL_4, STABLE
 * descriptor. Its string form is built in two passes. First, each element's first and second are
 * combined with +. Then the combined list goes through ListUtils.mapList with MapperFunction(2),
 * and the results are joined. The raw value is the original list, not either intermediate one.
 */
package app.model;

import app.action.ContentLevel;

import app.mapper.MapperFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.platform.InputDeviceInfo;

import app.collections.CollectionUtils;
import app.collections.ListUtils;

import app.resolve.ResolveMode;

import app.store.Store;

public final class MappedListValue
        extends ConfigValue {
    public final List value;
    public static final RuleKey DESCRIPTOR;

    public static final Store CREATOR;

    public MappedListValue(List list) {
        super();
        this.value = list;
    }

    static {
        CREATOR = new Store(24, 0);
         DESCRIPTOR = new RuleKey(
                 ContentLevel.LEVEL_4, null, ResolveMode.STABLE
         );
    }

    @Override
    public final String stringValue() {

        StringBuilder sb =
                new StringBuilder();

        Iterable mapped =
                value;

        Collection output =
                new ArrayList(
                        CollectionUtils.sizeOf(
                                mapped
                        )
                );

        Iterator it =
                mapped.iterator();

        while (it.hasNext()) {
            // Any element that is not an InputDeviceInfo throws ClassCastException here.
            InputDeviceInfo pair =
                    (InputDeviceInfo) it.next();
            output.add(
                    pair.first + pair.second
            );
        }

        it =
                ListUtils.mapList(
                        (List) output,
                        new MapperFunction(2)
                ).iterator();

        // Every mapped result must be a String or this cast fails. Results are joined with no
        // separator, and an empty list yields "".
        while (it.hasNext()) {
            String s =
                    (String) it.next();
            sb.append(s);
        }

        String r =
                sb.toString();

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
