/*
 * Runs the sign-up screen: the email, password and username inputs are checked against the server
 * while the user types, and are submitted for real when a sign-up button is pressed. Each edit
 * restarts a 500 ms debounce on fieldsValidationHandler, which ends in signupPerform(true). A
 * button press calls signupPerform(false), which also disables the inputs and shows progress. Both
 * modes send a SignupCommand through setTask, and a response is acted on only if its task is still
 * accepted by removeTaskIfSame. Field errors mark individual icons, other failures show one
 * message, and a successful real sign-up runs AuthorizingUser.setup on the database before opening
 * the initial screen.
 */
package com.torvavo.flashcards.screens.unauth_entrance;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvavo.flashcards.NavManager;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.KeyboardHelper;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.gui.views.ExtendedEditView;
import com.torvavo.flashcards.model.api.command.SignupCommand;
import com.torvavo.flashcards.model.api.command.base.Response;
import com.torvavo.flashcards.model.api.command.task.ApiCommandTask;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.data.AuthData;
import com.torvavo.flashcards.model.data.AuthorizingUser;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.task.DBTaskRunnable;

public class SignupActivity extends BaseUnauthActivity
{
    /**
     * Each Input pairs its view with the value recorded by updateLastValue at the last request,
     * which isLastValueUnchanged compares against.
     */
    private Input emailInput;
    private Input passwordInput;
    private Input usernameInput;
    /**
     * Created with the activity, so queued validations run on the thread that built it, which is
     * the main thread.
     */
    private final Handler fieldsValidationHandler = new Handler();
    private static final long FIELDS_VALIDATION_DELAY = 500;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        // Phones are locked to portrait, while tablets keep free rotation.
        if(!isTablet)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        NavigationToolbar toolbar = findViewById(R.id.t_navigation);
        setSupportActionBar(toolbar);
        toolbar.getNavigationView().setBackButtonOnClickListener(v ->
        {
            onBackPressed();
        });

        // Both buttons start a full sign-up, and the layout branch below shows only one of them.
        Button navButton = toolbar.findViewById(R.id.nav_signup);
        navButton.setOnClickListener(v -> signupPerform(false));
        Button mainButton = findViewById(R.id.signup_button);
        mainButton.setOnClickListener(v -> signupPerform(false));

        errorMessage = findViewById(R.id.error_message);
        imageView = findViewById(R.id.login_image);
        progress = findViewById(R.id.progress_bar);
        notification = findViewById(R.id.notification_balloon);

        emailInput = new Input((ExtendedEditView) findViewById(R.id.input_email), Input.Type.EMAIL);
        passwordInput = new Input(findViewById(R.id.input_password), Input.Type.PASSWORD);
        usernameInput = new Input((ExtendedEditView) findViewById(R.id.input_username), Input.Type.USERNAME);

        TextWatcher fieldsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke cancels the pending validation and schedules a new one, so
                // typing "abc" quickly sends a single validation request 500 ms after the last
                // letter. Icons of edited fields return to default, and any earlier error or
                // progress is hidden.
                stopValidationFlow(true);
                updateInputsState();
                hideErrorAndProgress();
            }
        };
        emailInput.view.setEditTextWatcher(fieldsWatcher);
        passwordInput.view.setEditTextWatcher(fieldsWatcher);
        usernameInput.view.setEditTextWatcher(fieldsWatcher);


        // Picks the production or QA resource strings for the terms and privacy anchors, depending
        // on the environment set in AppData.
        int privacyLink = 0;
        int termsLink = 0;
        if(AppData.getInstance().isEnvironmentProd())
        {
            privacyLink = R.string.prod_privacy;
            termsLink = R.string.prod_terms;
        }
        else
        {
            privacyLink = R.string.qa_privacy;
            termsLink = R.string.qa_terms;
        }

        TextView phoneConfirm = findViewById(R.id.license_info_phone);
        TextView tabletConfirm = findViewById(R.id.license_info_tablet);
        // Joins five text pieces into one consent sentence, wrapping the second and fourth in
        // anchors that point at the terms and privacy URLs.
        Spanned signupConfirm =
            Html.fromHtml(
                getString(R.string.signup_confirm1)
                + " <a href=\"" + getString(termsLink) + "\">" + getString(R.string.signup_confirm2) + "</a> "
                + getString(R.string.signup_confirm3) + " <a href=\"" + getString(privacyLink) + "\">" + getString(R.string.signup_confirm4) + "</a> "
                + getString(R.string.signup_confirm5));

        // On a tablet the consent text goes into the tablet view, submission uses the toolbar
        // button and the image is shown. Phones get the reverse.
        if(isTablet)
        {
            phoneConfirm.setVisibility(View.GONE);
            tabletConfirm.setText(signupConfirm);
            tabletConfirm.setVisibility(View.VISIBLE);
            navButton.setVisibility(View.VISIBLE);
            mainButton.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        else
        {
            phoneConfirm.setText(signupConfirm);
            phoneConfirm.setVisibility(View.VISIBLE);
            tabletConfirm.setVisibility(View.GONE);
            navButton.setVisibility(View.GONE);
            mainButton.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }

        hideErrorAndProgress();
    }


    private static void onEnvironmentChanged(CompoundButton button, boolean isChecked)
    {
        AppData.getInstance().setEnvironment(isChecked);
    }


    @Override
    protected void onDestroy()
    {
        // Cancels a pending debounced validation so that it cannot call signupPerform after the
        // activity is gone.
        stopValidationFlow(false);
        super.onDestroy();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Hides the keyboard when a touch lands outside the three edit views.
        KeyboardHelper.hideOnTouchOutsideEditText(this, event, emailInput.view, passwordInput.view, usernameInput.view);
        return super.onTouchEvent(event);
    }


    /**
     *  true if no field has changed since the last signup request
     */
    private boolean areFieldsLastSignup()
    {
        return emailInput.isLastValueUnchanged()
            && passwordInput.isLastValueUnchanged()
            && usernameInput.isLastValueUnchanged();
    }


    /**
     * Handles every failure: validation responses, full sign-up responses, and a failed learn-list
     * load after sign-up, where payload is null. All icons first become ERROR, and the inputs are
     * re-enabled, undoing the lock that a full sign-up applies.
     */
    private void onTaskFailure(Response response, SignupCommand.Payload payload, boolean validation)
    {
        setIconsLevels(IconLevel.ERROR);
        emailInput.view.setEnabled(true);
        passwordInput.view.setEnabled(true);
        usernameInput.view.setEnabled(true);

        if(payload != null
            && payload.hasFieldErrors())
        {
            // In validation mode the builder is null, so the per-field updates only change icons
            // and no message appears. In full mode the builder is passed to username, email and
            // password in that order, and its text is then shown.
            StringBuilder errorMessage = validation ? null : new StringBuilder();

            usernameInput.updateIconLevel(payload.getLoginError(), validation, errorMessage);
            emailInput.updateIconLevel(payload.getEmailError(), validation, errorMessage);
            passwordInput.updateIconLevel(payload.getPasswordError(), validation, errorMessage);

            if(errorMessage != null)
            {
                showErrorMessage(errorMessage.toString());
            }
        }
        else
        {
            // Without field errors a single message is chosen. Maintenance wins over any result
            // code, 401 and 503 get their own messages, and any other code counts as a network
            // problem, which resets the icons to DEFAULT because no field is at fault.
            int errorResId;
            if(response.isMaintenance())
            {
                errorResId = R.string.maintenance_error;
            }
            else
            {
                switch(response.getResultCode())
                {
                    case 401:
                    {
                        errorResId = R.string.registration_unavailable;
                        break;
                    }
                    case 503:
                    {
                        errorResId = R.string.server_error;
                        break;
                    }
                    default:
                    {
                        setIconsLevels(IconLevel.DEFAULT);
                        errorResId = R.string.network_error;
                        break;
                    }
                }
            }

            // During background validation a general failure only changes the icons and never
            // shows a message.
            if(!validation)
            {
                showErrorMessage(errorResId);
            }
        }
    }


    private void setIconsLevels(IconLevel level)
    {
        emailInput.setIconLevel(level);
        passwordInput.setIconLevel(level);
        usernameInput.setIconLevel(level);
    }


    private void onSignupFinalize(final AuthData authData)
    {
        // AuthorizingUser.setup runs as a database task, and the callback acts only if that task
        // is still accepted and not cancelled. If the first learn-list response succeeds, the
        // credentials are stored in AppData and the initial screen opens. If it fails, the
        // response goes to onTaskFailure in full mode, so a message is shown.
        setTask(DBTaskRunnable.execute(false, (AppDB db) -> AuthorizingUser.setup(this, db, authData), (DBTaskRunnable<AuthorizingUser> runnable, AuthorizingUser authorizing) -> {
            if(removeTaskIfSame(runnable) && !runnable.isCancelled())
            {
                if(authorizing.getResponseLearnListFirst().isSuccessful())
                {
                    AppData.getInstance().userAuthorize(authData);
                    Intent mainIntent = NavManager.createInitialActivityIntent(this, authorizing.getUser(), true);
                    startActivity(mainIntent);
                }
                else
                {
                    onTaskFailure(authorizing.getResponseLearnListFirst(), null, false);
                }
            }
        }));
    }


    private void signupPerform(boolean validation)
    {
        // A manual press cancels any pending debounced validation, so it cannot fire after the
        // submit.
        stopValidationFlow(false);

        // A validation is skipped when no field has changed since the last request, for example
        // after deleting and retyping the same character. A full sign-up always goes ahead.
        if(validation
            && areFieldsLastSignup())
        {
            return;
        }

        // These recorded values are what areFieldsLastSignup and updateInputsState compare the
        // fields against later.
        String email = emailInput.updateLastValue();
        final String username = usernameInput.updateLastValue();
        final String password = passwordInput.updateLastValue();

        setTask(ApiCommandTask.execute(new SignupCommand(username, password, email, validation), (ApiCommandTask<SignupCommand.Payload> signup, Response<SignupCommand.Payload> response) -> {
            if(removeTaskIfSame(signup) && !signup.isCancelled())
            {
                // Drops any validation that edits scheduled while this request was running.
                stopValidationFlow(false);

                if(response.isSuccessful())
                {
                    setIconsLevels(IconLevel.CORRECT);
                }

                // A successful full sign-up with both credentials finalizes using the received
                // token. Any failure, or a successful full sign-up with a null credential, goes to
                // onTaskFailure. A successful validation only keeps the CORRECT icons set just
                // above.
                if(response.isSuccessful()
                    && !validation
                    && username != null
                    && password != null)
                {
                    onSignupFinalize(new AuthData(username, password, response.getReceivedToken()));
                }
                else if(!response.isSuccessful()
                    || !validation)
                {
                    onTaskFailure(response, response.getParsedPayload(), validation);
                }
            }
        }));

        // Only a full sign-up locks the inputs and shows progress, and onTaskFailure is where they
        // are re-enabled.
        if(!validation)
        {
            showProgress();
            emailInput.view.setEnabled(false);
            passwordInput.view.setEnabled(false);
            usernameInput.view.setEnabled(false);
        }
    }


    /**
     * removeCallbacksAndMessages(null) clears every pending post on this handler, so at most one
     * validation is ever queued.
     */
    private synchronized void stopValidationFlow(boolean startNew)
    {
        fieldsValidationHandler.removeCallbacksAndMessages(null);
        if(startNew)
        {
            fieldsValidationHandler.postDelayed(() -> signupPerform(true), FIELDS_VALIDATION_DELAY);
        }
    }


    /**
     * Only fields whose text differs from the value last sent lose their mark. An unchanged field
     * keeps the CORRECT or ERROR icon from the last response.
     */
    private void updateInputsState()
    {
        if(!emailInput.isLastValueUnchanged())
        {
            emailInput.setIconLevel(IconLevel.DEFAULT);
        }

        if(!passwordInput.isLastValueUnchanged())
        {
            passwordInput.setIconLevel(IconLevel.DEFAULT);
        }

        if(!usernameInput.isLastValueUnchanged())
        {
            usernameInput.setIconLevel(IconLevel.DEFAULT);
        }
    }
}
