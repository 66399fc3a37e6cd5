/*
 * Set view over the key and value pairs held by a MapCollections. Reads and additions go through
 * its methods: d() for the count, e() to find a key's index, b(i, 0) and b(i, 1) for key and
 * value, g() to insert. Iteration is handed to MapEntryIterator. add, the remove methods,
 * retainAll and both toArray calls throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapEntrySet implements Set {
    public final MapCollections collections;

    public MapEntrySet(MapCollections collections) {
        this.collections = collections;
    }

    @Override
    public boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        // Returns true only if d() differs after the loop, so calls to g that leave the count
        // unchanged report false. Every element must be a Map.Entry or the cast fails.
        int i = this.collections.d();

        for (Map.Entry entry : (Collection<Map.Entry>) collection) {
            this.collections.g(entry.getKey(), entry.getValue());
        }

        return (i != this.collections.d());
    }

    @Override
    public void clear() {
        this.collections.a();
    }

    @Override
    public boolean contains(Object object) {
        // A non-entry argument, or a key for which e() returns a negative index, gives false.
        // Otherwise the stored value is compared with NullSafeEquals, so a null value matches a
        // null value.
        boolean result = false;
        if ((object instanceof Map.Entry)) {
            Map.Entry entry = (Map.Entry) object;
            int i = this.collections.e(entry.getKey());
            if (i >= 0) {
                Object value = this.collections.b(i, 1);
                result = NullSafeEquals.equal(value, entry.getValue());
            }
        }
        return result;
    }

    @Override
    public boolean containsAll(Collection collection) {
        for (Object object : collection) {
            if (!(contains(object)))
                return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object object) {
        // Equality is handed to the static MapCollections.k with this set and the other object.
        return MapCollections.k(this, object);
    }

    @Override
    public int hashCode() {
        // Sums key hash XOR value hash over all pairs, with null counting as 0, the Map.Entry hash
        // rule. For example, key hash 3 and value hash 5 add 6.
        int j = 0;
        int i = -1 + this.collections.d();
        while (i >= 0) {
            Object key = this.collections.b(i, 0);
            Object value = this.collections.b(i, 1);
            j += ((key == null) ? 0 : key.hashCode()) ^ ((value == null) ? 0 : value.hashCode());
            --i;
        }
        return j;
    }

    @Override
    public boolean isEmpty() {
        return (this.collections.d() == 0);
    }

    @Override
    public Iterator iterator() {
        return new MapEntryIterator(this.collections);
    }

    @Override
    public boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return this.collections.d();
    }

    @Override
    public Object[] toArray() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray(Object[] array) {
        throw new UnsupportedOperationException();
    }
}
