/*
 * Test of the learn trainer, in which the user types the answer to each question, played from
 * start to the results screen. A first answer with its first letter missing is turned down with a
 * warning, which makes the one mistake. Then every card is answered right until the activity
 * finishes.
 */
package com.torvavo.flashcards.screens.trainers.learn;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.screens.trainers.TrainerTestBase;

import org.junit.Test;

import java.util.Map;

public class TrainerLearnTest extends TrainerTestBase {

    @Test
    public void learnIsPlayedToTheResults() {
        Map<String, String> answers = Map.of("manzana", "apple", "pera", "pear");
        prepare(1001, "es");
        TrainerLearnActivity learn = startTrainer(TrainerType.LEARN, 1001);
        TextView question = learn.findViewById(R.id.artv_question_t_text);
        EditText input = learn.findViewById(R.id.aret_answer);
        TextView info = learn.findViewById(R.id.tv_info);

        // Nearly right: not taken, the user is told it is almost the same, and it counts as a mistake.
        String first = question.getText().toString();
        // Drops the first letter: "apple" becomes "pple".
        String misspelt = answers.get(first).substring(1);
        input.setText(misspelt);
        learn.findViewById(R.id.b_answer_next).performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("Almost right. Check the capital letters, spaces and punctuation.", info.getText().toString());
        // The field is shown in the warning colour while the message is up.
        assertEquals(learn.getColor(R.color.TrainerMarkWarning), input.getCurrentTextColor());
        // The colour goes back to black once the trainer's pause has passed, and the same question
        // stays.
        play(() -> input.getCurrentTextColor() == Color.BLACK, 5000);
        assertEquals(first, question.getText().toString());

        int asked = 0;
        while (!learn.isFinishing()) {
            String asking = question.getText().toString();
            // Types the English answer for the Spanish question shown.
            input.setText(answers.get(asking));
            learn.findViewById(R.id.b_answer_next).performClick();
            // The right answer is shown in the field before the next card.
            assertEquals(answers.get(asking), input.getText().toString());
            asked++;
            // An empty field is the sign that the next card is shown.
            play(() -> learn.isFinishing() || input.getText().length() == 0, 5000);
        }
        // The missed card came again at the end.
        assertEquals(3, asked);
        // One mistake, from the misspelt first answer.
        checkResults(learn, 1);
    }
}
