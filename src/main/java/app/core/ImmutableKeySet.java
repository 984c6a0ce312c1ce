/*
 * Presents a read-only key set backed by two structures: membership and size are answered by the
 * map, while iteration and array copying go through the list. Results only agree when the list
 * holds exactly the map's keys, once each.
 */
package app.core;

import java.util.Iterator;

public final class ImmutableKeySet extends ImmutableCollection {
   public final transient ImmutableMapBase map;
   public final transient ImmutableList list;

   public ImmutableKeySet(ImmutableMapBase map, ListBase list) {
      this.map = map;
      this.list = list;
   }

   @Override
   public final boolean contains(Object object) {
      // A key is reported present only when the map returns a non-null value for it.
      return this.map.get(object) != null;
   }

   @Override
   public final int copyIntoArray(int offset, Object[] dest) {
      return this.list.copyIntoArray(offset, dest);
   }

   @Override
   public final Iterator iterator() {
      return this.list.listIterator(0);
   }

   @Override
   public final int size() {
      return this.map.size();
   }
}
