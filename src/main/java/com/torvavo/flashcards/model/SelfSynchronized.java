/*
 * Guards one value with a read-write lock, so reads can run together while writes are exclusive.
 */
package com.torvavo.flashcards.model;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SelfSynchronized<T> {
    private T value;
    private final ReadWriteLock rwl;

    public SelfSynchronized(final T initialValue) {
        this.value = initialValue;
        this.rwl = new ReentrantReadWriteLock();
    }

    /**
     * The lock guards only the reference; the object it points to is not protected by it.
     */
    public T getValue() {
        rwl.readLock().lock();
        try {
            return value;
        } finally {
            rwl.readLock().unlock();
        }
    }

    public void setValue(final T value) {
        rwl.writeLock().lock();
        try {
            this.value = value;
        } finally {
            rwl.writeLock().unlock();
        }
    }

    /**
     * Reads, transforms and stores under one write lock, so no other write can land between the
     * read and the store.
     */
    public T updateValue(final UpdateHandler<T> updateHandler) {
        rwl.writeLock().lock();
        try {
            value = updateHandler.getUpdatedValue(value);
            return value;
        } finally {
            rwl.writeLock().unlock();
        }
    }
    public interface UpdateHandler<T> {
        T getUpdatedValue(T currentValue);
    }
}
