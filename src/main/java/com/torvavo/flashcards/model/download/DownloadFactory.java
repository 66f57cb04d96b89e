/*
 * Central builder for download steps. It holds one DownloadKit that exposes the TTS manager and
 * this factory. Each method forwards to the matching static builder together with that kit.
 * Builders use getFactory() on the kit to create nested steps through the same instance, so every
 * step in a tree shares one TTS manager and one factory.
 */
package com.torvavo.flashcards.model.download;

import androidx.annotation.Nullable;

import com.torvavo.flashcards.model.TTSManager;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;

import java.util.List;

public class DownloadFactory {
    public DownloadFactory(TTSManager ttsManager) {
        // The anonymous kit returns DownloadFactory.this, so steps built from it reach back to
        // this factory.
        kit = new DownloadKit() {
            @Override
            public TTSManager getTTSManager() {return ttsManager;}
            @Override
            public DownloadFactory getFactory() {return DownloadFactory.this;}
        };
    }
    final DownloadKit kit;

    /**
     * Wraps the given steps in a DownloadList that shares this factory's kit.
     */
    public <T extends DownloadBase> DownloadList<T> createList(List<T> raw) {
        return new DownloadList<T>(kit, raw);
    }

    public DownloadResource soundFromVariantCard(DBVariantCard vc, DownloadResource.Handler handler) {
        return DownloadResource.soundFromVariantCard(kit, vc, handler);
    }

    public  DownloadResource bgImageFromVariantCard(DBVariantCard vc, DownloadResource.Handler handler) {
        return DownloadResource.bgImageFromVariantCard(kit, vc, handler);
    }

    public DownloadResource fgImageFromVariantCard(DBVariantCard vc, DownloadResource.Handler handler) {
        return DownloadResource.fgImageFromVariantCard(kit, vc, handler);
    }

    public DownloadResource thumbnailFromUISource(DBUserItemRelative uiSource) {
        return DownloadResource.thumbnailFromUISource(kit, uiSource);
    }

    public DownloadCardResources resourcesFromCardExt(DBCardFull cardExt, DownloadResource.Handler handler) {
        return DownloadCardResources.resourcesFromCardExt(kit, cardExt, handler);
    }

    /**
     * The result may be null. DownloadCardsetTTS checks for this before adding an entry.
     */
    public DownloadTTS ttsFromVC(DBVariantCard vc) {
        return DownloadTTS.ttsFromVC(kit, vc);
    }

    public DownloadCardsetFonts fontsFromUIExt (DBUserItemCardset uiExt) {
        return DownloadCardsetFonts.fontsFromUIExt(kit, uiExt);
    }

    public DownloadCardsetTTS ttsFromUIExt (DBUserItemCardset uiExt) {
        return DownloadCardsetTTS.ttsFromUIExt(kit, uiExt);
    }

    public DownloadCardsetResources resourcesFromCardsetUISource(DBUserItemRelative uiSource) {
        return DownloadCardsetResources.resourcesFromCardsetUISource(kit, uiSource);
    }

    @Nullable
    public DownloadCardsetVersion cardsetVersionFromUISource(DBUserItemRelative source) {
        return DownloadCardsetVersion.cardsetVersionFromUISource(kit, source);
    }

    public DownloadCollection collectionFromUISource(DBUserItemRelative source) {
        return DownloadCollection.collectionFromUISource(kit, source);
    }

    /**
     * Collections become a DownloadCollection and every other item type becomes a
     * DownloadCardsetResources. No version check is built here.
     */
    public DownloadBase itemFromUISource(DBUserItemRelative source) {
        return source.getItem().getType().isCollection()
                ? collectionFromUISource(source)
                : resourcesFromCardsetUISource(source);
    }

    /**
     * Passes the existing main step and the user login through to DownloadMain together with the
     * shared kit.
     */
    public DownloadMain updateMainFromAppData (DownloadMain main, String userLogin) {
        return DownloadMain.updateMainFromAppData(kit, main, userLogin);
    }
}
