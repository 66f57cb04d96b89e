/*
 * Round-trips card set definitions built from hand-made JSON. A folder holding a nested folder
 * must rebuild the same tree after save and init. A cached set file under the app's "sets"
 * directory that holds broken JSON must not count as present.
 */
package com.torvavo.flashcards.content.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CardSetDataTest {

    /**
     * Builds one definition's JSON. A non-null sets string is wrapped as its array, so item("f",
     * 1, item("b", 2, null)) is set 1 holding set 2, while null leaves the sets key out.
     */
    private static String item(String type, long id, String sets) {
        return "{\"type\":\"" + type + "\",\"formatVersion\":1,\"id\":" + id + ",\"title\":\"T" + id
                + "\",\"author\":\"owner\",\"size\":1,\"numberOfCards\":1" + (sets == null ? "" : ",\"sets\":[" + sets + "]") + "}";
    }

    @Test
    public void aCollectionInsideAFolderKeepsItsSetsThroughASave() throws Exception {
        CardSetDefinition folder = CardSetDefinition.createCardSet("f");
        folder.init(new JSONObject(item("f", 1, item("b", 2, item("c", 3, null)))));
        CardSetDefinition reloaded = CardSetDefinition.createCardSet("f");
        reloaded.init(folder.save());
        CardSetDefinition inner = ((CardSetFolderDefinition) reloaded).getChild(0);
        assertTrue(inner instanceof CardSetFolderDefinition);
        assertEquals(3, ((CardSetFolderDefinition) inner).getChild(0).getId());
    }

    @Test
    public void aCachedSetThatIsNotJsonCountsAsMissing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CardSetDefinition def = CardSetDefinition.createCardSet("c");
        def.init(new JSONObject(item("c", 42, null)));
        // The file name is built from the id and the hex of getUserModified, the name the test
        // expects the manager to read, and it then holds only the truncated JSON written next.
        File cached = new File(app.getDir("sets", Context.MODE_PRIVATE), "42_" + Long.toHexString(def.getUserModified()) + ".json");
        Files.writeString(cached.toPath(), "{\"cards\":");
        assertFalse(new CardSetManagerNoZip(app, "reader", def).isSetExists());
        // Both constructors, with and without the extra null argument, must agree that the set is
        // absent.
        assertFalse(new CardSetManagerNoZip(app, "reader", def, null).isSetExists());
    }
}
