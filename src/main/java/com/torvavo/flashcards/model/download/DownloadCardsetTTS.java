/*
 * Builds the TTS downloads for a cardset in variant-index order: the first variant of every card,
 * then the second variant of every card, and so on. Variants for which DownloadTTS.ttsFromVC
 * returns null are skipped. tolerateLater is overridden to return false for this list.
 */
package com.torvavo.flashcards.model.download;

import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;

import java.util.ArrayList;
import java.util.List;

public class DownloadCardsetTTS extends DownloadList<DownloadTTS> {
    DownloadCardsetTTS(DownloadKit kit, List<DownloadTTS> raw) {
        super(kit, raw);
    }

    @Override
    protected boolean tolerateLater() {
        return false;
    }

    public static DownloadCardsetTTS ttsFromUIExt (DownloadKit kit, DBUserItemCardset uiExt) {
        DBFont[] fonts = uiExt.getFonts();
        // The capacity is only a starting size and is unrelated to the final count.
        List<DownloadTTS> raw = new ArrayList<>(fonts.length);
        // Example: cards with 2, 1 and 3 variants give i=0 three entries, i=1 two, i=2 one, and at
        // i=3 no card has that index, so the loop breaks. With no cards the loop breaks
        // immediately.
        for (int i = 0; ; i++) {
            boolean found = false;
            for (DBCardFull card : uiExt.getCardsExt()) {
                if (card.getVariantCardsExt().length > i) {
                    found = true;
                    DownloadTTS download =
                            DownloadTTS.ttsFromVC(kit, card.getVariantCardsExt()[i].getRaw());
                    if (download != null)
                        raw.add(download);
                }
            }
            if (!found) break;
        }
        return new DownloadCardsetTTS(kit, raw);
    }
}
