/*
 * Lazily creates and reuses elements addressed by int index, with the subclass supplying the
 * array, element factory and recycle hooks. ensureCapacity fixes the logical count and sizes the
 * storage, and get then reads from it. When the array is at least count long, each index has its
 * own slot. Otherwise indices wrap modulo the array length, and a slot whose owning index changes
 * has its element recycled and handed out again.
 */
package com.mivorio.dev678166.app755040;

import java.util.Arrays;

public abstract class SparseElementPool<E> {

    private E[] elements;
    /**
     * Parallel to elements, this holds the index that occupies each slot, or -1 for none; it is
     * null when slots are not tracked.
     */
    private int[] indices;
    private int count;

    private int initialSize;
    private int growthStep;

    protected SparseElementPool(int initialSize, int growthStep) {
        this.initialSize = initialSize;
        this.growthStep = growthStep;
    }

    protected abstract E[] newArray(int size);
    protected abstract E createElement();
    protected abstract void recycle(E e);

    public final void ensureCapacity(int newCapacity, int newCount) {
        if (elements != null) {
            if (newCapacity > elements.length) {
                // Rounds up to the next multiple of growthStep strictly above the request: with
                // growthStep 10, a request of 25 becomes 30 and a request of 30 becomes 40.
                newCapacity = growthStep * (newCapacity / growthStep + 1);

                if (indices != null) {
                    if ((elements != null) && (elements.length >= indices.length)) {
                        E[] newElements = newArray(newCapacity);
                        int[] newIndices = new int[newCapacity];
                        Arrays.fill(newIndices, -1);

                        // Re-places each owned slot at its index modulo the new capacity; elements
                        // in unowned slots are recycled instead of carried over.
                        for (int i = 0; i < indices.length; i++) {
                            int newIndex = indices[i];
                            if (newIndex != -1) {
                                int position = newIndex % newCapacity;
                                newElements[position] = elements[i];
                                newIndices[position] = newIndex;
                            } else {
                                E e = elements[i];
                                if (e != null) {
                                    recycle(e);
                                }
                            }
                        }
                        elements = newElements;
                        indices = newIndices;
                    } else {
                        throw new IllegalStateException("positions.length > elements.length");
                    }
                } else if (elements != null) {
                    // Without ownership records, elements keep their positions and are copied into
                    // the larger array.
                    E[] newElements = newArray(newCapacity);
                    System.arraycopy(elements, 0, newElements, 0, elements.length);
                    elements = newElements;
                }
            }
        }

        if (elements == null) {
            // On first allocation, a count that fits gets a direct array with one slot per index;
            // otherwise a wrapping array of at least growthStep slots is made, with every slot
            // unowned.
            if (newCount <= Math.max(newCapacity, initialSize)) {
                elements = newArray(Math.max(newCount, newCapacity));
                indices = null;
            } else {
                int capacity = Math.max(newCapacity, growthStep);
                elements = newArray(capacity);
                indices = new int[capacity];
                Arrays.fill(indices, -1);
            }
        }

        count = newCount;
    }

    public final E get(int index) {

        // size to entire array if not initialized
        int newSize = (elements == null) ? growthStep : elements.length;
        // Passing the current length never grows an existing array; it only allocates growthStep
        // slots on the first call.
        ensureCapacity(newSize, count);

        if (elements != null) {

            // Direct mode applies when every index below count has its own slot.
            if (elements.length >= count) {

                if (elements[index] == null) {
                    elements[index] = createElement();
                }
                return elements[index];

            } else {

                int position = index % elements.length;

                if (elements[position] == null) {
                    elements[position] = createElement();
                } else if ((indices == null) || (indices[position] != index)) {
                    // The slot holds another index's element, or ownership is untracked, so the
                    // element is recycled and reused. For example, with length 16, index 21 maps
                    // to slot 5 and evicts index 5.
                    recycle(elements[position]);
                }

                // remember which index occupies this slot
                if (indices != null) {
                    indices[position] = index;
                }
                return elements[position];
            }
        }

        return null;
    }
}
