/*
 * Holds one card's stored settings for an item: its position among the item's cards, the trainer
 * modes it offers, and two zoom flags. createFromDefaults builds cards in bulk, taking the modes
 * from parser defaults and the zoom flags from the cardset. copyContents moves these settings
 * between cards and leaves id, item and order untouched.
 */
package com.torvavo.flashcards.model.storage.entity;

import androidx.annotation.NonNull;

import com.torvavo.flashcards.model.parser.ParserDefaults;
import com.torvavo.flashcards.model.storage.subentity.DBCardset;
import com.torvavo.flashcards.model.trainers.TrainerMode;
import com.torvavo.flashcards.model.trainers.TrainerType;

import java.util.EnumSet;

public class DBCard implements EntityPrimaryIdOrdered {

    private final long itemId;

    /**
     * Zero means not yet stored; equals then treats the card as distinct from every other
     * instance.
     */
    private long id;

    private long orderIndex = 0;

    private EnumSet<TrainerMode> trainerModesAvailable = EnumSet.of(TrainerMode.CARDS_DEFAULT);

    private boolean zoomedIn = true;

    private boolean zoomedOut = true;

    public DBCard(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof DBCard) {
            DBCard item = (DBCard) o;

            // Two unsaved cards, both with id 0, compare unequal even with equal fields, while two
            // cards with id 5 are equal whatever their contents.
            return (getId() != 0) && (item.getId() == getId());
        }

        return false;
    }

    @Override
    public String toString() {
        // For example, a card with id 5 at order index 2 gives DBCard@5|o2.
        return getClass().getSimpleName() + '@' + getId() + "|o" + getOrderIndex();
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id;}

    public long getItemId() { return itemId; }

    @Override
    public long getOrderIndex() { return orderIndex; }
    public void setOrderIndex(long orderIndex) { this.orderIndex = orderIndex; }

    public EnumSet<TrainerMode> getTrainerModesAvailable() {
        return trainerModesAvailable;
    }

    public void setTrainerModesAvailable(EnumSet<TrainerMode> trainerModesAvailable) {
        this.trainerModesAvailable = trainerModesAvailable;
    }

    public boolean isZoomedIn() {
        return zoomedIn;
    }

    public void setZoomedIn(boolean zoomedIn) {
        this.zoomedIn = zoomedIn;
    }

    public boolean isZoomedOut() {
        return zoomedOut;
    }

    public void setZoomedOut(boolean zoomedOut) {
        this.zoomedOut = zoomedOut;
    }

    /**
     * Ignores the id and the card settings, so a stored card and a freshly built one at the same
     * item and position match.
     */
    public boolean hasSameParentsAndOrder(DBCard card) {
        return (getItemId() == card.getItemId()) &&
                (getOrderIndex() == card.getOrderIndex());
    }

    public boolean isTrainerAvailableAnyMode(@NonNull TrainerType trainerType) {
        // Returns on the first mode of the trainer type found in this card's set; a type with no
        // modes yields false.
        for (TrainerMode mode : TrainerMode.getTypeModes(trainerType)) {
            if (getTrainerModesAvailable().contains(mode)) {
                return true;
            }
        }

        return false;
    }

    public void copyContents(final DBCard card) {
        // Assigns the other card's set object itself, so later changes to that set show in both
        // cards.
        setTrainerModesAvailable(card.trainerModesAvailable);
        setZoomedIn(card.isZoomedIn());
        setZoomedOut(card.isZoomedOut());
    }

    @NonNull
    public static DBCard[] createFromDefaults(final DBCardset cardset, int count, @NonNull final ParserDefaults defaults) {
        final DBCard[] result = new DBCard[count];

        for (int i = 0; i < count; ++i) {
            final DBCard card = new DBCard(defaults.getItemId());
            // Order index follows array position, 0 to count minus 1. A count of zero gives an
            // empty array, and a negative count throws at the array allocation.
            card.setOrderIndex(i);
            card.setTrainerModesAvailable(defaults.getTrainersModesAvailable());
            card.setZoomedIn(cardset.isCardZoomedIn());
            card.setZoomedOut(cardset.isCardZoomedOut());

            result[i] = card;
        }

        return result;
    }
}
