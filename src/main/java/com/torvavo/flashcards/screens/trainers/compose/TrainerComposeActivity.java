/*
 * Runs the compose trainer screen, where the user builds a card's answer sentence by placing
 * words. onCreate finds the answer fragment, wires its Next button to advance the display index,
 * and hooks layout and touch events. setDisplayIndex loads each card through the compose manager
 * into the question view and the answer fragment, skipping cards the manager finds no variant for.
 * updateContentLayout splits the free height between the question and the words area, and runs
 * again on every global layout, configuration change and card change.
 */
package com.torvavo.flashcards.screens.trainers.compose;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.trainers.TrainerComponent;
import com.torvavo.flashcards.model.trainers.TrainerHolder;
import com.torvavo.flashcards.model.trainers.TrainerManagerCompose;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Convert;
import com.torvavo.flashcards.screens.trainers.BaseTrainerSingleCardQuestionActivity;
import com.torvavo.flashcards.screens.trainers.TrainerNavigationToolbar;

import java.util.ArrayList;
import java.util.List;

public class TrainerComposeActivity extends BaseTrainerSingleCardQuestionActivity {
    private static final String LOG_TAG = "TrainerComposeActivity";
    private TrainerComposeAnswerFragment fragmentAnswer;

    // --------------------------------------------
    // Initialisation
    // --------------------------------------------

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Later methods use fragmentAnswer without a null check, so a missing fragment is asserted
        // here rather than failing later.
        fragmentAnswer = (TrainerComposeAnswerFragment)getSupportFragmentManager().findFragmentById(R.id.f_answer);
        Assert.always(fragmentAnswer != null, "No answer fragment found");

        fragmentAnswer.setNextButtonOnClickListener(
                v -> {
                    // Next moves forward by one card; when no trainer has been started (null), the
                    // click does nothing.
                    DBUserItemCardset uiExt = getTrainerStartedUIExt();
                    if (uiExt != null)  {
                        setDisplayIndex(uiExt, getDisplayIndex() + 1);
                    }
                });

        // The split depends on the root and navigation heights, which are only known after layout,
        // so it is recomputed on each global layout pass.
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(this::updateContentLayout);

        // Once the card is answered (Next visible), any touch on the root replays the answer's
        // sound; returning false leaves the touch unconsumed so normal handling still runs.
        getRootView().setOnTouchListener((view, motionEvent) -> {
            if (fragmentAnswer.isAnswered())
                playSoundIfNotMuted(fragmentAnswer.getAnswerComponent().getSoundPath(), null, false);
            return false;
        });
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_trainer_compose);
    }

    // --------------------------------------------
    // Public methods
    // --------------------------------------------

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A new configuration such as a rotation changes the root height, so the question and
        // words heights are recomputed.
        updateContentLayout();
    }

    @Override
    protected TrainerNavigationToolbar findNavigation() {
        return findViewById(R.id.t_navigation);
    }

    @Override
    public TrainerType getTrainerType() {
        return TrainerType.COMPOSE;
    }

    @Override
    protected void setDisplayIndex(final DBUserItemCardset uiExt, final int index) {
        super.setDisplayIndex(uiExt, index);
        // super picks the current card; with no card at this index the views are left as they are.
        if (getCurrentCard() == null)
            return;

        TrainerManagerCompose manager = TrainerHolder.getInstance().getCompose(uiExt.getUser().getNativeLanguage());
        Integer variantIndex = manager.getDisplayVariantFirst(getCurrentCard(), true);
        // A null variant means the card cannot be used here, so this calls itself with the next
        // index and keeps skipping until a usable card or no card is found.
        if (variantIndex == null) {
            Log.e(LOG_TAG, "Can't use card in trainer compose: " + getCurrentCard());
            setDisplayIndex(uiExt, getDisplayIndex() + 1);
            return;
        }
        // The question side (true) and the answer side (false) are built from the same variant
        // index so they describe the same card variant.
        getQuestion().setTrainerComponent(manager.createComponent(getCurrentCard(), true, variantIndex), false);
        getQuestion().setAudingEnabledIfEmptyContent();

        TrainerComponent component = manager.createComponent(getCurrentCard(), false, variantIndex);
        List<String> validWords = new ArrayList<>();
        // validWords is filled as an output parameter, while the returned list holds every word
        // offered for placing; showHint later hides all words except validWords.
        List<String> wordsToPlace = manager.getAnswerWordsWithComponent(component, uiExt, validWords);
        fragmentAnswer.setAnswerComponent(component, validWords, wordsToPlace);

        // When both lists are the same size, the hint has no extra words to hide, so its button is
        // hidden.
        if (wordsToPlace.size() == validWords.size())
            requireNavigation().setHintButtonVisibility(View.GONE);
        else
            requireNavigation().setHintButtonVisibility(View.VISIBLE);

        updateContentLayout();

        if (getQuestion().isAudingEnabled())
            getQuestion().playSoundIfAvailable(false);
    }

    @Override
    protected void onUseHint() {
        super.onUseHint();

        // The hint can be used once per card; setDisplayIndex shows the button again for the next
        // card.
        requireNavigation().setHintButtonVisibility(View.GONE);
        getQuestion().showHint();
        fragmentAnswer.showHint();
    }

    public void updateContentLayout() {
        // The layout listener can fire before the question view exists, so nothing is resized
        // then.
        if (getQuestion().getView() == null)
            return;

        // Example: root 1000 px and navigation 200 px give 800; the question gets round(240.0) =
        // 240 px, is minimized only if 240 is below 36 dp in pixels, and the words area margin is
        // ceil(24.0) = 24 px.
        float height = getRootView().getHeight() - requireNavigation().getHeight();
        int minimizedHeight = Math.round(height * 0.3f);
        setQuestionHeight(minimizedHeight);

        boolean isMinimized = minimizedHeight < Convert.dpToPx(36.0f, this);
        getQuestion().setMinimized(isMinimized);
        fragmentAnswer.setWordsContainersMarginY((int)Math.ceil(height * 0.03f));
    }
}
