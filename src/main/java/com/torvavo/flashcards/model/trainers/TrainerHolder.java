/*
 * Process-wide singleton that hands out one cached manager per trainer type. Each typed getter
 * keeps its manager until a caller asks with a different native language. It then builds a
 * replacement, so switching language discards the old manager. getManager maps a TrainerType to
 * its getter, and getAvailability uses it to ask every type in TrainerType.ORDERED for its state
 * on a user's cardset.
 */
package com.torvavo.flashcards.model.trainers;

import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("JavaDoc")
public class TrainerHolder {

    private TrainerManagerCards cards;
    private TrainerManagerCompose compose;
    private TrainerManagerContext context;
    private TrainerManagerFind find;
    private TrainerManagerLearn learn;
    private TrainerManagerMatch match;
    private TrainerManagerTests tests;

    /**
     * Private so the only instance is the one built by SingletonHolder.
     */
    private TrainerHolder() {
    }

    /**
     * A manager must be rebuilt when none exists yet or when it was built for a different native
     * language.
     */
    private boolean isMgrIncorrect(TrainerManagerBase mgr, String nativeLanguage) {
        return ((mgr == null) || (!Compare.objectsEqual(mgr.getNativeLanguage(), nativeLanguage)));
    }

    /**
     * Synchronized on the holder, so concurrent callers asking for the same language share one
     * instance. For example, getCards("ru") followed by getCards("en") builds two managers, while
     * a repeated getCards("en") returns the second one unchanged. The remaining typed getters
     * follow the same pattern.
     */
    public synchronized TrainerManagerCards getCards(String nativeLanguage) {
        if (isMgrIncorrect(this.cards, nativeLanguage)) {
            this.cards = new TrainerManagerCards(nativeLanguage);
        }
        return this.cards;
    }

    public synchronized TrainerManagerCompose getCompose(String nativeLanguage) {
        if (isMgrIncorrect(this.compose, nativeLanguage)) {
            this.compose = new TrainerManagerCompose(nativeLanguage);
        }
        return this.compose;
    }

    public synchronized TrainerManagerContext getContext(String nativeLanguage) {
        if (isMgrIncorrect(this.context, nativeLanguage)) {
            this.context = new TrainerManagerContext(nativeLanguage);
        }
        return this.context;
    }

    public synchronized TrainerManagerFind getFind(String nativeLanguage) {
        if (isMgrIncorrect(this.find, nativeLanguage)) {
            this.find = new TrainerManagerFind(nativeLanguage);
        }
        return this.find;
    }

    public synchronized TrainerManagerLearn getLearn(String nativeLanguage) {
        if (isMgrIncorrect(this.learn, nativeLanguage)) {
            this.learn = new TrainerManagerLearn(nativeLanguage);
        }
        return this.learn;
    }

    public synchronized TrainerManagerMatch getMatch(String nativeLanguage) {
        if (isMgrIncorrect(this.match, nativeLanguage)) {
            this.match = new TrainerManagerMatch(nativeLanguage);
        }
        return this.match;
    }

    public synchronized TrainerManagerTests getTests(String nativeLanguage) {
        if (isMgrIncorrect(this.tests, nativeLanguage)) {
            this.tests = new TrainerManagerTests(nativeLanguage);
        }
        return this.tests;
    }

    /**
     * Builds the state map from the user's native language. Because it goes through getManager, it
     * may replace cached managers when that language has changed since the last call. The map is
     * presized to the number of ordered types.
     */
    public Map<TrainerType, TrainerState> getAvailability(DBUserItemCardset _ui) {
        Map<TrainerType, TrainerState> ret = new HashMap<>(TrainerType.ORDERED.length);
        for (TrainerType type : TrainerType.ORDERED) {
            ret.put(type, getManager(type, _ui.getUser().getNativeLanguage()).getState(_ui));
        }
        return ret;
    }

    /**
     * Delegates to the synchronized typed getter, so the caching and language check live in one
     * place per type.
     */
    public TrainerManagerBase getManager(TrainerType _type, String nativeLanguage) {
        //noinspection SwitchStatementWithoutDefaultBranch
        switch (_type) {
            case CARDS:
                return getCards(nativeLanguage);

            case COMPOSE:
                return getCompose(nativeLanguage);

            case CONTEXT:
                return getContext(nativeLanguage);

            case FIND:
                return getFind(nativeLanguage);

            case LEARN:
                return getLearn(nativeLanguage);

            case MATCH:
                return getMatch(nativeLanguage);

            case TESTS:
                return getTests(nativeLanguage);
        }

        // Reached only for a TrainerType constant that has no case above.
        throw Assert.assertionError("Unexpected type: %s", _type);
    }

    public static TrainerHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE when getInstance first touches
     * this class, and class initialization is thread-safe.
     */
    private static class SingletonHolder {
        private static final TrainerHolder INSTANCE = new TrainerHolder();
    }
}
