/*
 * Runs a multiple-choice test trainer: for each card it shows a question component and up to
 * ANSWERS_COUNT answer components, in a grid fragment when any answer has an image and in a list
 * fragment otherwise. prepareUsedCards first settles the auding state, then clears the cached mode
 * set so that getAvailableModes rebuilds it for that state and filters the cards. setDisplayIndex
 * then picks a random workable mode for the current card, builds the answers and lays them out. A
 * tap goes to onAnswerClick, which marks the answer, may play sounds and posts
 * onAnswerClickFinalize; that method advances only after a correct answer. updateContentLayout
 * sizes the question area and the visible answer fragment whenever content, configuration or
 * global layout changes.
 */
package com.torvavo.flashcards.screens.trainers.tests;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.model.FontSizeCalculator;
import com.torvavo.flashcards.model.GeometrySize;
import com.torvavo.flashcards.model.MediaManager;
import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.trainers.TrainerComponent;
import com.torvavo.flashcards.model.trainers.TrainerHolder;
import com.torvavo.flashcards.model.trainers.TrainerManagerTests;
import com.torvavo.flashcards.model.trainers.TrainerTestsMode;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Convert;
import com.torvavo.flashcards.screens.trainers.BaseTrainerSingleCardQuestionActivity;
import com.torvavo.flashcards.screens.trainers.ResultIgnoreReason;
import com.torvavo.flashcards.screens.trainers.TrainerNavigationToolbar;
import com.torvavo.flashcards.screens.trainers.tests.answers.TrainerTestsAnswersBaseFragment;
import com.torvavo.flashcards.screens.trainers.tests.answers.TrainerTestsAnswersGridFragment;
import com.torvavo.flashcards.screens.trainers.tests.answers.TrainerTestsAnswersGridItem;
import com.torvavo.flashcards.screens.trainers.tests.answers.TrainerTestsAnswersListFragment;
import com.torvavo.flashcards.screens.trainers.tests.answers.TrainerTestsAnswersListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Both answer fragments report taps here with a position that indexes componentAnswers, so grid
 * and list share one click path.
 */
public class TrainerTestsActivity extends BaseTrainerSingleCardQuestionActivity
        implements TrainerTestsAnswersBaseFragment.OnAnswerClickListener {

    private static final String LOG_TAG = "TESTS";
    private static final String LOG_TAG_LIST = LOG_TAG + ".LIST";
    private static final String LOG_TAG_GRID = LOG_TAG + ".GRID";
    /**
     * Minimum wait in milliseconds before an answer is finalized, for correct and wrong taps
     * alike; a longer sound duration extends it.
     */
    private static final long WRONG_ANSWER_DELAY = 700L;

    /**
     * Starts DISABLED and is corrected by prepareUsedCards; it decides which modes
     * prepareAvailableModes offers and which sound state the toolbar shows.
     */
    protected @NonNull AudingState audingState = AudingState.DISABLED;
    /**
     * Lazily filled cache; an empty set means "not computed yet", so a cardset that yields no
     * modes is recomputed on every getAvailableModes call.
     */
    protected @NonNull EnumSet<TrainerTestsMode> availableModes = EnumSet.noneOf(TrainerTestsMode.class);

    /**
     * Chosen per card in setDisplayIndex and left null when no available mode fits the card;
     * answer checking rebuilds components with this mode and variant.
     */
    protected TrainerTestsMode currentMode;
    protected Integer currentModeDisplayVariant;
    /**
     * Slot i is what answer position i shows; slots past the number of gathered examples are null.
     */
    protected final TrainerComponent[] componentAnswers = new TrainerComponent[TrainerTestsAnswersBaseFragment.ANSWERS_COUNT];
    protected TrainerTestsAnswersGridFragment fragmentAnswersGrid;
    protected TrainerTestsAnswersListFragment fragmentAnswersList;
    /**
     * Null forces the next non-forced updateContentLayout to lay out again; it is set to null
     * whenever the views are not measurable yet.
     */
    private Boolean prevContentGrid = null;
    /**
     * The initial 0x0 size never equals a usable parent size, because sizes with a zero or
     * negative side return before the comparison.
     */
    private GeometrySize prevContentSize = new GeometrySize(0 ,0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fragments must exist in the layout; only one is visible at a time, but both are
        // kept in step for marks and enabled state.
        fragmentAnswersGrid = (TrainerTestsAnswersGridFragment)getSupportFragmentManager().findFragmentById(R.id.f_answers_grid);
        Assert.always(fragmentAnswersGrid != null, "No grid answer fragment found");
        fragmentAnswersGrid.setOnAnswerClickListener(this);

        fragmentAnswersList = (TrainerTestsAnswersListFragment)getSupportFragmentManager().findFragmentById(R.id.f_answers_list);
        Assert.always(fragmentAnswersList != null, "No list answer fragment found");
        fragmentAnswersList.setOnAnswerClickListener(this);

        // Each global layout pass re-runs a non-forced layout, which returns early unless the
        // grid/list choice or the available size changed.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(() -> runOnUiThread(() -> updateContentLayout(false)));
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_trainer_tests);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change forces layout because the stored size may match while fonts or
        // metrics do not.
        updateContentLayout(true);
    }

    /**
     * Logs the first two grid row heights, each preceded by a space, next to the target answers
     * height and the grid content height.
     */
    public void debugLogGridWithStep(int step, int answersOuterHeight, String addInfo) {
        StringBuilder rowHeights = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                rowHeights.append(" ");
            }
            // Only two rows are read, so getRowHeights must return at least two entries.
            rowHeights.append(fragmentAnswersGrid.getRowHeights()[i]);
        }
        Log.v(LOG_TAG_GRID, String.format(
                Locale.getDefault(),
                "Step %d. AH %d vs %d:%s%s",
                step,
                answersOuterHeight,
                fragmentAnswersGrid.getContentHeight(),
                rowHeights,
                addInfo == null ? "" : addInfo)
        );
    }

    @Override
    protected TrainerNavigationToolbar findNavigation() {
        return findViewById(R.id.t_navigation);
    }

    public @NonNull AudingState getAudingState() {
        return audingState;
    }

    /**
     * Stores the state, then maps it to the toolbar: ON and DISABLED give a disabled sound
     * control, ON_SOLO gives LISTEN_ONLY and OFF gives WATCH_ONLY, but both of those fall back to
     * DISABLED when userCanChooseAnotherModes is false.
     */
    public void setAudingState(final @NonNull DBUserItemCardset uiExt, final @NonNull AudingState audingState) {
        this.audingState = audingState;

        TrainerNavigationToolbar.SoundState newSoundState;
        switch (getAudingState()) {
            case DISABLED:
            case ON:
                newSoundState = TrainerNavigationToolbar.SoundState.DISABLED;
                break;
            case ON_SOLO:
                // userCanChooseAnotherModes reads the state just assigned, so the field must be
                // set before this switch.
                newSoundState = userCanChooseAnotherModes(uiExt)
                        ? TrainerNavigationToolbar.SoundState.LISTEN_ONLY
                        : TrainerNavigationToolbar.SoundState.DISABLED;
                break;
            case OFF:
                newSoundState = userCanChooseAnotherModes(uiExt)
                        ? TrainerNavigationToolbar.SoundState.WATCH_ONLY
                        : TrainerNavigationToolbar.SoundState.DISABLED;
                break;
            default:
                Log.w(LOG_TAG, "Unexpected auding sound state: " + getAudingState());
                newSoundState = TrainerNavigationToolbar.SoundState.DISABLED;
                break;
        }
        requireNavigation().setSoundState(newSoundState);
    }

    /**
     * Computes the modes for the current auding state on first use and returns the cached set
     * afterwards, until prepareUsedCards empties it.
     */
    public @NonNull EnumSet<TrainerTestsMode> getAvailableModes(final @NonNull DBUserItemCardset uiExt) {
        if (availableModes.isEmpty()) {
            availableModes = prepareAvailableModes(uiExt, getAudingState());
        }
        return availableModes;
    }

    public TrainerTestsMode getCurrentMode() {
        return currentMode;
    }

    public Integer getCurrentModeDisplayVariant() {
        return currentModeDisplayVariant;
    }

    @Override
    public @NonNull TrainerType getTrainerType() {
        return TrainerType.TESTS;
    }

    /**
     * A probe with ON_SOLO decides first: if no card supports any mode under ON_SOLO, only
     * DISABLED is allowed. Otherwise ON needs more than one usable mode, OFF needs at least one,
     * ON_SOLO is always allowed and DISABLED never is. Example: if cards only have sound variants,
     * ON yields one mode, so ON is refused while ON_SOLO is accepted.
     */
    public boolean isAudingStateAllowed(final @NonNull DBUserItemCardset uiExt, final @NonNull AudingState audingState) {
        if (prepareAvailableModes(uiExt, AudingState.ON_SOLO).size() > 0) {
            switch (audingState) {
                case DISABLED:
                    return false;
                case ON:
                    return prepareAvailableModes(uiExt, audingState).size() > 1;
                case ON_SOLO:
                    return true;
                case OFF:
                    return prepareAvailableModes(uiExt, audingState).size() > 0;
                default:
                    Assert.debug(false, "Unexpected auding state: %s", audingState);
                    return false;
            }
        }
        else {
            return AudingState.DISABLED == audingState;
        }
    }

    @Override
    public void onAnswerClick(int position) {
        final DBUserItemCardset uiExt = getTrainerStartedUIExt();
        final TrainerComponent component = componentAnswers[position];
        // A tap on an empty slot or one arriving without a started cardset is ignored.
        if (component == null || uiExt == null) {
            Assert.debug(false, "Answer component (%d) not found or user is null (%s)", position, uiExt);
            return;
        }

        final TrainerManagerTests tests = TrainerHolder.getInstance().getTests(uiExt.getUser().getNativeLanguage());
        boolean correct = false;
        for (DBCardFull usedCard: getUsedCards()) {
            if (Compare.objectsEqual(
                    getQuestion().getTrainerComponent(),
                    tests.createComponent(usedCard, true, getCurrentMode(), getCurrentModeDisplayVariant()))
                    && component.equals(tests.createComponent(usedCard, false, getCurrentMode(), getCurrentModeDisplayVariant()))) {
                correct = true;
                break;
            }
        }

        Integer displayTimeMs = null;
        if (correct) {
            markAnswerDropOthers(position, AnswerMark.CORRECT, AnswerMark.NEUTRAL);
            // Reveals the full question, including any part held back as a hint, once the answer
            // is known to be right.
            getQuestion().showHint(); // show whole question considering displayed hint

            //Play sounds with both variants
            final DBCardFull current = getCurrentCard();
            // Both sides' sounds play only when the item's setting for this mode is on and sound
            // paths exist for both sides; each player is queued, so they play one after another.
            if (current != null &&
                    uiExt.getItem().isTrainerTestPlayBoth(currentMode) &&
                    tests.isSoundPathExists(current, true, true) &&
                    tests.isSoundPathExists(current, false, true)) {
                for (String path : new String[]{
                        tests.getSoundPathWithCard(current, true),
                        tests.getSoundPathWithCard(current, false)
                }) {

                    MediaPlayer player = path != null? MediaManager.playerCreate(path) : null;
                    if (player != null) {
                        MediaManager.getInstance().playAddingToQueue(player, null);
                        if (displayTimeMs==null) {
                            // Durations are summed so the delay covers the whole queue; null means
                            // nothing was queued.
                            displayTimeMs = player.getDuration();
                        }
                        else {
                            displayTimeMs += player.getDuration();
                        }
                    }
                }
            }
            // Falls back to the answer component's own sound with the success action sound; its
            // returned duration, possibly null, feeds the delay.
            if (displayTimeMs == null) {
                displayTimeMs = playSoundIfNotMuted(component.getSoundPath(), ActionSound.SUCCESS, null, true);
            }
        }
        else {
            markAnswerDropOthers(position, AnswerMark.INCORRECT, AnswerMark.NEUTRAL);
            displayTimeMs = answeredWrong();
        }

        // Taps are blocked on both fragments until onAnswerClickFinalize re-enables them, so a
        // second tap cannot be scored during the delay.
        fragmentAnswersGrid.setAnswersEnabled(false);
        fragmentAnswersList.setAnswersEnabled(false);

        // Example: queued sounds of 1200 ms and 900 ms give 2100 ms; a wrong answer with no sound
        // time waits the 700 ms minimum.
        long finalizeDelay = Math.max(WRONG_ANSWER_DELAY, displayTimeMs != null ? displayTimeMs : 0);
        final boolean finalCorrect = correct;
        // The flag is copied into a final local because the lambda cannot capture the mutable
        // correct.
        getRootView().postDelayed(() -> onAnswerClickFinalize(finalCorrect), finalizeDelay);
    }

    /**
     * Runs after the delay, so it first checks that the activity is still active and a cardset is
     * still started before touching the views.
     */
    private void onAnswerClickFinalize(boolean correct) {
        final DBUserItemCardset uiExt = getTrainerStartedUIExt();
        // Some checks
        if (!isActive()) { return; }
        if (uiExt == null) { return; }

        markAnswerRemove();

        fragmentAnswersGrid.setAnswersEnabled(true);
        fragmentAnswersList.setAnswersEnabled(true);
        // Switch to the next quiestion if needed
        if (correct) {
            // Only a correct answer advances; after a wrong one the same question stays with all
            // answers re-enabled and unmarked, so the user can try again.
            setDisplayIndex(uiExt, getDisplayIndex() + 1);
        }
        // If incorrect answer - do nothing
    }

    /**
     * Resolves the two mark colors once and applies them to both fragments, keeping the hidden one
     * consistent with the visible one.
     */
    public void markAnswerDropOthers(int position, AnswerMark mark, AnswerMark markOthers) {
        Integer colorMark = AnswerMark.getAnswerMarkColor(this, mark);
        Integer colorOther = AnswerMark.getAnswerMarkColor(this, markOthers);

        fragmentAnswersGrid.markAnswerDropOthers(position, colorMark, colorOther);
        fragmentAnswersList.markAnswerDropOthers(position, colorMark, colorOther);
    }

    public void markAnswerRemove() {
        // Marking position 0 as NEUTRAL with others NEUTRAL clears every answer's color.
        markAnswerDropOthers(0, AnswerMark.NEUTRAL, AnswerMark.NEUTRAL);
    }

    /**
     * Picks candidate modes from the auding state: every mode except TERM_TO_DEF_SOUND for
     * DISABLED, OFF or when the user's sound is off; all modes for ON; only TERM_TO_DEF_SOUND for
     * ON_SOLO. A candidate is kept when at least one card in the cardset has a first display
     * variant for it.
     */
    protected @NonNull EnumSet<TrainerTestsMode> prepareAvailableModes(final @NonNull DBUserItemCardset uiExt, final @NonNull AudingState audingState) {
        boolean soundsEnabled = uiExt.getUser().getSoundStatus();
        EnumSet<TrainerTestsMode> candidateModes;
        if (audingState == AudingState.DISABLED || audingState == AudingState.OFF || !soundsEnabled) {
            // The unfiltered set is kept locally, so the availableModes cache is not touched.
            // prepareUsedCards resets the cache after its auding checks.
            candidateModes = EnumSet.complementOf(EnumSet.of(TrainerTestsMode.TERM_TO_DEF_SOUND));
        }
        else {
            if (audingState == AudingState.ON) {
                candidateModes = EnumSet.allOf(TrainerTestsMode.class);
            }
            else if (audingState == AudingState.ON_SOLO) {
                candidateModes = EnumSet.of(TrainerTestsMode.TERM_TO_DEF_SOUND);
            }
            else {
                candidateModes = EnumSet.noneOf(TrainerTestsMode.class);
            }
        }

        TrainerManagerTests tests = TrainerHolder.getInstance().getTests(uiExt.getUser().getNativeLanguage());
        EnumSet<TrainerTestsMode> result = EnumSet.noneOf(TrainerTestsMode.class);
        // Each mode stops scanning cards at the first card that supports it.
        for (TrainerTestsMode mode: candidateModes) {
            for (DBCardFull card: uiExt.getCardsExt()) {
                if (tests.getDisplayVariantFirst(uiExt, card, mode, true) != null) {
                    result.add(mode);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Settles the auding state before anything reads modes: when some card supports the sound
     * mode, a state that is no longer allowed is replaced by ON if possible, else ON_SOLO;
     * otherwise the state becomes DISABLED.
     */
    @Override
    protected @NonNull List<DBCardFull> prepareUsedCards(@NonNull final DBUserItemCardset uiExt, final DBCardFull currentCard) {
        // Initialize auding state
        if (isAudingStateAllowed(uiExt, AudingState.ON_SOLO)) {
            if (!isAudingStateAllowed(uiExt, getAudingState())) {
                if (isAudingStateAllowed(uiExt, AudingState.ON)) {
                    setAudingState(uiExt, AudingState.ON);
                }
                else {
                    setAudingState(uiExt, AudingState.ON_SOLO);
                }
            }
        }
        else {
            setAudingState(uiExt, AudingState.DISABLED);
        }

        // Reset cached available modes
        availableModes = EnumSet.noneOf(TrainerTestsMode.class);

        // Collect cards with available modes
        TrainerManagerTests tests = TrainerHolder.getInstance().getTests(uiExt.getUser().getNativeLanguage());
        List<DBCardFull> result = new ArrayList<>(uiExt.getCardsExt().length);

        // A card is used when any available mode gives it a display variant; the first
        // getAvailableModes call here rebuilds the cache for the state chosen above.
        for (DBCardFull card: uiExt.getCardsExt()) {
            for (TrainerTestsMode mode : getAvailableModes(uiExt)) {
                if (tests.getDisplayVariantFirst(uiExt, card, mode, true) != null) {
                    result.add(card);
                    break;
                }
            }
        }
        // Seeded from the clock so each restart gets a different order.
        Random rnd = new Random(System.nanoTime());
        Collections.shuffle(result, rnd);

        // Keeps the card shown last from reappearing first. Example: with five cards it is
        // removed, four remain, nextInt(4) gives 0 to 3, so it is reinserted at index 1 to 4.
        if (result.size() > 1 && currentCard != null && currentCard == result.get(0)) {
            DBCardFull swap = result.remove(0);
            result.add(1 + rnd.nextInt(result.size()), swap);
        }

        return result;
    }

    @Override
    protected void setDisplayIndex(@NonNull DBUserItemCardset uiExt, int displayIndex) {
        super.setDisplayIndex(uiExt, displayIndex);

        DBCardFull currentCard = getCurrentCard();
        if (currentCard == null) {
            return;
        }

        currentMode = null;
        currentModeDisplayVariant = null;
        Random rnd = new Random(System.nanoTime());
        TrainerManagerTests tests = TrainerHolder.getInstance().getTests(uiExt.getUser().getNativeLanguage());

        final List<TrainerTestsMode> modes = new ArrayList<>(getAvailableModes(uiExt));
        while (currentMode == null && modes.size() > 0) {
            int currentIndex = modes.size() > 1 ? rnd.nextInt(modes.size()) : 0;
            // The assignment inside the test stores the variant for the mode being tried; it is
            // null again when the loop ends without a match.
            if ((currentModeDisplayVariant = tests.getDisplayVariantFirst(uiExt, getCurrentCard(), modes.get(currentIndex), true)) != null) {
                currentMode = modes.get(currentIndex);
            }
            else {
                modes.remove(currentIndex);
            }
        }

        if (getCurrentMode() == null) {
            Assert.debug(false, "No available modes for card: %s", getCurrentCard());
            // A card with no usable mode is skipped by moving straight on to the next index.
            setDisplayIndex(uiExt, getDisplayIndex() + 1);
            return;
        }

        Log.d(LOG_TAG, String.format(
                Locale.getDefault(),
                "Display %d, mode %s, display variant %d",
                getDisplayIndex(),
                getCurrentMode(),
                getCurrentModeDisplayVariant()));

        TrainerComponent questionComp = tests.createComponent(getCurrentCard(), true, getCurrentMode(), getCurrentModeDisplayVariant());
        getQuestion().setTrainerComponent(questionComp, false);
        // Auding applies only to the sound mode, where the question is heard rather than read.
        getQuestion().setAudingEnabled(TrainerTestsMode.TERM_TO_DEF_SOUND == getCurrentMode());

        // Choose answers
        List<TrainerComponent> examples = new ArrayList<>(componentAnswers.length);
        // The correct answer is added first; the final shuffle moves it to a random slot.
        examples.add(tests.createComponent(getCurrentCard(), false, getCurrentMode(), getCurrentModeDisplayVariant()));

        List<DBCardFull> shuffled = new ArrayList<>(getUsedCards());
        shuffled.remove(getCurrentCard());
        Collections.shuffle(shuffled, new Random(System.nanoTime()));

        DBVariantCardFull[] variantCardsExt = getCurrentCard().getVariantCardsExt();
        DBCard cardRaw = getCurrentCard().getRaw();

        // First, add wrong answers of the current card
        for (int i = 2; i < variantCardsExt.length; i++) {
            DBCardFull card = new DBCardFull(cardRaw, new DBVariantCardFull[]{variantCardsExt[0], variantCardsExt[i]});
            if (variantCardsExt[i].getRaw().isWrong() && tests.canUseCard(uiExt, card, false, getCurrentMode(), getCurrentModeDisplayVariant(), true)) {
                examples.add(tests.createComponent(card, false, getCurrentMode(), getCurrentModeDisplayVariant()));
            }
        }

        // Second, add sample cards answers considering limit
        for (DBCardFull sampleCard : shuffled) {
            if (examples.size() >= componentAnswers.length) {
                break;
            }
            if (tests.canUseCard(uiExt, sampleCard, false, getCurrentMode(), getCurrentModeDisplayVariant(), true)) {
                TrainerComponent sampleComp = tests.createComponent(sampleCard, false, getCurrentMode(), getCurrentModeDisplayVariant());
                if (examples.contains(sampleComp)) {
                    continue;
                }

                boolean alreadyExist = false;
                for (TrainerComponent exist: examples) {
                    alreadyExist = exist.equalsDisplaying(sampleComp);
                    if (alreadyExist) {
                        break;
                    }
                }
                if (!alreadyExist) {
                    examples.add(sampleComp);
                }
            }
        }

        // Populate to the columns
        Collections.shuffle(examples, rnd);

        // One image among the answers switches the whole set to the grid and highlights the
        // question background when sound is used.
        boolean imageExists = false;
        for (int i=0; i<componentAnswers.length; i++) {
            if (i < examples.size()) {
                componentAnswers[i] = examples.get(i);
                if (imageExists || componentAnswers[i].getImagePath() != null) {
                    imageExists = true;
                }
            }
            else {
                componentAnswers[i] = null;
            }
        }
        getQuestion().setBackgroundHighlightedWhenSound(imageExists);

        if (fragmentAnswersGrid.getView() != null) {
            fragmentAnswersGrid.getView().setVisibility(imageExists ? View.VISIBLE : View.GONE);
        }
        if (fragmentAnswersList.getView() != null) {
            fragmentAnswersList.getView().setVisibility(imageExists ? View.GONE : View.VISIBLE);
        }
        // Only the visible fragment receives components; null slots are passed through for
        // positions without an answer.
        for (int i=0; i<componentAnswers.length; i++) {
            if (imageExists) {
                fragmentAnswersGrid.getAnswer(i).showTrainerComponent(componentAnswers[i]);
            }
            else {
                fragmentAnswersList.getAnswer(i).showTrainerComponent(componentAnswers[i]);
            }
        }

        markAnswerRemove();
        updateNavigation();

        // Forced because the content changed even when the available size did not.
        updateContentLayout(true);

        // The question's sound starts automatically in both term-to-definition modes.
        if (TrainerTestsMode.TERM_TO_DEF_SOUND == getCurrentMode() || TrainerTestsMode.TERM_TO_DEF == getCurrentMode()) {
            getQuestion().playSoundIfAvailable(false);
        }
    }

    @Override
    protected void onShowPopupMenu(View v, final DBUserItemCardset uiExt) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.inflate(R.menu.menu_trainer_tests);

        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_tests_auding_off:
                    setAudingState(uiExt, AudingState.OFF);
                    break;
                case R.id.menu_tests_auding_on:
                    setAudingState(uiExt, AudingState.ON);
                    break;
                case R.id.menu_tests_auding_on_solo:
                    setAudingState(uiExt, AudingState.ON_SOLO);
                    break;
                case R.id.menu_tests_restart:
                    // Done after switch
                    break;
                default:
                    Assert.debug(false, "Unexpected menu button: %s", item);
                    break;
            }
            trainerRestart(uiExt);

            if (getAudingState() == AudingState.OFF) {
                ignoreReasons.add(ResultIgnoreReason.AUDING_DISABLED); // After trainer restart
            }
            // Returning false reports the click as not consumed.
            return false;
        });
        // The item for the current state and items for disallowed states are removed; DISABLED has
        // no menu item. When the user cannot change modes, all auding items go and only restart
        // remains.
        if (userCanChooseAnotherModes(uiExt)) {
            // Hide items that can't be used
            for (AudingState state: AudingState.values()) { // Menu item not present for disabled state
                if (AudingState.DISABLED != state &&
                        (getAudingState() == state || !isAudingStateAllowed(uiExt, state))) {
                    switch (state) {
                        case ON:
                            popup.getMenu().removeItem(R.id.menu_tests_auding_on);
                            break;
                        case ON_SOLO:
                            popup.getMenu().removeItem(R.id.menu_tests_auding_on_solo);
                            break;
                        case OFF:
                            popup.getMenu().removeItem(R.id.menu_tests_auding_off);
                            break;
                    }
                }
            }
        }
        else {
            // Hide all
            popup.getMenu().removeItem(R.id.menu_tests_auding_off);
            popup.getMenu().removeItem(R.id.menu_tests_auding_on);
            popup.getMenu().removeItem(R.id.menu_tests_auding_on_solo);
        }
        popup.show();
    }

    @Override
    protected void onUseHint() {
        // The hint counts as used only when showHint reports that something was shown; navigation
        // is then refreshed so the hint button hides once no hint remains.
        if (getQuestion().showHint()) {
            super.onUseHint();
            updateNavigation();
        }
    }

    /**
     * Returns early, clearing prevContentGrid, while either fragment has no view, the visible one
     * has a zero side, or the root minus the toolbar has no area; the next layout pass then tries
     * again.
     */
    public void updateContentLayout(boolean forceUpdate) {
        if (prevContentSize == null
                || fragmentAnswersGrid.getView() == null || fragmentAnswersList.getView() == null) {
            prevContentGrid = null;
            return;
        }

        boolean isGrid = fragmentAnswersGrid.getView().getVisibility() == View.VISIBLE;
        if (isGrid && (fragmentAnswersGrid.getView().getWidth() == 0 || fragmentAnswersGrid.getView().getHeight() == 0)
                || !isGrid && (fragmentAnswersList.getView().getWidth() == 0 || fragmentAnswersList.getView().getHeight() == 0)) {
            prevContentGrid = null;
            return;
        }
        // Available area is the root view minus the navigation toolbar height.
        final GeometrySize parentSize = new GeometrySize(
                getRootView().getWidth(),
                getRootView().getHeight() - requireNavigation().getHeight());

        if (parentSize.getWidth() <= 0 || parentSize.getHeight() <= 0) {
            prevContentGrid = null;
            return;
        }

        if (!forceUpdate && prevContentGrid != null && prevContentGrid == isGrid && prevContentSize.equals(parentSize)) {
            return;
        }
        prevContentGrid = isGrid;
        // A null size makes any call that arrives while the grid or list update is running return
        // at once, since that call takes the first early exit.
        prevContentSize = null;

        if (isGrid) {
            updateContentLayoutGrid(parentSize);
        }
        else {
            updateContentLayoutList(parentSize);
        }

        prevContentSize = parentSize;
    }

    /**
     * Fits the grid into the area in steps: split the height, move space from question to answers,
     * shrink images, then shrink fonts, stopping as soon as the content fits.
     */
    protected void updateContentLayoutGrid(final GeometrySize rootSize) {
        if (getQuestion().getView() == null || fragmentAnswersGrid.getView() == null) {
            return;
        }

        // 0. Preparations
        fragmentAnswersGrid.prepareMeasurements(rootSize);
        fragmentAnswersGrid.dropTextSizeDefault();
        fragmentAnswersGrid.updatePaddings(rootSize);

        Log.v(LOG_TAG_GRID, String.format(Locale.getDefault(), "Step 0. Layout with root {%s}", rootSize));

        // 1. Full image + text
        int questionHeight;
        if (getQuestion().getTrainerComponent() != null && getQuestion().getTrainerComponent().getImagePath() != null) {
            // Example: with a 1000 px root, an image question gets 440 px and a text question 300
            // px; the answers get the rest and images may be at most 315 px tall.
            questionHeight = Math.round(rootSize.getHeight() * 0.44f);
        }
        else {
            questionHeight = Math.round(rootSize.getHeight() * 0.30f);
        }

        int answersOuterHeight = rootSize.getHeight() - questionHeight;
        int maxImageHeight = Math.round(rootSize.getHeight() * 0.315f);
        Log.v(LOG_TAG_GRID, String.format(Locale.getDefault(), "Step 1. Set question height %d, answers %d, max image height %d", questionHeight, answersOuterHeight, maxImageHeight));
        fragmentAnswersGrid.updateAnswersImageSize(maxImageHeight);
        debugLogGridWithStep(1, answersOuterHeight, null);

        // 2. Re-arrange
        if (fragmentAnswersGrid.getContentHeight() > answersOuterHeight) {
            // Example: question 440 and answers 560 with content 700 give max(440 - 700 + 560,
            // 200) = 300 for the question and 700 for the answers.
            questionHeight = Math.max((questionHeight - fragmentAnswersGrid.getContentHeight() + answersOuterHeight), Math.round(rootSize.getHeight() * 0.20f));
            answersOuterHeight = rootSize.getHeight() - questionHeight;
            Log.v(LOG_TAG_GRID, String.format(Locale.getDefault(), "Step 2. Update question height %d, answers %d", questionHeight, answersOuterHeight));
            debugLogGridWithStep(2, answersOuterHeight, null);
        }

        // 3. Shorten images if necessary
        if (fragmentAnswersGrid.getContentHeight() > answersOuterHeight) {
            // Images may shrink down to a fifth of the root height, 200 px for a 1000 px root.
            int minImageHeight = Math.round(rootSize.getHeight() * 0.2f);
            Log.v(LOG_TAG_GRID, String.format(Locale.getDefault(), "Step 3. Update min image height %d", minImageHeight));
            fragmentAnswersGrid.reduceImageSizeIfNecessary(minImageHeight, answersOuterHeight);
            debugLogGridWithStep(3, answersOuterHeight, null);
        }

        // 4. Decrease font size while content doesn't fit and font can still be reduced
        boolean correctedFont = false;
        // Each pass lowers every answer's font by 1 px, skipping any that would drop below 4 px,
        // then re-measures; the loop ends when content fits or no font could be lowered.
        if (!fragmentAnswersGrid.isContentFitsWidth() || fragmentAnswersGrid.getContentHeight() > answersOuterHeight) {
            do {
                correctedFont = false;
                for (int i=0; i<componentAnswers.length; i++) {
                    TrainerTestsAnswersGridItem answer = fragmentAnswersGrid.getAnswer(i);
                    // Calculate how much we need
                    float newFontSize = answer.getTextView().getTextSize() - 1.0f;
                    if (Compare.Result.LESSER == Compare.floats(newFontSize, 4.0f)) {
                        continue;
                    }
                    answer.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, newFontSize);
                    correctedFont = true;
                }

                fragmentAnswersGrid.updateCalculationHeights();
                debugLogGridWithStep(4, answersOuterHeight, " - font size %1.2f" + fragmentAnswersGrid.getAnswer(0).getTextView().getTextSize());
            } while (correctedFont
                    && (!fragmentAnswersGrid.isContentFitsWidth() || fragmentAnswersGrid.getContentHeight() > answersOuterHeight));
        }

        // Update question height
        setQuestionHeight(questionHeight);
    }

    /**
     * Sizes the list: a question height, a shared font size, horizontal centering padding, then
     * leftover height spread across the rows.
     */
    protected void updateContentLayoutList(final GeometrySize rootSize) {
        if (getQuestion().getView() == null || fragmentAnswersList.getView() == null) {
            return;
        }
        fragmentAnswersList.prepareMeasurements(rootSize);
        // Initial question height
        int questionHeight = rootSize.getHeight() / 2;

        // Corrections depending on image size existence
        if (getQuestion().getTrainerComponent() == null || getQuestion().getTrainerComponent().getImagePath() == null
                || rootSize.getHeight() - questionHeight < Convert.dpToPx(200.0f, this)) {
            questionHeight = Math.round(rootSize.getHeight() * 0.30f);
        }
        setQuestionHeight(questionHeight);

        GeometrySize answersSize = new GeometrySize(rootSize.getWidth(), rootSize.getHeight() - questionHeight);

        // Reset default paddings
        for (int i = 0; i < componentAnswers.length; i++) {
            fragmentAnswersList.getAnswer(i).updatePaddingDefaults();
        }

        // The font calculator's upper bound is 30 on the MEDIUM and SMALL screen size branch and
        // 40 otherwise.
        float maxFontSize;
        if (("MEDIUM" == Utils.getScreenSizeString(this.getBaseContext()) || "SMALL" == Utils.getScreenSizeString(this.getBaseContext()))) {
            maxFontSize = 30.0f;
        }
        else {
            maxFontSize = 40.0f;
        }

        // Correct font size if needed
        Log.v(LOG_TAG_LIST, String.format(Locale.getDefault(), "Font Calculation with %1.2f as max", maxFontSize));

        // One font size is computed for the whole answer area and applied in sp to every answer,
        // while the widest needed text width is recorded.
        FontSizeCalculator calculator = new FontSizeCalculator(maxFontSize, fragmentAnswersList);

        float fontSize = calculator.calculateFontSize(answersSize);
        int maxWidth = 0;
        for (int i = 0; i < componentAnswers.length; i++) {
            TrainerTestsAnswersListItem answer = fragmentAnswersList.getAnswer(i);
            answer.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            maxWidth = Math.max(maxWidth, answer.getTextNecessaryWidth());

        }

        // Example: a 1080 px area with 680 px widest text gives 200 px on each side; padding stays
        // null when the text is at least as wide as the area.
        Integer padding = null;
        if (answersSize.getWidth() > maxWidth) {
            padding = (answersSize.getWidth() - maxWidth) / 2;
        }
        // Each answer is given a quarter of the answer height as its nominal cell.
        int cellHeight = answersSize.getHeight() / 4;
        float summaryHeight = 0.0f;
        float summaryFreeHeight = 0.0f;

        for (int i = 0; i < componentAnswers.length; i++) {
            TrainerTestsAnswersListItem answer = fragmentAnswersList.getAnswer(i);
            answer.updatePaddingGTEDefaults(null, padding, null, padding);

            summaryHeight += answer.getSize(true).getHeight();
            summaryFreeHeight += Math.max(cellHeight - answer.getSize(true).getHeight(), 0);
        }

        // Leftover height goes to answers shorter than a cell, in proportion to their shortfall.
        // Example: area 800, cell 200, heights 150, 150, 250, 150 leave 100 free; shortfalls total
        // 150, coeff is 0.667, so each short answer grows by floor(33.3) = 33 px.
        float freeHeight = answersSize.getHeight() - summaryHeight;
        if (Compare.Result.GREATER == Compare.floats(freeHeight, 0.0f)) {
            float coeff = freeHeight / summaryFreeHeight;
            for (int i = 0; i < componentAnswers.length; i++) {
                TrainerTestsAnswersListItem answer = fragmentAnswersList.getAnswer(i);
                float freeCellHeight = cellHeight - answer.getSize(true).getHeight();
                if (freeCellHeight > 0) {
                    answer.increaseOuterHeight((int) Math.floor(freeCellHeight * coeff));
                }
            }
        }
    }

    @Override
    public void updateNavigation() {
        super.updateNavigation();
        if (getQuestion().isHintAvailable()) {
            requireNavigation().setHintButtonVisibility(View.VISIBLE);
        } else {
            requireNavigation().setHintButtonVisibility(View.GONE);
        }
    }

    /**
     * False once the state is DISABLED; otherwise true when either ON or OFF is allowed for this
     * cardset.
     */
    private boolean userCanChooseAnotherModes(final @NonNull DBUserItemCardset uiExt) {
        return getAudingState() != AudingState.DISABLED &&
                (isAudingStateAllowed(uiExt, AudingState.ON) || isAudingStateAllowed(uiExt, AudingState.OFF));
    }

    /**
     * DISABLED: no auding choice is offered; OFF: the sound mode is excluded; ON_SOLO: only the
     * sound mode; ON: all modes, as prepareAvailableModes applies them when the user's sound is
     * on.
     */
    private enum AudingState {
        DISABLED,
        OFF,
        ON_SOLO,
        ON
    }
}
