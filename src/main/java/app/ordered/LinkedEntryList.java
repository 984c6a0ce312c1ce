/*
 * Keeps key-value nodes in a doubly linked chain from head to tail, and lets them be found,
 * removed, compared and iterated in chain order. Every iterator handed out is recorded in a weak
 * map so remove can warn it before a node is unlinked. Once collected, an iterator drops out of
 * that map by itself. size is kept by hand and must change together with the links.
 */
package app.ordered;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryList implements Iterable {

    public ListNode head;
    public ListNode tail;
    public final WeakHashMap<RemovalListener, Boolean> iterators =
            new WeakHashMap<>();

    public int size = 0;

    /**
     * A linear scan using each stored key's equals, one step per node, returning the first match
     * or null.
     */
    public ListNode find(Object key) {
        ListNode current = head;
        while (current != null) {
            if (current.key.equals(key))
                return current;
            current = current.next;
        }
        return null;
    }

    public Object remove(Object key) {

        ListNode node = find(key);
        if (node == null)
            return null;

        // size drops only after a match is found, so an absent key returns null and leaves the
        // list unchanged. A stored null value also comes back as null.
        size--;

        // Live iterators are told about the node before it is unlinked.
        if (!iterators.isEmpty()) {
            for (RemovalListener it : iterators.keySet()) {
                it.onRemove(node);
            }
        }

        ListNode prev =
                node.prev;
        ListNode next =
                node.next;

        // A missing neighbour means the node sat at an end, so head or tail moves instead;
        // removing the only node empties both.
        if (prev != null)
            prev.next = next;
        else
            head = next;

        if (next != null)
            next.prev = prev;
        else
            tail = prev;

        node.prev =
                node.next = null;

        Object value = node.value;

        return value;
    }

    @Override
    public final boolean equals(Object o) {

        if (o == this)
            return true;

        if (!(o instanceof LinkedEntryList))
            return false;

        LinkedEntryList other =
                (LinkedEntryList) o;

        if (this.size != other.size)
            return false;

        Iterator i1 = this.iterator();
        Iterator i2 = other.iterator();

        while (i1.hasNext() && i2.hasNext()) {

            Map.Entry e1 = (Map.Entry) i1.next();
            Object e2 = i2.next();

            boolean eq = e1 != null
                    ? e1.equals(e2)
                    : e2 == null;

            if (!eq) {
                return false;
            }
        }

        return !i1.hasNext() && !i2.hasNext();
    }

    @Override
    public final int hashCode() {

        // Summing entry hashes ignores order while equals compares in order, so equal lists always
        // agree on hash, though reordered lists may agree too.
        int h = 0;

        Iterator
                i = iterator();

        while (i.hasNext()) {
            Map.Entry e = (Map.Entry) i.next();
            h += e.hashCode();
        }

        return h;
    }

    @Override
    public final Iterator iterator() {
        Iterator i =
                new EntryIterator(
                        head,
                        tail,
                        0
                );
        // Iterators are tracked weakly so that removals can notify them.
        iterators.put(
                (RemovalListener) i,
                Boolean.FALSE
        );
        return i;
    }

    @Override
    public final String toString() {

        StringBuilder sb =
                new StringBuilder("[");

        Iterator i =
                iterator();

        while (i.hasNext()) {
            Map.Entry e = (Map.Entry) i.next();
            sb.append(e.toString());
            if (i.hasNext())
                sb.append(", ");
        }

        return sb.append("]")
                .toString();
    }
}
