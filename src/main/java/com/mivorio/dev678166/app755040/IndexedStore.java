/*
 * Contract for storing and fetching StoreEntry objects by integer index.
 */
package com.mivorio.dev678166.app755040;

public interface IndexedStore {
    void put(int index, StoreEntry element);
    StoreEntry get(int index);
}
