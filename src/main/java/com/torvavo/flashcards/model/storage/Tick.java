package com.torvavo.flashcards.model.storage;

import com.torvavo.flashcards.model.storage.raw.ListTypeParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Monotonic tick counter.
 * Per-list, per-item and user ticks are taken from the same local counter;
 * a global increment raises the floor for all per-key ticks.
 */
public class Tick {

    /** Ticks per list */
    private final TickMap<ListTypeParam> lists = new TickMap<>(this);

    /** Ticks per item */
    private final TickMap<Long> items = new TickMap<>(this);

    /** Tick of the user */
    private final TickOne user = new TickOne(this);

    //-------------------------------------------------------------------------

    /** Current tick counter value */
    private long  curTick   = 0L;

    /**
     * Counter value at the last global increment.
     * Per-key ticks never report less than this.
     * */
    private long globalTick = 0L;

    //-------------------------------------------------------------------------

    public TickMap<ListTypeParam> getLists() {
        return lists;
    }

    public TickMap<Long> getItems() {
        return items;
    }

    public TickOne getUser() {
        return user;
    }

    //-------------------------------------------------------------------------

    protected long incLocal () {
        // Pre-increment makes the first issued tick 1, above the 0 that readers and Checking start
        // from.
        return ++curTick;
    }

    public void inc() {
        // A global bump takes a value from the same counter, so it is ordered against per-key
        // ticks. Every TickMap key then reads at least this value, even keys never incremented.
        globalTick = incLocal();
    }

    public long get() {
        return curTick;
    }

    //-------------------------------------------------------------------------

    public static class TickMap<K> {
        private final Map<K, Long> values = new ConcurrentHashMap<>();

        private final Tick tick;

        //-------------------------------------------------------------------------

        public TickMap(Tick tick) {
            this.tick = tick;
        }

        public void inc (K key) {
            // Overwrites the key's previous tick with a fresh, strictly larger one.
            values.put(key, tick.incLocal());
        }

        public long get (K key) {
            Long last = values.get(key);
            // Example: a key last set at 3, then a global inc at 5, reads 5. If the key is bumped
            // to 6 afterwards, it reads 6. An unknown key reads globalTick, which is 0 before any
            // global inc.
            return last != null ? Math.max(tick.globalTick, last) : tick.globalTick;
        }
    }

    //-------------------------------------------------------------------------

    public static class  TickOne {
        private long  value = 0L;

        private final Tick tick;

        //-------------------------------------------------------------------------

        public TickOne(Tick tick) {
            this.tick = tick;
        }

        public void inc () {
            // The user tick ignores globalTick, so inc() on the Tick does not raise it.
            value = tick.incLocal();
        }

        public long get () {
            return value;
        }
    }

    //-------------------------------------------------------------------------

    /**
     * Accepts an incoming value only if it's bigger than the previously accepted one.
     */
    public static class Checking {
        /**
         * Starts at 0, so the first accepted value must be positive.
         */
        long current = 0L;

        /**
         * Strictly greater only. Example: check(3) returns true, then check(3) and check(2) return
         * false, and check(4) returns true.
         */
        public boolean check (long next) {
            if (next > current) {
                current = next;
                return true;
            } else {
                return false;
            }
        }
    }

}
