/*
 * Shows a screen asking the user to update the app: it lays out the view, locks phones to
 * portrait, installs the navigation toolbar and fills a text view with a message whose second part
 * is a tappable link. The Back button is swallowed, so the screen cannot be left that way.
 */
package com.torvavo.flashcards.screens.outdated;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;

public class OutdatedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_outdated);

        // Only devices whose isTablet resource is false are held to portrait; tablets keep any
        // orientation.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        NavigationToolbar navToolbar = findViewById(R.id.t_navigation);
        setSupportActionBar(navToolbar);

        TextView msgTv = findViewById(R.id.update_message);

        String txt1Html = getString(R.string.please_update_text1);
        String txt2Html = getString(R.string.please_update_text2);
        String linkHtml = getString(R.string.link_update);
        // The first text stays plain and the second becomes the anchor text, giving text1 followed
        // by a link whose target is the link_update string.
        msgTv.setText(Html.fromHtml(txt1Html + " <a href='" + linkHtml + "'>" + txt2Html + "</a>"));
        // Without LinkMovementMethod the anchor would be drawn but taps on it would not open the
        // link.
        msgTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onBackPressed() {
        // Blocks the default behaviour of the "Back" button
    }
}
