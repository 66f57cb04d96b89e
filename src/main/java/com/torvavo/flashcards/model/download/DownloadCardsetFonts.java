/*
 * Collects the font downloads for a cardset into a DownloadList. If any variant card is HTML
 * formatted, every font listed on the cardset is queued. Otherwise only the fonts attached to
 * individual variant cards are queued.
 */
package com.torvavo.flashcards.model.download;

import com.torvavo.flashcards.model.storage.entity.DBFont;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;

import java.util.ArrayList;
import java.util.List;

public class DownloadCardsetFonts extends DownloadList<DownloadResource> {
    DownloadCardsetFonts(DownloadKit kit, List<DownloadResource> raw) {
        super(kit, raw);
    }

    /**
     * Stops at the first HTML-formatted variant card found while scanning every card's variants.
     */
    public static boolean haveHtmlFormattedCard(final DBUserItemCardset uiSource) {
        for (DBCardFull card : uiSource.getCardsExt())
        for (DBVariantCardFull variantCard : card.getVariantCardsExt())
            if (variantCard.getRaw().isHtmlFormatted())
                return true;
        return false;
    }

    public static DownloadCardsetFonts fontsFromUIExt(DownloadKit kit, DBUserItemCardset uiExt) {
        DBFont[] fonts = uiExt.getFonts();
        // The capacity is only a starting size. The per-variant branch can add more or fewer
        // entries than fonts.length.
        List<DownloadResource> raw = new ArrayList<>(fonts.length);
        if (haveHtmlFormattedCard(uiExt)) {
            for (DBFont font : fonts)
                raw.add(new DownloadResource(kit,
                        font.getFileURL(), font.getFile(), DownloadResource.Type.FONT));
        } else {
            // There is no deduplication here. A font shared by three variant cards is queued three
            // times.
            for (DBCardFull cardExt : uiExt.getCardsExt())
            for (DBVariantCardFull vcExt : cardExt.getVariantCardsExt())
                if (vcExt.getFont() != null)
                    raw.add(new DownloadResource(kit,
                            vcExt.getFont().getFileURL(),
                            vcExt.getFont().getFile(),
                            DownloadResource.Type.FONT
                    ));
        }
        return new DownloadCardsetFonts(kit, raw);
    }
}
