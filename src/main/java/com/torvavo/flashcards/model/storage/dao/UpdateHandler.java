package com.torvavo.flashcards.model.storage.dao;

/**
 * Handler for an update of an object.
 */
public interface UpdateHandler<OBJ> {
    /**
     * Called with the object that was updated.
     */
    boolean onUpdate(OBJ objUpdate);
}
