package com.torvavo.flashcards.screens.trainers.results;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.screens.trainers.TrainerTestBase;
import com.torvavo.flashcards.screens.trainers.match.TrainerMatchActivity;
import com.torvavo.flashcards.screens.trainers.match.TrainerMatchGrid;
import com.torvavo.flashcards.screens.trainers.match.TrainerMatchGridItemView;

import org.junit.Test;

public class TrainerResultsTest extends TrainerTestBase {
    /** An exercise of two colours, with its task. */
    private static final String EXERCISE = "{\"id\": 1011, \"author\": \"cards_team\", \"title\": \"Two colours\", \"type\": \"e\","
            + " \"task\": \"Match each colour with its name\", \"readAccess\": 3, \"created\": 1700000600,"
            + " \"modified\": 1700000700, \"userModified\": 1700000700, \"formatVersion\": 2,"
            + " \"forTrainers\": {\"trmatch\": 1}, \"width\": 1, \"height\": 1, \"face\": {\"color\": \"FFFFFF\", \"bitrate\": 0},"
            + " \"variantInfos\": [{\"lang\": \"en\"}, {\"lang\": \"de\"}],"
            + " \"cards\": [[{\"text\": \"red\"}, {\"text\": \"rot\"}], [{\"text\": \"blue\"}, {\"text\": \"blau\"}]]}";

    @Test
    public void anExerciseIsFullyLearntOnceItsResultIsSent() throws Exception {
        server.addItem(EXERCISE);
        prepare(1011, "de");
        TrainerMatchActivity match = startTrainer(TrainerType.MATCH, 1011);
        TrainerMatchGrid grid = match.findViewById(R.id.v_match_grid);
        for (String[] pair : new String[][] {{"red", "rot"}, {"blue", "blau"}}) {
            item(grid, pair[0]).performClick();
            item(grid, pair[1]).performClick();
            play(() -> item(grid, pair[0]).getVisibility() != View.VISIBLE, 5000);
        }
        TrainerResultsActivity results = checkResults(match, 0);
        // An exercise offers only to try again.
        assertEquals(View.VISIBLE, results.findViewById(R.id.trainer_retry).getVisibility());
        play(() -> learntPercent() == 100, 5000);
    }

    private int learntPercent() {
        return AppHost.background(() -> AppData.getInstance().getDB().getDaoCardset().findUserItemCardset(login, 1011).getUserItem().getLearntPercent());
    }

    private static TrainerMatchGridItemView item(TrainerMatchGrid grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TrainerMatchGridItemView item = (TrainerMatchGridItemView) grid.getChildAt(i);
            if (text.equals(item.getComponent().getTextDisplay())) {
                return item;
            }
        }
        throw new AssertionError("No item " + text);
    }
}
