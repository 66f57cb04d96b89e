/*
 * Runs a sign-in screen: onInitScreen wires the user and password fields, their clear icons, the
 * login trigger and the environment radio buttons, and onUpdate prepares the screen each time it
 * is shown, choosing the screen to open after sign-in from TorvavoFlashcards.intentUrl. A login
 * click saves the user name and starts newLogin on a new thread, which runs a LoginCommand and
 * then posts every view change back with view.post. On success it stores the returned token and
 * credentials in the default shared preferences, reloads the API, switches screens and restarts
 * TorvavoService. On failure it maps the response code to an error text. LOGOUTED, update and
 * logouted refill or clear the fields after a logout.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider;
import com.torvavo.flashcards.content.torvavo.TorvavoService;
import com.torvavo.flashcards.content.torvavo.LoginCommand;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.utils.KeyGen;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.gui.Screen;
import com.torvavo.flashcards.gui.ScreenSwitcher;
import com.torvavo.flashcards.gui.realization.utils.LoginLayoutHelper;

import java.net.URI;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class TorvavoLogin extends Screen implements TextWatcher {
	/**
	 * Set from outside to make the next onUpdate reload the user name from "torvavoNormalUser",
	 * empty the password and then reset the flag to false.
	 */
	public static boolean LOGOUTED = false;

	private EditText user;
	private EditText password;
	private TextView login;
	private TextView errorMessage;
	private TextView passwordRecovery;
	private TextView addCardset;
	private ProgressBar loginStatus;
	private View clearUser;
	private View clearPassword;
	private View userContainer;
	private View passwordContainer;

	/**
	 * Screen name passed to parent.setScreen after a successful login; onUpdate resets it to
	 * "torvavoLearn" on every show unless the intent URL names another screen.
	 */
	private String nextScreen;

	/**
	 * Intent URL handed on with nextScreen after login; the local variable of the same name in
	 * onUpdate shadows this field there.
	 */
	private String param = null;

	private boolean firstShow = false;

	public TorvavoLogin(Context c) {
		super(c, R.layout.screen_torvavo_login);
	}

	@Override
	public void onInitScreen() {
		layoutHelper = new LoginLayoutHelper(view);

		userContainer = view.findViewById(R.id.ll_user_container);
		passwordContainer = view.findViewById(R.id.ll_password_container);

		user = (EditText) view.findViewById(R.id.et_torvavo_login);
		// The clear icon is shown only while the field has focus and holds text, and hidden as
		// soon as focus leaves.
		user.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					clearUser.setVisibility(View.INVISIBLE);
					return;
				}
				if (TorvavoLogin.this.user.getText().toString().length() > 0)
					clearUser.setVisibility(View.VISIBLE);
			}
		});
		user.clearFocus();

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The saved name is restored before this screen is added as a text watcher, so the restore
		// does not run onTextChanged, which uses clearUser and errorMessage before they have been
		// looked up.
		this.user.setText(KeyGen.unshuffleString(preferences.getString("torvavoUser", "")));
		user.addTextChangedListener(this);

		clearUser = view.findViewById(R.id.iv_login_clear);
		if (this.user.getText().toString().length() > 0 && this.user.hasFocus())
			clearUser.setVisibility(View.VISIBLE);
		else
			clearUser.setVisibility(View.INVISIBLE);
		clearUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TorvavoLogin.this.user.setText("");
				TorvavoLogin.this.user.requestFocus();
			}

		});

		password = (EditText) view.findViewById(R.id.et_torvavo_password);
		password.addTextChangedListener(this);
		password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					clearPassword.setVisibility(View.INVISIBLE);
					return;
				}
				if (TorvavoLogin.this.password.getText().toString().length() > 0)
					clearPassword.setVisibility(View.VISIBLE);
			}
		});
		password.clearFocus();
		// Pressing the keyboard's done action hides the keyboard and runs the login click handler,
		// so phones, where the button is hidden, can still start a login from the keyboard.
		password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm=(InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					login.performClick();
					return true;
				}
				return false;
			}

		});

		clearPassword = view.findViewById(R.id.iv_password_clear);
		clearPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TorvavoLogin.this.password.setText("");
				TorvavoLogin.this.password.requestFocus();
			}

		});
		clearPassword.setVisibility(View.INVISIBLE);

		loginStatus = (ProgressBar) view.findViewById(R.id.pb_torvavo_login_status);
		loginStatus.setVisibility(View.INVISIBLE);

		login = (TextView) view.findViewById(R.id.btn_torvavo_login);
		login.setSoundEffectsEnabled(false);
		// On phones the button is hidden and login is started from the keyboard's done action or
		// from the label added to the navigation bar, both of which call performClick on this
		// view.
		if (!(ScreenSwitcher.isTablet()))
			login.setVisibility(View.GONE);
		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens unless both fields are non-empty; otherwise the progress bar is
				// shown and the last error is cleared before the request starts.
				if (user.getText() != null && !"".equals(user.getText().toString()) && password.getText() != null
						&& !"".equals(password.getText().toString())) {
					loginStatus.setVisibility(View.VISIBLE);
					errorMessage.setText("");

					// The name is saved before the request is sent, and newLogin removes it again
					// if the login fails.
					PreferenceManager.getDefaultSharedPreferences(TorvavoLogin.this.context)
							.edit()
							.putString("torvavoUser",
									KeyGen.shuffleString(TorvavoLogin.this.user.getText().toString())).commit();

					// A sound setting is created as on only when none exists, so a choice the user
					// already made is kept.
					if (!TorvavoAppData.getInstance().settingExistsSoundStatus()) {
						TorvavoAppData.getInstance().setSoundStatus(true);
					}

					// newLogin blocks on the network call and on several sleeps, so it runs on a
					// new thread instead of the UI thread.
					Thread t = new Thread(new Runnable() {
						@Override
						public void run() {
							TorvavoLogin.this.newLogin();
						}

					});
					t.start();
				}
			}

		});

		passwordRecovery = (TextView) view.findViewById(R.id.tv_torvavo_signin_forgot);
		passwordRecovery.setSoundEffectsEnabled(false);
		passwordRecovery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the password recovery address returned for the current environment in
				// whatever app handles a view intent for it.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TorvavoAppData.getInstance()
						.getEnvironmentString(R.string.prod_password)));
				context.startActivity(intent);
			}
		});

		errorMessage = (TextView) view.findViewById(R.id.tv_torvavo_login_error_message);

		addCardset = (TextView) view.findViewById(R.id.tv_update_notification);

		// Masks the password with the transformation defined at the end of this class instead of
		// the default one.
		this.password.setTransformationMethod(new AsteriskPasswordTransformationMethod());
		
		final boolean prod = TorvavoAppData.getInstance().isEnvironmentProd();
		final RadioButton prodButton = (RadioButton) view.findViewById(R.id.rb_prod); 
		prodButton.setChecked(prod);

		RadioButton qaButton = (RadioButton) view.findViewById(R.id.rb_qa); 
		qaButton.setChecked(!prod);

		// Only the prod button is listened to: checking it stores true, and checking qa unchecks
		// it, which stores false. Both buttons are then hidden, so the choice stays as loaded
		// unless they are shown.
		prodButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				TorvavoAppData.getInstance().setEnvironment(checked);
			}
		});
		
		prodButton.setVisibility(View.INVISIBLE);
		qaButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onInitNavigationBar() {
		this.navigationBar.setHeader("");
		this.navigationBar.getBackIcon().setVisibility(View.VISIBLE);
		this.navigationBar.getDefaultButton().setText(R.string.login_welcome);
		navigationBar.getDefaultButton().setClickable(false);
		navigationBar.getDefaultButton().setTextSize(14);

		this.navigationBar.getBackIcon().setClickable(false);

		// Tapping the default area of the navigation bar acts like the back key: it drops focus
		// from both fields and returns to "torvavoBegin".
		navigationBar.getDefaultView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TorvavoLogin.this.user.clearFocus();
				TorvavoLogin.this.password.clearFocus();
				TorvavoLogin.this.parent.setScreen("torvavoBegin");
			}
		});

		TextView signInLabelView = new TextView(context);
		signInLabelView.setText(R.string.login);

		LinearLayout.LayoutParams paramsSignInLabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		signInLabelView.setLayoutParams(paramsSignInLabel);
		signInLabelView.setGravity(Gravity.CENTER);
		signInLabelView.setTextAppearance(this.context, R.style.TorvavoNavigationButton);
		// The "login" label in the navigation bar runs the same click handler as the login button,
		// including its check for empty fields.
		signInLabelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				login.performClick();
			}
		});

		navigationBar.addView(signInLabelView);
	}

	@Override
	public void onUpdate(Object object) {
		this.nextScreen = "torvavoLearn";
		this.addCardset.setVisibility(View.INVISIBLE);

		Object param = TorvavoFlashcards.intentUrl;

		if (param != null && param instanceof String) {
			String url = ((String) param);
			if (!url.startsWith("torvavo://") && !"dummy".equals(param)) {
				this.nextScreen = url;
			}
		}

		// reset intent param for the dummy url
		if (param != null && param.equals("dummy")) {
			this.addCardset.setText("");
			this.addCardset.setVisibility(View.INVISIBLE);

			this.param = null;
		}

		if (LOGOUTED) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			this.user.setText(KeyGen.unshuffleString(preferences.getString("torvavoNormalUser", "")));
			this.password.setText("");
			LOGOUTED = false;
		}

		if (this.user.getText().toString().length() > 0 && this.user.hasFocus())
			clearUser.setVisibility(View.VISIBLE);
		else
			clearUser.setVisibility(View.INVISIBLE);

		if (this.password.getText().toString().length() > 0 && this.password.hasFocus())
			clearPassword.setVisibility(View.VISIBLE);
		else
			clearPassword.setVisibility(View.INVISIBLE);

		// open keyboard manually
		this.parent.showSoftInput();
		// Delayed by 500 ms after asking the parent to show the keyboard, so focus and the
		// keyboard request happen after the screen has been shown.
		this.parent.getView().postDelayed(new Runnable() {
			@Override
			public void run() {
				// focus the user field unless only the password field is focused
				if (TorvavoLogin.this.user.hasFocus() || !TorvavoLogin.this.password.hasFocus())
					TorvavoLogin.this.user.requestFocus();

				if (TorvavoLogin.this.password.hasFocus())
					TorvavoLogin.this.password.requestFocus();

				// show keyboard
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(TorvavoLogin.this.user, InputMethodManager.SHOW_IMPLICIT);

				if (TorvavoLogin.this.firstShow)
					TorvavoLogin.this.firstShow = true;
			}
		}, 500);

		// A real intent URL is kept in the field so it survives later shows; "dummy" never
		// replaces it but clears it in the branch above.
		if (param != null && param instanceof String && !"dummy".equals(param)) {
			this.param = (String) param;
		}

		// The query of the URL is parsed; if parsing throws or gives no list, onUpdate returns
		// early and the "will be added" notice is not shown. Otherwise the notice appears and the
		// URL is kept for the screen switch after login.
		if (this.param != null) {
			URI uri = null;
			String url = ((String) param);

			List<NameValuePair> objectList = null;

			try {
				uri = new URI(url);
				objectList = URLEncodedUtils.parse(uri, "UTF8");

				if (objectList == null) {
					return;
				}
			} catch (Exception e) {
				return;
			}

			for (NameValuePair nvp : objectList) {
				if (nvp.getName().equals("title")) {
					nvp.getValue();
				}
			}
			this.addCardset.setText(R.string.will_be_added);
			this.addCardset.setVisibility(View.VISIBLE);

			this.param = url;
		}
	}

	@Override
	protected void onPauseGL() {
		// A pending error message is not kept when the screen pauses.
		this.errorMessage.setText("");
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Both fields share this watcher, so each change recomputes both clear icons and removes any
	 * error message while the user types.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!"".equals(this.user.getText().toString()) && this.user.hasFocus())
			clearUser.setVisibility(View.VISIBLE);
		else
			clearUser.setVisibility(View.INVISIBLE);

		if (!"".equals(this.password.getText().toString()) && this.password.hasFocus())
			clearPassword.setVisibility(View.VISIBLE);
		else
			clearPassword.setVisibility(View.INVISIBLE);

		this.errorMessage.setText("");
	}

	@Override
	protected void onKeyboardShown() {
	}

	// checks if any instance of TorvavoService is running
	private boolean isMyServiceRunning() {
		try {
			ActivityManager manager = (ActivityManager) this.context
					.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager
					.getRunningServices(Integer.MAX_VALUE)) {
				if (TorvavoService.class.getName().equals(
						service.service.getClassName())) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		this.user.clearFocus();
		this.password.clearFocus();

		parent.setScreen("torvavoBegin");
	}

	@Override
	protected boolean isTouchedEdit(float x, float y) {
		// A touch inside either field's container keeps focus; a touch anywhere else removes focus
		// from both fields.
		boolean isTouched = Utils.isViewTouched(this.userContainer, x, y) || Utils.isViewTouched(this.passwordContainer, x, y);

		if (!isTouched) {
			this.user.clearFocus();
			this.password.clearFocus();
		}

		return isTouched;
	}

	@Override 
	public ScreenOrientation getPrefferedOrientation() {
		// Tablets keep the default orientation of Screen, while phones are held in portrait.
		if (ScreenSwitcher.isTablet())
			return super.getPrefferedOrientation();
		else
			return ScreenOrientation.ONLY_PORTRAIT;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only the "LOGOUTED" notification is handled; the fields are changed through parent.post
		// because the observer may be notified off the UI thread.
		if ("LOGOUTED".equals(data)) {
			parent.post(new Runnable() {
				@Override
				public void run() {
					SharedPreferences preferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					TorvavoLogin.this.user
							.setText(KeyGen.unshuffleString(preferences.getString(
									"torvavoNormalUser", "")));
					TorvavoLogin.this.password.setText("");
				}
			});
		}
	}

	public void logouted() {
		// After 500 ms the password is cleared and both fields lose focus, giving the screen
		// change time to finish first.
		parent.getView().postDelayed(new Runnable() {
			@Override
			public void run() {
				TorvavoLogin.this.password.setText("");
				TorvavoLogin.this.user.clearFocus();
				TorvavoLogin.this.password.clearFocus();
			}
		}, 500);
	}

	private void newLogin() {
		// The language code of the default locale goes with the request, for example "de" for a
		// German locale, with "en" when the locale gives an empty code.
		String iso = Locale.getDefault().getLanguage();
		if (iso == null || iso.length() == 0) {
			iso = "en";
		}

		try {
			final TorvavoApi torvavoApi = this.parent.getApi();
			final LoginCommand cmd = new LoginCommand(torvavoApi, 
					this.user.getText().toString(), this.password.getText().toString(), iso);
			// A non-null result means success; on failure the response code and description are
			// read from cmd.
			final String result = (String) cmd.execute();
			if (result != null) {
				// means the login succeeded
				SharedPreferences.Editor preferences = PreferenceManager
						.getDefaultSharedPreferences(context).edit();
				// The token is stored under a key built from the shuffled lower-case user name
				// plus "_torvavoToken", giving each user their own token entry, while the user
				// name and password are stored under fixed keys.
				preferences.putString(
						KeyGen.shuffleString(cmd.getUser().toLowerCase()) + "_torvavoToken",
						KeyGen.shuffleString(cmd.getToken(), false));
				preferences.putString("torvavoUser", KeyGen.shuffleString(cmd.getUser()));
				preferences.putString("torvavoNormalUser",
						KeyGen.shuffleString(cmd.getUser(), false));
				preferences.putString("torvavoPassword", KeyGen.shuffleString(cmd
						.getPassword(), false));
				preferences.commit();

				// The API is reloaded after commit so that it can pick up the stored token and
				// credentials.
				parent.getApi().reload();

				Intent i = new Intent("TORVAVO_UPDATE_CYLINDER");
				this.context.sendBroadcast(i);

				// View changes and the screen switch are posted to the UI thread; intentUrl and
				// param are cleared only after the switch, so the pending URL reaches the next
				// screen once.
				this.view.post(new Runnable() {
					@Override
					public void run() {
						Logger.getInstance().setUser(cmd.getUser());
						loginStatus.setVisibility(View.INVISIBLE);
						parent.setScreen(nextScreen, param);
						TorvavoFlashcards.intentUrl = null;
						param = null;
						addCardset.setText("");
					}
				});

				// The service is stopped and, after a 5 second wait, started again only if no
				// instance is still running; one second later a "TorvavoForceCheck" broadcast with
				// showError asks for an immediate check. These waits happen on the login thread.
				Intent stopServiceIntent = new Intent(context, TorvavoService.class);
				context.stopService(stopServiceIntent);
				Utils.sleep(5000);

				if (!this.isMyServiceRunning()) {
					try {
						Intent torvavoIntent = new Intent(context, TorvavoService.class);
						context.startService(torvavoIntent);
						Utils.sleep(1000);
						torvavoIntent = new Intent("TorvavoForceCheck");
						torvavoIntent.putExtra("showError", true);
						context.sendBroadcast(torvavoIntent);
					} catch (Exception e) {
					}
				}
			} else {
				this.view.post(new Runnable() {
					@Override
					public void run() {
						SharedPreferences.Editor preferences = PreferenceManager
								.getDefaultSharedPreferences(context).edit();
						preferences.remove("torvavoUser");
						preferences.commit();

						loginStatus.setVisibility(View.INVISIBLE);

						// The command's description is the default message; for response codes -1
						// and 0 the switch below leaves it, or the network error text, in place.
						String message = cmd.getDescription();

						// -1 means a network error
						if (cmd.getResponseCode() == -1) {
							message = context.getString(R.string.network_error);
						}

						errorMessage.setText(message);

						switch (cmd.getResponseCode()) {
						// 401 and 404 both mean wrong credentials: the password field gets focus
						// and the keyboard is shown so it can be retyped at once.
						case HttpStatus.SC_UNAUTHORIZED:
						case HttpStatus.SC_NOT_FOUND:
							errorMessage.setText(R.string.wrong_user_or_password);
							password.requestFocus();
							password.performClick();
							InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
							inputMethodManager.showSoftInput(password, 0);
							break;
						case HttpStatus.SC_FORBIDDEN:
							errorMessage.setText(R.string.user_not_activated);
							break;
						case HttpStatus.SC_SERVICE_UNAVAILABLE:
							// A 503 whose response message contains the fixed string on this line,
							// compared case-insensitively, is shown as maintenance; any other 503
							// is shown as a server error.
							if (cmd.getResponseMessage() != null && cmd.getResponseMessage().toLowerCase().contains("https://status.example/html/Maintenance.htm".toLowerCase())) {
								errorMessage.setText(R.string.maintenance_error);
							}
							else errorMessage.setText(R.string.server_error);
							break;
						case -1:
						case 0:
							break;
						default:
							errorMessage.setText(R.string.server_error);
							break;
						}
					}
				});
			}

		} catch (TorvavoProvider.UnsupportedTorvavoClient ex) {
			// An unsupported client is reported only by the "TorvavoUnsupportedClient" broadcast;
			// no view on this screen is changed.
			Intent torvavoIntent = new Intent("TorvavoUnsupportedClient");
			this.context.sendBroadcast(torvavoIntent);
		}
	}

	/**
	 * Masks every character with a single fixed symbol while keeping the length of the text the
	 * user typed.
	 */
	public static class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
		@Override
		public CharSequence getTransformation(CharSequence source, View view) {
			return new PasswordCharSequence(source);
		}

		private class PasswordCharSequence implements CharSequence {
			private CharSequence mSource;

			public PasswordCharSequence(CharSequence source) {
				mSource = source; // Store char sequence
			}

			public char charAt(int index) {
				// Every index gives the same mask character, whatever the source holds there.
				return '\u25CF';
			}

			public int length() {
				return mSource.length(); // Return default
			}

			public CharSequence subSequence(int start, int end) {
				return mSource.subSequence(start, end); // Return default
			}
		}
	}

}
