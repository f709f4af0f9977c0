/*
 * Lets an array be used as a List without copying it: get and set read and write the array itself,
 * and add or remove throw, as AbstractList does.
 */
package unnamed;

import java.util.AbstractList;

/** A fixed-size list view of an array. */
public final class ArrayWrapperList extends AbstractList {
    public final Object[] array;

    public ArrayWrapperList(Object[] array) {
        this.array = array;
    }

    @Override
    public Object get(int index) {
        return array[index];
    }

    @Override
    public Object set(int index, Object value) {
        Object old = array[index];
        array[index] = value;
        return old;
    }

    @Override
    public int size() {
        return array.length;
    }
}
