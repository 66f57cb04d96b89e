/*
 * Tracks whether a fragment is in editing mode and tells an optional listener when editing starts
 * or stops. Subclasses supply the item resets and the change check. A start while already editing,
 * or a stop while not editing, returns at once without calling anything.
 */
package com.torvavo.flashcards.gui;

import androidx.fragment.app.Fragment;

public abstract class EditableFragment extends Fragment {

    private boolean editing;
    private OnEditChangedListener editListener;

    public EditableFragment() { editing = false; }

    public abstract boolean hasContentsToEdit();
    protected abstract void resetItemsOnEditingStart();
    protected abstract void resetItemsOnEditingStop(final boolean updateChanges, final boolean needsCancelEdit);
    protected abstract void updateAfterChange();

    public void editingStart() {
        if (editing) { return; }

        editing = true;
        resetItemsOnEditingStart();
        // The listener is optional. Without one, only the subclass reset runs.
        if (null != getEditListener()) {
            getEditListener().onEditStarted(this);
        }
    }

    public void editingStop(final boolean needsCancelEdit) {
        if (!editing) { return; }

        // Changes are queried while editing is still true, so the subclass check still sees the
        // fragment in edit mode.
        final boolean isEditedChanged = isEditingAndChanged();
        editing = false;

        // The subclass gets both the changed flag and the cancel flag, but the listener is told
        // only whether the edit was cancelled.
        resetItemsOnEditingStop(isEditedChanged, needsCancelEdit);
        if (null != getEditListener()) {
            getEditListener().onEditFinished(this, needsCancelEdit);
        }
    }

    public interface OnEditChangedListener {
        void onEditStarted(EditableFragment fr);
        void onEditFinished(EditableFragment fr, final boolean cancelled);
    }

    public boolean isEditing(){ return editing; }
    private OnEditChangedListener getEditListener() { return editListener; }
    public abstract boolean isEditingAndChanged();
    public void setEditListener(final OnEditChangedListener listener){ editListener = listener; }

}
