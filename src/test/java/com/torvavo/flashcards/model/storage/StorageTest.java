/*
 * Runs the real server commands for a signed-up user and checks what they leave in the local
 * database. In one background block it adds set 1001 to the learn list, updates the local list and
 * downloads the set, in that order. It then reads the user's set, with its cards and fonts, back
 * through the DAO.
 */
package com.torvavo.flashcards.model.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torvavo.flashcards.AppHost;
import com.torvavo.flashcards.ServerTest;
import com.torvavo.flashcards.model.api.command.GetCardsetCommand;
import com.torvavo.flashcards.model.api.command.LearnListInteractionCommand;
import com.torvavo.flashcards.model.api.command.LearnListUpdateCommand;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;

import org.junit.Test;

public class StorageTest extends ServerTest {

    @Test
    public void storesUserAndItemWithCardsAndReadsThemBack() {
        String login = signUp("reader").getUser().getLogin();
        AppDB db = AppData.getInstance().getDB();
        DBUserItemCardset set = AppHost.background(() -> {
            assertNotNull(db.getDaoGeneral().findUser(login));
            // The set is added on the server first; the update then brings it into the local list,
            // and only then are its cards fetched.
            assertTrue(new LearnListInteractionCommand(1001, true).execute().isSuccessful());
            assertTrue(new LearnListUpdateCommand(null, login).execute().isSuccessful());
            assertTrue(new GetCardsetCommand(1001).execute().isSuccessful());
            return db.getDaoCardset().findUserItemCardset(login, 1001);
        });
        assertEquals("Fruits", set.getItem().getTitle());
        DBCardFull[] cards = set.getCardsExt();
        assertEquals(2, cards.length);
        // Cards and their variants keep the server's order: card 0 variant 0 is apple, card 1
        // variant 1 is pera.
        assertEquals("apple", cards[0].getVariantCardsExt()[0].getRaw().getText());
        assertEquals("pera", cards[1].getVariantCardsExt()[1].getRaw().getText());
        // The font colour "202020" of the cardset is read into an opaque colour.
        assertEquals(0xFF202020, set.getFonts()[0].getColor());
    }
}
