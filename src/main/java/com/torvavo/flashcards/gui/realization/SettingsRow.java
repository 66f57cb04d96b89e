/*
 * Wraps one settings row view, inflated from screen_torvavo_settings_row or taken as given, and
 * exposes its title, an expand icon and a click listener for the whole row.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavo.flashcards.R;

public class SettingsRow {
    private View row;

    private TextView title;
    private ImageView expand;

    public SettingsRow(Context context) {
        row = View.inflate(context, R.layout.screen_torvavo_settings_row, null);
        title = (TextView) row.findViewById(R.id.tv_settings_title);
        expand = (ImageView) row.findViewById(R.id.iv_learn_expand);
        // The icon is silent and not clickable, so taps on it do not trigger its own click sound
        // and the row's listener handles the row.
        expand.setSoundEffectsEnabled(false);

        expand.setClickable(false);
    }

    public SettingsRow(View row) {
        this.row = row;
        title = (TextView) this.row.findViewById(R.id.tv_settings_title);
        expand = (ImageView) this.row.findViewById(R.id.iv_learn_expand);
        expand.setSoundEffectsEnabled(false);

        expand.setClickable(false);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitle(int title) {
        this.title.setText(title);
    }

    public void setExpandVisible(boolean expandVisible) {
        // INVISIBLE rather than GONE keeps the icon's space, so hiding it does not shift the
        // title.
        expand.setVisibility(expandVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnClickListener(View.OnClickListener l) {
        row.setOnClickListener(l);
    }

    public View getView() {
        return row;
    }
}
