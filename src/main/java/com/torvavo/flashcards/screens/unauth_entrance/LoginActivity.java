/*
 * Sign-in screen that sends the entered username and password as a login command. On success it
 * sets up the authorized user as a database task, then opens the initial screen and fires an
 * activation command. Both tasks go through setTask, and their callbacks return early if the task
 * was cancelled or is no longer current. While a login runs, the inputs are disabled and progress
 * is shown. onTaskFailure re-enables the inputs and picks a message from the payload, the
 * maintenance flag or the result code.
 */
package com.torvavo.flashcards.screens.unauth_entrance;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torvavo.flashcards.NavManager;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.KeyboardHelper;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.gui.views.ExtendedEditView;
import com.torvavo.flashcards.model.api.command.ActivationCommand;
import com.torvavo.flashcards.model.api.command.LoginCommand;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.api.command.task.ApiCommandTask;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.data.AuthData;
import com.torvavo.flashcards.model.data.AuthorizingUser;
import com.torvavo.flashcards.model.storage.task.DBTaskRunnable;

public class LoginActivity extends BaseUnauthActivity {
    private Input passwordInput;
    private Input usernameInput;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
            
        // Phones are locked to portrait while tablets may rotate, and only tablets show the image.
        if (!getResources().getBoolean(R.bool.isTablet)) {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        NavigationToolbar toolbar = (NavigationToolbar) findViewById(R.id.t_navigation);
        setSupportActionBar(toolbar);
        toolbar.getNavigationView().setBackButtonOnClickListener(v -> this.onBackPressed());
        final Button button = toolbar.findViewById(R.id.nav_login);
        button.setOnClickListener(view -> loginPerform());

        // These base-class fields must be set here because onResume asserts on them and the show
        // and hide helpers use them.
        errorMessage = findViewById(R.id.error_message);
        imageView = findViewById(R.id.login_image);
        passwordInput = new Input(
        		(ExtendedEditView) findViewById(R.id.input_password),
        		Input.Type.PASSWORD
        );
        progress = findViewById(R.id.progress_bar);
        notification = findViewById(R.id.notification_balloon);
        // End of base variables assignment
        usernameInput = new Input(
        		(ExtendedEditView) findViewById(R.id.input_username),
        		Input.Type.USERNAME
        );
        
        final TextView forgot = findViewById(R.id.forgot_link);        
        forgot.setOnClickListener(v -> {
        	// The reset-password page opens in a browser, using the address that matches the
        	// current environment.
        	final int urlId = AppData.getInstance().isEnvironmentProd() ?
        			R.string.prod_password : R.string.qa_password;
        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlId))));
        });

		TextWatcher textWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit in either field clears a previous error, so it does not linger over new
				// input.
				hideErrorAndProgress();
			}
		};
        passwordInput.view.setEditTextWatcher(textWatcher);
		usernameInput.view.setEditTextWatcher(textWatcher);

		imageView.setVisibility(getResources().getBoolean(R.bool.isTablet) ? View.VISIBLE : View.GONE);
        // The username is prefilled with the login that last signed in successfully.
        usernameInput.view.getEditText().setText(AppData.getInstance().getUserData().getLoginRecentAuthorized());
        hideErrorAndProgress();
        KeyboardHelper.show(usernameInput.view);
    }
    
    private static void onEnvironmentChanged(
    		final CompoundButton buttonView,
    		final boolean isProd) {
    	// Stores the toggle state as the environment choice, where checked means production.
    	AppData.getInstance().setEnvironment(isProd);
    }
    
    @Override
	public boolean onTouchEvent(
			final MotionEvent event) {
		// Tapping outside both fields hides the keyboard before normal touch handling continues.
		KeyboardHelper.hideOnTouchOutsideEditText(
			this, event, usernameInput.view, passwordInput.view
		);
		return super.onTouchEvent(event);
	}
    
    private void onLoginFinalize(final AuthData authData){
		// The login counts only if the user setup's first learn-list response succeeded. In that
		// case the auth data is stored before the initial activity starts, and activation runs
		// without a callback.
		setTask(DBTaskRunnable.execute(
			false,
			db -> AuthorizingUser.setup(this, db, authData),
			(task, user) -> {
				if (!removeTaskIfSame(task) || task.isCancelled()) {
					return;
				}
				if (user.getResponseLearnListFirst().isSuccessful()) {
					AppData.getInstance().userAuthorize(authData);
					startActivity(NavManager.createInitialActivityIntent(this, user.getUser(), true));
					ApiCommandTask.execute(new ActivationCommand(getApplicationContext()), null);
				} else {
					onTaskFailure(user.getResponseLearnListFirst(), null);
				}
			}
		));
    }
    
    private void loginPerform() {
    	// The typed values are snapshotted so the callback builds AuthData from exactly what was
    	// sent, even if the fields change later.
    	final String login = usernameInput.updateLastValue();
    	final String password = passwordInput.updateLastValue();
		setTask(ApiCommandTask.execute(
			new LoginCommand(login, password),
			(task, response) -> {
				if (!removeTaskIfSame(task) || task.isCancelled()) {
					return;
				}
				// A missing login or password is treated as a failure even when the server
				// accepted the request.
				if (!response.isSuccessful() || login == null || password == null) {
					onTaskFailure(response, response.getParsedPayload());
				} else {
					onLoginFinalize(new AuthData(
							login, password,
							response.getReceivedToken()
					));
				}
			}
		));
		// These steps run after the request is queued. onTaskFailure re-enables the inputs, and on
		// success the screen hands off to the next activity.
		showProgress();
		passwordInput.view.setEnabled(false);
		usernameInput.view.setEnabled(false);
    }
    
    private void onTaskFailure(final Response response, final LoginCommand.Payload payload) {
		passwordInput.view.setEnabled(true);
		usernameInput.view.setEnabled(true);
		// The server error text is looked up in the password map and then in the username map.
		// Unknown codes pass through unchanged, so a code known only to the username field
		// survives the first lookup and is translated by the second.
		if (payload != null && payload.getErrorDescription() != null) {
			showErrorMessage(usernameInput.getError(
				passwordInput.getError(payload.getErrorDescription())
			));
			return;
		}
		
		if (response.isMaintenance()) {
			showErrorMessage(R.string.maintenance_error);
			return;
		}
		
		// Codes 503 and 400 read as server errors, 401 and 404 as wrong credentials, and 403 as an
		// account that is not activated. Every other code is shown as a network error.
		switch (response.getResultCode()) {
		case 503:
		case 400:
			showErrorMessage(R.string.server_error);
			break;
		case 401:
		case 404:
			showErrorMessage(R.string.wrong_user_or_password);
			break;
		case 403:
			showErrorMessage(R.string.user_not_activated);
			break;
		default:
			showErrorMessage(R.string.network_error);
			break;
		}
    }
}
