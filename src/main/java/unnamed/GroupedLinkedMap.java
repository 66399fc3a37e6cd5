/*
 * Groups values under Poolable keys and orders the keys in a circular doubly linked list whose
 * sentinel is head, so the least recently read key sits just before head. get moves its key's
 * entry next to head and takes a value from it, put appends new keys before head, and removeLast
 * sweeps from that end, dropping emptied entries. keyToEntry gives direct lookup from key to
 * entry, and whenever a lookup finds an existing entry the caller's key is handed back through
 * offer, because the stored key is kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap 
{
    public final LinkedEntry head = new LinkedEntry(null);
    public final Map keyToEntry = new HashMap();

    public Object get(Poolable key) {
        LinkedEntry entry = (LinkedEntry)this.keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            this.keyToEntry.put(key, entry);
        }
        else {
            key.offer();
        }

        makeHead(entry);

        return entry.removeLast();
    }

    public void put(Poolable key, Object value) {
        LinkedEntry entry = (LinkedEntry)this.keyToEntry.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            // New keys start at the tail, so a key that is put but never read is the first one
            // removeLast draws from. For example, put(a), put(b), get(b) leaves head, b, a, and
            // removeLast then reads from a.
            makeTail(entry);
            this.keyToEntry.put(key, entry);
        }
        else {
            key.offer();
        }
        // The value list is created only on the first put for that key.
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(value);
    }

    public Object removeLast() {
        LinkedEntry last = this.head.prev;
        while (!last.equals(this.head))
        {
            Object removed = last.removeLast();
            if (removed != null) {
                return removed;
            }
            removeEntry(last);
            this.keyToEntry.remove(last.key);
            ((Poolable)last.key).offer();
            // removeEntry leaves the unlinked entry's own prev pointer intact, so stepping to
            // last.prev still reaches the next candidate.
            last = last.prev;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        LinkedEntry current = this.head.next;
        while (!current.equals(this.head)) {
            hadAtLeastOneItem = true;
            List values = current.values;
            sb.append('{').append(current.key).append(':').append(values != null ? values.size() : 0).append("}, ");
            current = current.next;
        }
        if (hadAtLeastOneItem) {
            // Trims the trailing ", " after the last item, so "{k:2}, " ends as "{k:2}".
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }

    private void makeHead(LinkedEntry entry) {
        removeEntry(entry);
        entry.prev = this.head;
        entry.next = this.head.next;
        updateEntry(entry);
    }

    private void makeTail(LinkedEntry entry) {
        removeEntry(entry);
        entry.prev = this.head.prev;
        entry.next = this.head;
        updateEntry(entry);
    }

    private void updateEntry(LinkedEntry entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    private void removeEntry(LinkedEntry entry) {
        entry.next.prev = entry.prev;
        entry.prev.next = entry.next;
    }
}
