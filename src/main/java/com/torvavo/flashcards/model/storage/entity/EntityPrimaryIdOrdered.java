/*
 * Contract for entities with a settable primary id and a settable order index.
 */
package com.torvavo.flashcards.model.storage.entity;

public interface EntityPrimaryIdOrdered
{
    long getId();

    void setId(long id);

    long getOrderIndex();

    void setOrderIndex(long orderIndex);
}
