/*
 * Adapts an ArrayMap to the col-prefixed callbacks declared by MapCollections. Each callback
 * forwards to the wrapped map, and size and entries are read straight from the map's backing
 * fields.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public class ArrayMapCollections extends MapCollections {
    public final ArrayMap map;

    public ArrayMapCollections(ArrayMap map) {
        this.map = map;
    }

    @Override
    public int colGetSize() {
        // mSize is the map's live entry count, so it reflects every put and remove at once.
        return this.map.mSize;
    }

    @Override
    public Object colGetEntry(int index, int offset) {
        // mArray holds keys and values interleaved: the key at 2*index and the value at 2*index+1.
        // Offset 0 picks the key and 1 the value; e.g. index 3, offset 1 reads slot 7.
        return this.map.mArray[(index << 1) + offset];
    }

    @Override
    public int colIndexOfKey(Object key) {
        return this.map.indexOfKey(key);
    }

    @Override
    public int colIndexOfValue(Object value) {
        return this.map.indexOfValue(value);
    }

    @Override
    public Map colGetMap() {
        return this.map;
    }

    @Override
    public void colPut(Object key, Object value) {
        this.map.put(key, value);
    }

    @Override
    public Object colSetValue(int offset, Object value) {
        return this.map.setValueAt(offset, value);
    }

    @Override
    public void colRemoveAt(int offset) {
        this.map.removeAt(offset);
    }

    @Override
    public void colClear() {
        this.map.clear();
    }
}
