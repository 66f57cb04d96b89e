/*
 * Sets up the start screen for a signed-out user. The screen has a toolbar, buttons that open the
 * login and signup screens, and a notice balloon. The balloon is refreshed in onResume rather than
 * onCreate, so it follows whatever pending item AppData holds each time the screen comes back to
 * the foreground, such as after backing out of login or signup. Back presses are swallowed.
 */
package com.torvavo.flashcards.screens.start_menu;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.screens.unauth_entrance.LoginActivity;
import com.torvavo.flashcards.screens.unauth_entrance.SignupActivity;

public class StartMenuActivity extends AppCompatActivity {
	private TextView notification;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_menu);

		//force portrait orientation for smartphones
		if (!getResources().getBoolean(R.bool.isTablet)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setSupportActionBar((NavigationToolbar) findViewById(R.id.t_navigation));

		Button btnLogin = findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(
			(View v) -> startActivity(new Intent(this, LoginActivity.class)));

		Button btnSignup = findViewById(R.id.btn_signup);
		btnSignup.setOnClickListener(
			(View v) -> startActivity(new Intent(this, SignupActivity.class))
		);

		notification = findViewById(R.id.notification_balloon);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// With no pending identifier the balloon is hidden with GONE, so it takes no space.
		// Otherwise the pending type picks the text: both folder kinds share one message, and any
		// other type falls to the generic one.
		if (AppData.getInstance().getPendingIdentifier() == null) {
			notification.setVisibility(View.GONE);
		} else {
			switch (AppData.getInstance().getPendingType()) {
				case CLASS:
					notification.setText(R.string.initial_waiting_class);
					break;
				case FOLDER_FEATURED:
				case FOLDER_NORMAL:
					notification.setText(R.string.initial_waiting_folder);
					break;
				default:
					notification.setText(R.string.will_be_added);
					break;
			}
			notification.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Overriding without calling super keeps the system from finishing this activity on back.
	 */
	@Override
	public void onBackPressed() {
	    //there's no place to go back from the main start menu
    }
}
