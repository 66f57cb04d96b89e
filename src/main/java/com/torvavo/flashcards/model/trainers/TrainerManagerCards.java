/*
 * Manager for the CARDS trainer: a card is usable whenever its raw data allows CARDS in any mode,
 * with no text, file or download checks. getState reports AVAILABLE instead of PREPARING when the
 * item has a cardset.
 */
package com.torvavo.flashcards.model.trainers;

import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;

class TrainerManagerCards extends TrainerManagerBase {

    TrainerManagerCards(String nativeLanguage) {
        super(TrainerType.CARDS, nativeLanguage);
    }

    @Override
    public boolean canUseCard(DBUserItemCardset _ui, DBCardFull _card, boolean _checkResource) {
        return _card.getRaw().isTrainerAvailableAnyMode(TrainerType.CARDS);
    }

    @Override
    public TrainerState getState(DBUserItemCardset _ui) {
        TrainerState ret = super.getState(_ui);
        if ((ret == TrainerState.PREPARING) && (_ui.getItem().getCardset() != null)) {
            // в наборе есть карты, которые доступны для режима - но они не скачаны
            return TrainerState.AVAILABLE;
        }
        return ret;
    }
}
