/*
 * Uses a newly built TrainerButtonsView as the RecyclerView item view, gives it a row background,
 * and hands it back typed through getButtonsView.
 */
package com.torvavo.flashcards.gui.cells.headers;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.views.TrainerButtonsView;

public class RecyclerTrainersHeaderHolder extends RecyclerView.ViewHolder {

    public RecyclerTrainersHeaderHolder(final Context context) {
        super(new TrainerButtonsView(context));
        getButtonsView().setBackgroundResource(R.drawable.learn_row_background);
    }

    public TrainerButtonsView getButtonsView() {
        return (TrainerButtonsView) itemView;
    }
}
