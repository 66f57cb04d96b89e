/*
 * Checks how getTrainerVariant chooses a card side as term or definition against the user's native
 * language. card builds a two-sided card from language and text pairs, and side returns the text
 * of the chosen variant. The term is the side not in the native language, whichever position it
 * holds. When neither or both sides are native, the card's own order decides.
 */
package com.torvavo.flashcards.model.trainers;

import static org.junit.Assert.assertEquals;

import com.torvavo.flashcards.model.storage.entity.DBCard;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainerManagerBaseTest {

    private static DBCardFull card(String lang0, String text0, String lang1, String text1) {
        return new DBCardFull(new DBCard(1), new DBVariantCardFull[] {variant(lang0, text0), variant(lang1, text1)});
    }

    private static DBVariantCardFull variant(String lang, String text) {
        // The ids given here play no part in the checks, which differ only by language and text.
        DBVariantCard raw = new DBVariantCard(0);
        raw.setLanguage(lang);
        raw.setText(text);
        return new DBVariantCardFull(raw, null);
    }

    private static String side(DBCardFull card, boolean term, String nativeLanguage) {
        return TrainerManagerBase.getTrainerVariant(card, term, nativeLanguage).getRaw().getText();
    }

    @Test
    public void theTermIsTheSideNotInTheUsersNativeLanguage() {
        // Foreign side first: kept.
        assertEquals("apple", side(card("en", "apple", "es", "manzana"), true, "es"));
        assertEquals("manzana", side(card("en", "apple", "es", "manzana"), false, "es"));
        // Native side first: the sides swap, so the term is still the foreign word.
        assertEquals("apple", side(card("es", "manzana", "en", "apple"), true, "es"));
        assertEquals("manzana", side(card("es", "manzana", "en", "apple"), false, "es"));
        // Neither or both in the native language: the order of the card.
        assertEquals("apple", side(card("en", "apple", "de", "Apfel"), true, "es"));
        // Both sides are es, so the first side, ja, stays the term.
        assertEquals("ja", side(card("es", "ja", "es", "sí"), true, "es"));
    }
}
