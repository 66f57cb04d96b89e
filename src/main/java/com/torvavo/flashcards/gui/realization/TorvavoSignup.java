/*
 * Runs the account signup screen, with login, email and password fields that are checked with the
 * server as the user types. A background loop in run() waits until input has been idle for more
 * than 500 ms, sends a validating SignupCommand and paints each field's status level. The signup
 * button sends a non-validating command on its own thread. On success it stores the account in
 * default shared preferences, switches to "torvavoLearn" and restarts TorvavoService. The two
 * threads coordinate through shared fields: onTextChanged sets wasChanged and resets lastValidate,
 * and the button sets wasRequest, which keeps the validator idle until the next edit.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.SignupResult;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.UnsupportedTorvavoClient;
import com.torvavo.flashcards.content.torvavo.TorvavoService;
import com.torvavo.flashcards.content.torvavo.SignupCommand;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.utils.KeyGen;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.gui.Screen;
import com.torvavo.flashcards.gui.ScreenSwitcher;
import com.torvavo.flashcards.gui.realization.utils.SignupLayoutHelper;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Serves as the TextWatcher for all three fields and as the Runnable body of the validator thread.
 */
public class TorvavoSignup extends Screen implements TextWatcher, Runnable {
	private SignupLayoutHelper helper;
	private TextView signup;
	/**
	 * Field texts saved after the validator's last answer; onTextChanged resets a field's status
	 * only when its current text differs from these.
	 */
	private String lastUser, lastMail, lastPassword;
	/**
	 * Time in ms of the last keystroke or server answer. The validator fires only after more than
	 * 500 ms have passed since it.
	 */
	private long lastValidate;
	private Thread validator;
	/**
	 * Set by every edit and cleared by the validator when a check starts; if it is set again
	 * mid-request, that answer is dropped.
	 */
	private boolean wasChanged = false;
	/**
	 * True from a signup-button tap until the next edit; while true the validator sends nothing
	 * and discards any answer in flight.
	 */
	private boolean wasRequest=false;
	/**
	 * False after a status 0/-1 or null answer. While false, the validator runs checks without
	 * showing the spinner.
	 */
	private boolean networkAvailable=true;
	private String locale;
	/**
	 * Deep-link string taken from TorvavoFlashcards.intentUrl, handed to the "torvavoLearn" screen
	 * after a successful signup, then cleared.
	 */
	private String param = null;
	/**
	 * These three flags record which fields had focus while text changed, so the validator marks
	 * only those fields; they are reset after an error answer is applied.
	 */
	private boolean changedUser = false;
	private boolean changedPassword = false;
	private boolean changedMail = false;
	/**
	 * Keys are lowercased, trimmed server error texts from the c_error_* resources; values are ids
	 * of the localized messages shown to the user.
	 */
	private HashMap<String,Integer> loginErrors=new HashMap<String, Integer>();
	private HashMap<String,Integer> emailErrors = new HashMap<String, Integer>();
	private HashMap<String,Integer> passwordErrors=new HashMap<String, Integer>();

	public TorvavoSignup(Context context) {
		super(context,R.layout.screen_torvavo_signup);
		
		// Keys are normalized the same way as the lookups in the signup handler, so case and
		// surrounding spaces in server errors don't matter.
		loginErrors.put(context.getString(R.string.c_error_login_blank).toLowerCase().trim(), R.string.error_login_blank);
		loginErrors.put(context.getString(R.string.c_error_login_pattern).toLowerCase().trim(), R.string.error_login_pattern);
		loginErrors.put(context.getString(R.string.c_error_login_used).toLowerCase().trim(), R.string.error_login_used);
		
		emailErrors.put(context.getString(R.string.c_error_email_blank).toLowerCase().trim(), R.string.error_email_blank);
		emailErrors.put(context.getString(R.string.c_error_email_exists).toLowerCase().trim(), R.string.error_email_exists);
		emailErrors.put(context.getString(R.string.c_error_email_not_valid).toLowerCase().trim(), R.string.error_email_not_valid);
		
		// Only one password error text is recognized; any other password error adds no message
		// line.
		passwordErrors.put(context.getString(R.string.c_error_password_short).toLowerCase().trim(), R.string.error_password_short);
		
	}

	@Override
	public void onInitScreen() {
		// layoutHelper is the Screen's field; helper is the same object with its concrete type.
		layoutHelper = new SignupLayoutHelper(view);
		helper = (SignupLayoutHelper) layoutHelper;
		helper.setLoginTextChanged(this);
		helper.setLoginFocusChange(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Clear buttons show only while a field is focused and non-empty; onTextChanged
				// keeps the same rule while typing.
				if (!hasFocus) {
					helper.setLoginClearVisibility(View.INVISIBLE);
				} else {
					if (helper.getLoginText().toString().length() > 0)helper.setLoginClearVisibility(View.VISIBLE);
				}
			}
		});
		helper.setLoginClear(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// setText("") fires onTextChanged, which resets the field's status and arms the
				// validator again.
				helper.getLogin().setText("");
				helper.getLogin().requestFocus();
			}
		});
		helper.setMailTextChanged(this);
		helper.setMailFocusChange(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					helper.setMailClearVisibility(View.INVISIBLE);
				} else {
					if (helper.getEmail().getText().toString().length() > 0)helper.setMailClearVisibility(View.VISIBLE);
				}
			}
		});
		helper.setMailClear(new OnClickListener() {
			@Override
			public void onClick(View v) {
				helper.getEmail().setText("");
				helper.getEmail().requestFocus();
			}
		});
		helper.setPasswordTextChanged(this);
		helper.setPasswordFocusChange( new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					helper.setPasswordClearVisibility(View.INVISIBLE);
				} else {
					if (helper.getPassword().getText().toString().length() > 0)helper.setPasswordClearVisibility(View.VISIBLE);
				}
			}
		});
		helper.setPasswordClear(new OnClickListener() {
			@Override
			public void onClick(View v) {
				helper.getPassword().setText("");
				helper.getPassword().requestFocus();
			}
		});
		
		// "Next" on the password keyboard only hides the keyboard; returning true consumes the
		// action so focus does not move on.
		helper.setPasswordEditorActionListener(new OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	if (actionId == EditorInfo.IME_ACTION_NEXT) {
		    		InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    		  imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		    		  return true;
		    		}
		        return false;
		    }
		});
		helper.setSignupStatusVisibility(View.INVISIBLE);
		
		signup = (TextView)view.findViewById(R.id.btn_torvavo_signup);
		
		signup.setSoundEffectsEnabled(false);
		signup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The network call runs off the UI thread, so every UI change goes through
				// postSignupStatus or view.post.
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Set before the request so the validator's !wasRequest check holds off
						// new checks, and a check already in flight drops its answer.
						wasRequest=true;
						helper.postSignupStatus(new Runnable() {
							@Override
							public void run() {
								helper.setErrorMessageText("");
								helper.setSignupStatusVisibility(View.VISIBLE);
							}							
						});
						try {
							// Same command the validator sends, except the last argument is false
							// here and true there.
							SignupCommand cmd = new SignupCommand(parent.getApi(), helper.getLogin().getText().toString(), helper.getPassword().getText().toString(), helper.getEmail().getText().toString(),locale, false);
							final TorvavoProvider.SignupResult answer = cmd.execute();
							
							helper.postSignupStatus(new Runnable() {
								@Override
								public void run() {
									helper.setSignupStatusVisibility(View.INVISIBLE);
								}							
							});
							lastValidate=System.currentTimeMillis();
							final String error = cmd.getLastError();
							if (answer.status) {
								networkAvailable = true;
								// The token goes under a key built from the shuffled lowercase
								// user name plus "_torvavoToken"; the other entries use fixed
								// keys. commit() writes synchronously on this worker thread.
								Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
								String normalUser = cmd.getUser();
								String toStore = KeyGen.shuffleString(normalUser.toLowerCase());								
								editor.putString(toStore + "_torvavoToken", KeyGen.shuffleString(cmd.getToken(), false));
								editor.putString("torvavoUser", KeyGen.shuffleString(cmd.getUser()));
								editor.putString("torvavoNormalUser",KeyGen.shuffleString(cmd.getUser(), false));
								editor.putString("torvavoPassword",KeyGen.shuffleString(cmd.getPassword(), false));
								editor.commit();
								
								parent.getApi().reload();
								// Resets the form on the UI thread. Each setText re-fires
								// onTextChanged; the screen then switches to "torvavoLearn" with
								// param, and both intentUrl and param are cleared so a later visit
								// does not reuse the link.
								view.post(new Runnable() {
									
									@Override
									public void run() {
										helper.getLogin().setText("");
										helper.getEmail().setText("");
										helper.getPassword().setText("");
										helper.setLoginStatusLevel(0);
										helper.setEmailStatusLevel(0);
										helper.setPasswordStatusLevel(0);
										helper.setErrorMessageText("");
										parent.setScreen("torvavoLearn",param);
										TorvavoFlashcards.intentUrl=null;
										param=null;
										helper.setAddsetText("");
										helper.setAddsetVisibility(View.INVISIBLE);
									}
								});
								
								Intent intent = null;
								
								// Restart the background service so it picks up the new account
								intent = new Intent(context, TorvavoService.class);
								// Stops the service, then waits 5 s on this worker thread. Only if
								// the service is gone is it started again and, 1 s later, sent
								// "TorvavoForceCheck" with showError. If it is still running, no
								// restart or broadcast happens.
								context.stopService(intent);
								Utils.sleep(5000);
								if (!isMyServiceRunning()) {
									intent = new Intent(context, TorvavoService.class);
									context.startService(intent);
									Utils.sleep(1000);
									intent = new Intent("TorvavoForceCheck");
									intent.putExtra("showError",true);
									context.sendBroadcast(intent);
								}

							} else {
								view.post(new Runnable() {
									@Override
									public void run() {
										// An "Unknown" error carries no per-field answer, so the
										// status code decides. 0 or -1 is a network error and
										// marks networkAvailable false; 401 shows registration
										// unavailable; 503 checks the response for a fixed
										// status-page address. Other codes leave the message
										// blank, as cleared before the request.
										if ("Unknown".equals(error)) {
											switch (answer.statusCode) {
												case -1:
												case 0: helper.setErrorMessageText(context.getString(R.string.network_error));networkAvailable=false;
													helper.setLoginStatusLevel(0);
													helper.setEmailStatusLevel(0);
													helper.setPasswordStatusLevel(0);
													break;
												case 401: helper.setErrorMessageText(R.string.registration_unavailable);break;
												case 503: {
													// The page address is compared case-insensitively:
													// both sides are lowercased. Absent or null content
													// gives the generic server error.
													if (answer.content != null && answer.content.toLowerCase().contains("https://status.example/html/Maintenance.htm".toLowerCase())) {
														helper.setErrorMessageText(R.string.maintenance_error);
													} else {
														helper.setErrorMessageText(R.string.server_error);
													}
													break;
												}
											}
										} else {
											// Fields are checked in the order login, email,
											// password. The first invalid one gets focus and the
											// keyboard, and each recognized error adds one line.
											// For example, a used login plus an invalid email
											// gives two lines, with focus on login.
											networkAvailable=true;
											String allErrors="";
											boolean first= false;
											if (answer.login) {
												helper.setLoginStatusLevel(1);
											} else {
												first = true;

												helper.setLoginStatusLevel(2);
												helper.getLogin().requestFocus();
												helper.getLogin().performClick(); 

												InputMethodManager inputMgr = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
												inputMgr.showSoftInput(helper.getLogin(), 0);
												// "+ """ turns a null error into text before the
												// lookup. An unrecognized error adds no line but
												// still marks the field status 2.
												if (loginErrors.containsKey((answer.loginError + "").toLowerCase().trim())) {
													allErrors=allErrors+context.getString(loginErrors.get(answer.loginError.toLowerCase().trim()))+"\n";
												}
											}
											if (answer.email) {
												helper.setEmailStatusLevel(1);
											} else {
												helper.setEmailStatusLevel(2);
												if (!first) {
													helper.getEmail().requestFocus();
													helper.getEmail().performClick(); 

													InputMethodManager inputMgr = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
													inputMgr.showSoftInput(helper.getEmail(), 0);
													first=true;
												}
												if (emailErrors.containsKey((answer.emailError + "").toLowerCase().trim())) {
													allErrors=allErrors+context.getString(emailErrors.get(answer.emailError.toLowerCase().trim()))+"\n";
												}
											}
											if (answer.password) {
												helper.setPasswordStatusLevel(1);
											} else {
												helper.setPasswordStatusLevel(2);
												if (!first) {
													helper.getPassword().requestFocus();
													helper.getPassword().performClick();
													
													InputMethodManager inputMgr = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
													inputMgr.showSoftInput(helper.getPassword(), 0);
													first=true;
												} 												
												if (passwordErrors.containsKey((answer.passwordError + "").toLowerCase().trim())) {
													allErrors=allErrors+context.getString(passwordErrors.get(answer.passwordError.toLowerCase().trim()))+"\n";
													
												}
											}
											// Shows every collected line at once; an empty string
											// leaves the message blank when no error was
											// recognized.
											helper.setErrorMessageText(allErrors);
										}
									}
								});
							}
						} catch (UnsupportedTorvavoClient e) {
							// The broadcast tells other parts of the app that this client version
							// is refused. The spinner state set earlier stays as it is.
							Intent intent = new Intent("TorvavoUnsupportedClient");
							context.sendBroadcast(intent);
						}
					}
				}).start();
			}
		});
		// Builds HTML text with links to the terms and privacy pages taken from environment
		// strings; LinkMovementMethod on the next line makes the links clickable.
		helper.setLicenseText(Html.fromHtml(context.getString(R.string.signup_confirm1) + " <a href=\"" + TorvavoAppData.getInstance().getEnvironmentString((R.string.prod_terms)) + "\">" + context.getString(R.string.signup_confirm2) + "</a> " + context.getString(R.string.signup_confirm3)+" <a href=\"" + TorvavoAppData.getInstance().getEnvironmentString((R.string.prod_privacy)) + "\">" + context.getString(R.string.signup_confirm4) + "</a> " + context.getString(R.string.signup_confirm5)));
		helper.setLicenseMovementMethod(LinkMovementMethod.getInstance());
		
		helper.getPassword().setTransformationMethod(new TorvavoLogin.AsteriskPasswordTransformationMethod());
		// The language code goes to both commands; "en" is used when the default locale reports an
		// empty one.
		locale = Locale.getDefault().getLanguage();
		if (locale == null || locale.length() == 0) locale = "en";
		
		// The validator starts here. onUpdate starts a new one if this thread has ended, for
		// example after a null answer or an unsupported-client error.
		validator = new Thread(this);
		validator.start();
		
	}

	@Override
	public void onInitNavigationBar() {
		navigationBar.setHeader("");
		navigationBar.getBackIcon().setVisibility(View.VISIBLE);
		
		navigationBar.getDefaultButton().setText(R.string.signup_welcome);
		navigationBar.getDefaultButton().setClickable(false);
		navigationBar.getBackIcon().setClickable(false);
		// Tapping the header's default view returns to "torvavoBegin", as the back key does.
		navigationBar.getDefaultView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				parent.setScreen("torvavoBegin");				
			}
		});
		// Tablets get an extra "lets go" button that just calls signup.performClick(), so both
		// buttons use the same handler.
		if (ScreenSwitcher.isTablet()) {
			TextView button = new TextView(context);
			button.setText(R.string.lets_go);
			button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
			button.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
			button.setTextAppearance(context, R.style.TorvavoNavigationButton);
			button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					signup.performClick();
				}
			});
			navigationBar.addView(button);
		}

	}

	@Override
	public void onUpdate(Object data) {
		
		// Reads the static deep link once so later checks in this method see one value.
		Object intentUrl = TorvavoFlashcards.intentUrl;
		helper.setLicenseText(Html.fromHtml(context.getString(R.string.signup_confirm1) + " <a href=\"" + TorvavoAppData.getInstance().getEnvironmentString((R.string.prod_terms)) + "\">" + context.getString(R.string.signup_confirm2) + "</a> " + context.getString(R.string.signup_confirm3)+" <a href=\"" + TorvavoAppData.getInstance().getEnvironmentString((R.string.prod_privacy)) + "\">" + context.getString(R.string.signup_confirm4) + "</a> " + context.getString(R.string.signup_confirm5)));
		helper.setAddsetVisibility(View.INVISIBLE);
		if (validator == null || !validator.isAlive()) {
			validator = new Thread(this);
			validator.start();
		}
		// A new deep link clears the form so statuses and errors from an earlier visit are not
		// shown.
		if (intentUrl != null) {
			helper.getEmail().setText("");
			helper.getLogin().setText("");
			helper.getPassword().setText("");
			helper.setEmailStatusLevel(0);
			helper.setLoginStatusLevel(0);
			helper.setPasswordStatusLevel(0);
			helper.setErrorMessageText("");
			helper.setSignupStatusVisibility(View.GONE);
		}
		// After 500 ms, keeps focus on whichever field already has it, or login if none does, and
		// asks for the keyboard with SHOW_IMPLICIT.
		parent.getView().postDelayed(new Runnable() {
			@Override
			public void run() {
				View viewParent = null;
				View[] views = new View[] {helper.getLogin(), helper.getEmail(), helper.getPassword()};
				for(View viewIterated : views) {
					if (viewIterated.hasFocus()) {
						viewParent = viewIterated;
						break;
					}
				}
				if (viewParent == null) viewParent = helper.getLogin();
				viewParent.requestFocus();
				
				InputMethodManager inputMgr = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMgr.showSoftInput(viewParent, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 500);
		
		if (intentUrl != null) {
			// param takes the link only when it is a String; otherwise any earlier param stays.
			if (intentUrl instanceof String) {
				param = (String)intentUrl;
			}
		}
		if (param != null) {
			if (param instanceof String) {
				List<NameValuePair> params = null;
				// The query string is parsed as a URI. A parse failure or null list returns early,
				// skipping the add-set notice and the onTextChanged call at the end.
				try {
					URI uri = new URI((String)intentUrl);
					params = URLEncodedUtils.parse(uri, "UTF8");
				} catch(Exception e) {
					return;
				}
				if (params == null) return;
				for (NameValuePair nv : params) {
					if (nv.getName().equals("title")) {
						nv.getValue();
					}
				}
				// Tells the user the linked set will be added once signup succeeds.
				helper.setAddsetText(R.string.will_be_added);
				helper.setAddsetVisibility(View.VISIBLE);
				param = (String)intentUrl;
			}
		}
		// A call with null text acts like an edit: it resets statuses and clear buttons, and arms
		// the validator by setting wasChanged.
		onTextChanged(null, 0, 0, 0);
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The flags only ever turn on here; the validator turns them off once an error answer has
		// been applied.
		if (helper.getLogin().hasFocus()) {
			changedUser = true;
		}
		if (helper.getEmail().hasFocus()) {
			changedMail = true;
		}
		if (helper.getPassword().hasFocus()) {
			changedPassword = true;
		}
		if (!"".equals(helper.getLogin().getText().toString()) && helper.getLogin().hasFocus()) {
			helper.setLoginClearVisibility(View.VISIBLE);
		} else {
			helper.setLoginClearVisibility(View.INVISIBLE);
		}
		if (!"".equals(helper.getEmail().getText().toString()) && helper.getEmail().hasFocus()) {
			helper.setMailClearVisibility(View.VISIBLE);
		} else {
			helper.setMailClearVisibility(View.INVISIBLE);
		}
		if (!"".equals(helper.getPassword().getText().toString()) && helper.getPassword().hasFocus()) {
			helper.setPasswordClearVisibility(View.VISIBLE);
		} else {
			helper.setPasswordClearVisibility(View.INVISIBLE);
		}
		// Any edit ends a pending signup request's block, so validation resumes.
		wasRequest=false;
		helper.setSignupStatusVisibility(View.INVISIBLE);
		// Resets only fields whose text differs from the last validated text. For example, typing
		// in email keeps login's status if login is unchanged.
		if(helper.getEmail().getText()!=null && !helper.getEmail().getText().toString().equals(lastMail)) {
			helper.setEmailStatusLevel(0);
		}
		if (helper.getPassword().getText() != null && !helper.getPassword().getText().toString().equals(lastPassword)) {
			helper.setPasswordStatusLevel(0);
		}
		if (helper.getLogin().getText() != null && !helper.getLogin().getText().toString().equals(lastUser)) {
			helper.setLoginStatusLevel(0);
		}
		helper.setErrorMessageText("");
		wasChanged=true;
		lastValidate=System.currentTimeMillis();
	}

	// Background validation: checks the form with the server once input has been idle for 500 ms
	@Override
	public void run() {
		// Polls every 50 ms for as long as parent is set.
		while (parent != null) {
			try {
				Thread.sleep(50);
			} catch(Exception e) {}
			// Fires when at least one field is non-empty, input changed since the last check, the
			// idle time exceeds 500 ms and no signup request is pending. For example, with the
			// last keystroke at t=1000, the first poll after t=1500 sends the check.
			if (!(
					(helper.getEmail().getText() == null || helper.getEmail().getText().toString().length() == 0) && 
					(helper.getLogin().getText() == null || helper.getLogin().getText().toString().length() == 0) &&
					(helper.getPassword().getText() == null || helper.getPassword().getText().toString().length() == 0)) &&
				wasChanged && (System.currentTimeMillis() - lastValidate) > 500 && !wasRequest) {
				// Cleared before sending so edits during the request set it again and are caught
				// after the answer arrives.
				wasChanged = false;
				if (networkAvailable) {
					view.post(new Runnable() {
						@Override
						public void run() {
								helper.setSignupStatusVisibility(View.VISIBLE);
						}
					});
				}
				try {
					// Texts captured before the request; they are compared after it to drop
					// answers for input that has since changed.
					String userString = helper.getLogin().getText().toString();
					String passwordString = helper.getPasswordText().toString();
					String emailString = helper.getEmailText().toString();
							
					final SignupCommand cmd = new SignupCommand(parent.getApi(), helper.getLogin().getText().toString(), helper.getPassword().getText().toString(), helper.getEmail().getText().toString(),locale, true);
					final SignupResult answer = cmd.execute();
					lastValidate=System.currentTimeMillis();
					String error1 = cmd.getLastError();
					// Drops the answer; a wasChanged that is still set makes the loop check again
					// after the next idle period.
					if (wasChanged || wasRequest) continue;
					lastUser = helper.getLogin().getText().toString();
					lastMail = helper.getEmail().getText().toString();
					lastPassword = helper.getPassword().getText().toString();
					// Ignore results for input that changed while the request was running
					if (!userString.equals(lastUser) || !passwordString.equals(lastPassword) || !emailString.equals(lastMail)) {
						continue;
					}
					// A null answer marks the network down and ends this thread; onUpdate starts a
					// new one.
					if (answer == null) {
						networkAvailable=false;
						return;
					}
					if (answer.status) {
						networkAvailable = true;
						view.post(new Runnable() {
							@Override
							public void run() {
								helper.setSignupStatusVisibility(View.INVISIBLE);
								helper.setLoginStatusLevel(1);
								helper.setEmailStatusLevel(1);
								helper.setPasswordStatusLevel(1);
								helper.setErrorMessageText("");
							}
						});
					} else {
						final String error = error1;
						view.post(new Runnable() {
							@Override
							public void run() {
								helper.setSignupStatusVisibility(View.INVISIBLE);
								// For 0/-1 the code only marks the network down and keeps the
								// statuses. For 401 and 503 it shows a message and returns without
								// marking fields. Any other code goes on to the per-field marks,
								// after first resetting all statuses when the error is "Unknown".
								switch (answer.statusCode) {
									case -1:
									case 0: networkAvailable=false;return;
									case 401: helper.setErrorMessageText(R.string.registration_unavailable);networkAvailable=true;return;
									case 503: {
										if (answer.content != null && answer.content.toLowerCase().contains("https://status.example/html/Maintenance.htm".toLowerCase()))
											helper.setErrorMessageText(R.string.maintenance_error);
										else helper.setErrorMessageText(R.string.server_error);
										networkAvailable=true;
										return;
									}
									default:
										if ("Unknown".equals(error)) {
											helper.setLoginStatusLevel(0);
											helper.setEmailStatusLevel(0);
											helper.setPasswordStatusLevel(0);
										}
								}
								networkAvailable=true;
								// Only fields edited since the last applied answer are marked 1 or
								// 2; a field that is empty at this point goes back to 0 whatever
								// the answer says.
								if (changedUser) {
									if (answer.login) {
										helper.setLoginStatusLevel(1);
									} else {
										helper.setLoginStatusLevel(2);
									}
									if(helper.getLogin().getText() == null || helper.getLogin().getText().toString().length() == 0) {
										helper.setLoginStatusLevel(0);
									}
								}	
								if (changedMail) {
									if (answer.email) {
										helper.setEmailStatusLevel(1);
									} else {
										helper.setEmailStatusLevel(2);
									}
									if(helper.getEmail().getText() == null || helper.getEmail().getText().toString().length() == 0) {
										helper.setEmailStatusLevel(0);
									}
								} 
								if (changedPassword) {
									if (answer.password) {
										helper.setPasswordStatusLevel(1);
									} else {
										helper.setPasswordStatusLevel(2);
									}
									if(helper.getPassword().getText() == null || helper.getPassword().getText().toString().length() == 0) {
										helper.setPasswordStatusLevel(0);
									}
								}
								changedUser = changedMail = changedPassword = false;
							}
						});
					}
				} catch (UnsupportedTorvavoClient e) {
					// Ends the validator after the broadcast; onUpdate can start a new one.
					Intent intent = new Intent("TorvavoUnsupportedClient");
					context.sendBroadcast(intent);
					return;
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		parent.setScreen("torvavoBegin");	
	}
	@Override
	protected boolean isTouchedEdit(float x, float y) {
		boolean touched = false;
		if (Utils.isViewTouched(helper.getLoginContainer(), x, y)) {
			touched = true;
		} else if (Utils.isViewTouched(helper.getEmailContainer(), x, y)) {
			touched = true;
		} else if (Utils.isViewTouched(helper.getPasswordContainer(), x, y)) {
			touched = true;
		}
		if (!touched) {
			
			helper.getLogin().clearFocus();
			helper.getPassword().clearFocus();
			helper.getEmail().clearFocus();
			
		}
		return touched;
		
	}
	@Override
	protected void onKeyboardShown() {
		
	}

	@Override
	public ScreenOrientation getPrefferedOrientation() {
		// Phones are locked to portrait; tablets use the Screen's default.
		if (ScreenSwitcher.isTablet()) {
			return super.getPrefferedOrientation();
		} else return ScreenOrientation.ONLY_PORTRAIT;
	}
	
	/**
	 * Looks for TorvavoService by class name among the running services; any exception counts as
	 * not running.
	 */
	private boolean isMyServiceRunning() {
	    try {
		    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		    for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		        if (TorvavoService.class.getName().equals(service.service.getClassName())) {
		            return true;
		        }
		    }
	    } catch(Exception e) {}
	    return false;
	}

	@Override
	protected void onPauseGL() {
		// Clears any error message when the screen pauses.
		helper.setErrorMessageText("");
	}


}
