package com.torvavo.flashcards.screens.trainers.match;

import static org.junit.Assert.assertEquals;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.screens.trainers.TrainerTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrainerMatchTest extends TrainerTestBase {
    private static final Map<String, String> COLOURS = Map.of(
            "red", "rot", "green", "grün", "blue", "blau", "yellow", "gelb", "black", "schwarz");

    @Test
    public void matchIsPlayedToTheResults() {
        prepare(1002, "de");
        TrainerMatchActivity match = startTrainer(TrainerType.MATCH, 1002);
        TrainerMatchGrid grid = match.findViewById(R.id.v_match_grid);
        // One page of five pairs: the English words and, shuffled apart, the German ones.
        List<TrainerMatchGridItemView> items = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            items.add((TrainerMatchGridItemView) grid.getChildAt(i));
        }
        assertEquals(10, items.size());

        boolean wrongTried = false;
        for (String english : COLOURS.keySet()) {
            TrainerMatchGridItemView front = find(items, english);
            if (!wrongTried) {
                // A wrong pair is marked and counted, and the grid waits before taking clicks again.
                front.performClick();
                find(items, english.equals("red") ? "gelb" : "rot").performClick();
                assertEquals(false, front.isAnswered());
                play(grid::isClickable, 5000);
                wrongTried = true;
            }
            front.performClick();
            find(items, COLOURS.get(english)).performClick();
            assertEquals(true, front.isAnswered());
            play(() -> front.getVisibility() != android.view.View.VISIBLE, 5000);
        }
        checkResults(match, 1);
    }

    private static TrainerMatchGridItemView find(List<TrainerMatchGridItemView> items, String text) {
        for (TrainerMatchGridItemView item : items) {
            if (text.equals(item.getComponent().getTextDisplay())) {
                return item;
            }
        }
        throw new AssertionError("No item " + text);
    }
}
