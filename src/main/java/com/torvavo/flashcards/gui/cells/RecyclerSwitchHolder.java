/*
 * Holder for the switch cell layout: the base class manages the title and summary, and getSwitch
 * exposes the inflated switch so the caller can read and bind its state.
 */
package com.torvavo.flashcards.gui.cells;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.torvavo.flashcards.R;

public class RecyclerSwitchHolder extends RecyclerBaseTextHolder {
    private final Switch mSwitch;

    public RecyclerSwitchHolder(final ViewGroup parent) {
        super(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_swicth, parent,
                                false));
        // Looked up after super returns, so the switch is not yet available while the base
        // constructor loads the text views.
        this.mSwitch = (Switch) this.itemView.findViewById(R.id.switch_main);
    }

    public Switch getSwitch() {
        return this.mSwitch;
    }

    @Override
    protected View loadContentView() {
        return this.itemView.findViewById(R.id.content_view);
    }

    @Override
    protected TextView loadSummaryView() {
        return (TextView) this.itemView.findViewById(R.id.summary);
    }

    @Override
    protected TextView loadTitleView() {
        return (TextView) this.itemView.findViewById(R.id.title);
    }
}
