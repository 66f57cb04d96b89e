/*
 * Robolectric tests of card set data. They check that a folder keeps the sets of a nested
 * collection when saved and reloaded, and that a cached set file holding broken JSON counts as
 * absent. They also check that an XML-loaded set keeps every variant when written as JSON, and
 * that a set added to CardSetManager is found again once the manager is cleared and reloaded from
 * ZIPS_PATH. The item helper writes one definition's JSON, and xmlSet builds the set that the last
 * two tests share.
 */
package com.torvavo.flashcards.content.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torvavo.flashcards.TorvavoFlashcards;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class CardSetDataTest {

    /**
     * Builds one definition as JSON text, giving it the title T plus its id. When sets is not null
     * it is placed raw inside a sets array, so nested calls build a tree. For example, item("f",
     * 1, item("b", 2, item("c", 3, null))) gives item 1 holding item 2, which holds item 3.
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
        // Reloading from folder.save() rather than from the first JSON is what checks that the
        // inner item's own sets are written out again.
        reloaded.init(folder.save());
        // Child 0 is the type-b item, which must come back as a CardSetFolderDefinition that still
        // holds set 3.
        CardSetDefinition inner = ((CardSetFolderDefinition) reloaded).getChild(0);
        assertTrue(inner instanceof CardSetFolderDefinition);
        assertEquals(3, ((CardSetFolderDefinition) inner).getChild(0).getId());
    }

    @Test
    public void aCachedSetThatIsNotJsonCountsAsMissing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CardSetDefinition def = CardSetDefinition.createCardSet("c");
        def.init(new JSONObject(item("c", 42, null)));
        // Names the file from the set id, an underscore and the hex form of getUserModified, in
        // the private sets directory, so that it matches set 42's cached copy. Its content is cut
        // off and is not valid JSON.
        File cached = new File(app.getDir("sets", Context.MODE_PRIVATE), "42_" + Long.toHexString(def.getUserModified()) + ".json");
        Files.writeString(cached.toPath(), "{\"cards\":");
        assertFalse(new CardSetManagerNoZip(app, "reader", def).isSetExists());
        // Both constructors, with and without the fourth argument, must report the set as missing.
        assertFalse(new CardSetManagerNoZip(app, "reader", def, null).isSetExists());
    }

    /** A set read from XML whose variants name no bitrate. */
    private static CardSet xmlSet() throws Exception {
        // The two VariantInfo elements carry only a lang attribute. The one card has a variant per
        // language, so variant index 1 holds the second language's text, rot.
        String xml = "<set id=\"s7\" title=\"Colours\" author=\"owner\" width=\"5\" height=\"3\" variants=\"2\" created=\"1\" modified=\"2\">"
                + "<VariantInfo lang=\"en\"/><VariantInfo lang=\"de\"/><card><variant>red</variant><variant>rot</variant></card></set>";
        CardSet set = new CardSet();
        set.load(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes())));
        set.setReadAccess(ReadAccess.AUTHOR);
        return set;
    }

    @Test
    public void everyVariantOfAnXmlSetWithoutBitratesIsSavedToJson() throws Exception {
        // The XML has two VariantInfo elements and names no bitrate, so neither may be dropped:
        // two in, two out.
        assertEquals(2, xmlSet().saveToJSON().getJSONArray(CardSet.TAG_VARIANT_INFOS).length());
    }

    @Test
    public void aSetAddedToTheManagerIsFoundAgainByAReload() throws Exception {
        File zips = Files.createTempDirectory("zips").toFile();
        // Pointing the static ZIPS_PATH at a fresh temporary directory means the reload can find
        // only the set added here, which the size of 1 below relies on.
        TorvavoFlashcards.ZIPS_PATH = zips.getPath() + "/";
        CardSet set = new CardSet();
        set.init(xmlSet().saveToJSON());
        // clear drops the held manager so that getSetManager builds a new one. The second clear,
        // before the reload, makes the set come from storage rather than memory.
        CardSetManager.clear();
        assertTrue(CardSetManager.getSetManager(null).add(set));
        CardSetManager.clear();
        CardSetManager reloaded = CardSetManager.getSetManager(null);
        reloaded.reload();
        assertEquals(1, reloaded.size());
        assertEquals("s7", reloaded.get(0).getId());
        // get(0) on the set is its first card, and getText(1) is the text of its second variant,
        // as written in xmlSet.
        assertEquals("rot", reloaded.get(0).get(0).getText(1));
    }
}
