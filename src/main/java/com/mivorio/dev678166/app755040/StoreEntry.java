package com.mivorio.dev678166.app755040;

/**
 * A value kept in an IndexedStore.
 */
public class StoreEntry {
}
