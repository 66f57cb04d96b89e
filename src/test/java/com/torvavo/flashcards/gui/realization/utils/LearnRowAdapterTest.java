/*
 * Checks that LearnRowAdapter finds sets by id after one before them is removed. removeById and
 * updateSet are given fresh definitions that only share ids with the listed ones, so matching must
 * be by id and not by object.
 */
package com.torvavo.flashcards.gui.realization.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.torvavo.flashcards.content.data.CardSetDefinition;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LearnRowAdapterTest {

    /**
     * Builds a minimal type-c definition with the given id. Two calls with one id give distinct
     * objects that share that id.
     */
    private static CardSetDefinition set(long id) throws Exception {
        CardSetDefinition def = CardSetDefinition.createCardSet("c");
        def.init(new JSONObject("{\"type\":\"c\",\"formatVersion\":1,\"id\":" + id + ",\"title\":\"T" + id
                + "\",\"author\":\"owner\",\"size\":1,\"numberOfCards\":1}"));
        return def;
    }

    @Test
    public void theSetsBehindARemovedOneAreStillFoundById() throws Exception {
        LearnRowAdapter adapter = new LearnRowAdapter(RuntimeEnvironment.getApplication(), null, null);
        adapter.addAll(Arrays.asList(set(1), set(2), set(3)));
        adapter.removeById(set(1));
        CardSetDefinition updated = set(3);
        adapter.updateSet(updated);
        assertEquals(2, adapter.getCount());
        // After set 1 is removed, set 3 sits at index 1, and updateSet must put the given object
        // in its place there.
        assertSame(updated, adapter.getItem(1));
        adapter.removeById(set(2));
        assertEquals(1, adapter.getCount());
        // Removing set 2 then leaves set 3 alone at index 0.
        assertEquals(3, adapter.getItem(0).getId());
    }
}
