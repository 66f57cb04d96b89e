/*
 * Shows each string in its log list as a TextView row, rebuilding the rows on every update.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.Screen;

import java.util.ArrayList;
import java.util.List;

public class TorvavoLog extends Screen {

  private List<String> log = new ArrayList<String>();

  private LinearLayout container;

  public TorvavoLog(Context context) {
    super(context, R.layout.screen_torvavo_logger);
  }

  @Override
  public void onInitScreen() {

    container = (LinearLayout)view.findViewById(R.id.ll_torvavo_log);
  }

  @Override
  public void onInitNavigationBar() {

  }

  @Override
  public void onUpdate(Object param) {
    // Clearing first stops rows from piling up across repeated updates.
    container.removeAllViews();
    for (String s : log) {
      TextView v = new TextView(context);
      v.setText(s);
      container.addView(v);
    }
  }

}
