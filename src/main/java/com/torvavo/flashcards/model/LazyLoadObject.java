/*
 * Holds a value that a LoadHandler produces on the first getValue and that is reused afterwards. A
 * read-write lock lets concurrent readers share the loaded value. setValue supplies a value
 * directly without calling the handler, and unload makes the next getValue call the handler again.
 */
package com.torvavo.flashcards.model;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LazyLoadObject<T> {
    public interface LoadHandler<T> {
        T loadOnce();
    }

    private final LoadHandler<T> loadHandler;
    private boolean loaded;

    private T mValue;

    private final ReadWriteLock rwl;

    public LazyLoadObject(final LoadHandler<T> loadHandler) {
        this.loaded = false;
        this.rwl = new ReentrantReadWriteLock();
        this.loadHandler = loadHandler;
    }

    public T getValue() {
        rwl.readLock().lock();
        try {
            if (loaded) {
                return mValue;
            }
        } finally {
            rwl.readLock().unlock();
        }

        // A read lock cannot be upgraded, so it is released first and loaded is rechecked under
        // the write lock; this way only one of several racing threads runs loadOnce.
        rwl.writeLock().lock();
        try {
            if (!loaded) {
                loaded = true;
                mValue = loadHandler.loadOnce();
            }
            return mValue;
        } finally {
            rwl.writeLock().unlock();
        }
    }

    public void setValue(final T value) {
        rwl.writeLock().lock();
        try {
            loaded = true;
            mValue = value;
        } finally {
            rwl.writeLock().unlock();
        }
    }

    public boolean isLoaded() {
        rwl.readLock().lock();
        try {
            return loaded;
        } finally {
            rwl.readLock().unlock();
        }
    }

    /**
     * mValue is kept, but the next getValue replaces it with a fresh load.
     */
    public void unload() {
        rwl.writeLock().lock();
        try {
            loaded = false;
        } finally {
            rwl.writeLock().unlock();
        }
    }
}
