/*
 * Adds a key-to-node HashMap to the linked list, so lookups take one hash probe and put can append
 * at the tail.
 */
package app.ordered;

import java.util.HashMap;

public final class LinkedIndexMap
        extends LinkedEntryList {

    public final HashMap<Object, ListNode> index = new HashMap<>();

    @Override
    public final ListNode find(Object key) {
        return index.get(key);
    }

    @Override
    public final Object remove(Object key) {
        // The index entry is dropped only after the superclass remove, because that remove locates
        // the node through the overridden find.
        Object value = super.remove(key);
        index.remove(key);
        return value;
    }

    public final Object put(Object key, Object value) {
        // A key that is already present keeps its value, which is returned.
        ListNode existing = find(key);
        if (existing != null) {
            return existing.value;
        }

        ListNode node = new ListNode(key, value);
        size++;
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
            node.prev = tail;
        }
        tail = node;

        index.put(key, node);
        return null;
    }
}
