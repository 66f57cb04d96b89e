/*
 * Turns one card into a list of resource downloads run through DownloadList. For each variant card
 * it queues a sound, a background image and a foreground image, and every one of them receives the
 * same handler.
 */
package com.torvavo.flashcards.model.download;

import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;

import java.util.ArrayList;
import java.util.List;

public class DownloadCardResources extends DownloadList<DownloadBase> {
    //ctor
    DownloadCardResources(DownloadKit kit, List<DownloadBase> raw, DownloadResource.Handler handler) {
        super(kit, raw);
        this.handler = handler;
    }

    /**
     * The same handler given to every resource built for this card.
     */
    final DownloadResource.Handler handler;

    //static
    public static DownloadCardResources resourcesFromCardExt(DownloadKit kit,
                                                             DBCardFull cardExt,
                                                      DownloadResource.Handler handler) {
        // Entries are in variant order and each variant adds sound, background and foreground in
        // that order. For example, a card with 2 variants yields 6 entries.
        List<DownloadBase> raw = new ArrayList<>();
        DownloadFactory factory = kit.getFactory();
        for (DBVariantCardFull vcExt : cardExt.getVariantCardsExt()) {
            DBVariantCard vc = vcExt.getRaw();
            raw.add(factory.soundFromVariantCard(vc, handler));
            raw.add(factory.bgImageFromVariantCard(vc, handler));
            raw.add(factory.fgImageFromVariantCard(vc, handler));
        }
        return new DownloadCardResources(kit, raw, handler);
    }
}
