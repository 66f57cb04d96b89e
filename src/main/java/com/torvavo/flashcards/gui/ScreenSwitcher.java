/*
 * Manages the app's screens. Each registered Screen is wrapped in a shared frame with a navigation
 * bar, and is shown by replacing the fragment in R.id.content_frame, while the switcher tracks the
 * current and previous screen names. As an Observable it sends events to the screens that listen,
 * such as "price" after an in-app billing inventory query succeeds or a row id after a change. It
 * also owns the root view inflated from R.layout.screen_flipper, with its progress overlay, touch
 * locker and logger area, plus the shared sets database helper, API and card set manager. Screens
 * must be added with addScreen before setScreen can show them.
 */
package com.torvavo.flashcards.gui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.content.torvavo.TorvavoService;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.content.data.sql.SetsBaseHelper;
import com.torvavo.flashcards.content.trainers.TrainerManager;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.content.utils.KeyGen;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.gui.realization.SetViewer;
import com.torvavo.flashcards.gui.views.InterceptableRelativeLayout;
import com.torvavo.flashcards.screens.native_language.NativeLanguageActivity;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class ScreenSwitcher extends Observable {
	protected ViewGroup container;
	/**
	 * Registered screens keyed by name; addScreen and setScreen lock on this map while they change
	 * it or switch screens.
	 */
	protected final Map<String, Screen> screens;
	protected String currentScreenName;
	protected Screen currentScreen;
	public boolean filled = false;
	protected Activity context;
	protected View main;
	/**
	 * Name of the screen that was current before the last switch to a different name; stays null
	 * until the first such switch.
	 */
	protected String prevScreen;

	protected View progressDialog;

	/**
	 * Overlay that blocks touches while visible; setScreen always hides it.
	 */
	protected View locker;
	protected boolean landscape;
	protected boolean keyboardShown;
	protected IabHelper iabHelper;
	protected Inventory inventory;
	protected FragmentManager fragmentManager;
	protected SetsBaseHelper setsDB;
	protected TorvavoCardSetManager manager;
	protected TorvavoApi api;

	public ScreenSwitcher(FragmentManager fragmentManager,
			Activity activity, IabHelper iabHelper) {
		this.context = activity;
		this.setsDB = SetsBaseHelper.helper(activity);
		this.fragmentManager = fragmentManager;
		this.iabHelper = iabHelper;
		// Starts an asynchronous inventory query; the result is stored only on success, and any
		// exception thrown while starting the query is caught so construction continues.
		try {
			iabHelper
					.queryInventoryAsync(
							true,
							new IabHelper.QueryInventoryFinishedListener() {
								@Override
								public void onQueryInventoryFinished(
										IabResult result, Inventory invent) {
									if (result.isSuccess())
										inventory = invent;
								}
							});

		} catch (Exception e) {
		}

		main = View.inflate(activity, R.layout.screen_flipper, null);

		((InterceptableRelativeLayout) main)
				.setInterceptor(new InterceptableRelativeLayout.TouchInterceptor() {

					@Override
					public boolean onInterceptTouchEvent(MotionEvent event) {
						// A press that lands outside an edit field of the current screen hides the
						// keyboard; the interceptor returns true for every event, whatever its
						// kind.
						if (event.getAction() == MotionEvent.ACTION_DOWN
								&& currentScreen != null
								&& !currentScreen.isTouchedEdit(
										event.getRawX(), event.getRawY()))
							hideSoftInput();
						return true;
					}
				});

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity);
		// the token key is built from the stored (shuffled) user name
		String storedUser = prefs.getString("torvavoUser", null);
		String user = KeyGen.unshuffleString(storedUser);
		String token = prefs.getString(storedUser + "_torvavoToken", null);
		// Without a stored token the user is treated as absent, so Logger.init receives null even
		// when a user name is stored.
		if (token == null)
			user = null;

		Logger.init(
				(RelativeLayout) main.findViewById(R.id.screen_logger_scroll),
				user);

		progressDialog = main.findViewById(R.id.ll_progressDialog);
		progressDialog.setVisibility(View.INVISIBLE);

		locker = main.findViewById(R.id.screen_locker);

		screens = new HashMap<String, Screen>();

		api = TorvavoApi.api(activity);

		// Must run after api is set and after context is assigned, since it reads the default
		// preferences through context.
		updateCardsetManager();

		main.findViewById(R.id.default_qa_warning).setVisibility(View.GONE);
	}

	public void setContainer(ViewGroup container) {
		this.container = container;
	}

	/**
	 * Inflates the screen's own layout, then wraps it in R.layout.screen, whose
	 * ll_screen_container holds the content. Afterwards screen.screenView points at that container
	 * and not at the inflated layout, and the container is placed below the navigation bar.
	 */
	public void addScreen(String name, Screen screen) {
		synchronized (screens) {
			screens.put(name, screen);
			screen.screenView = View.inflate(context, screen.layoutId, null);

			screen.view = View.inflate(context, R.layout.screen, null);
			screen.view.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			screen.screenView
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
			View target = screen.view.findViewById(R.id.ll_screen_container);
			((ViewGroup) target).addView(screen.screenView);
			screen.screenView = target;

			// The cast requires the container's parent in R.layout.screen to be a RelativeLayout;
			// only the width and height are copied into fresh params so that the BELOW rule can be
			// added.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) screen.screenView
					.getLayoutParams();
			lp = new RelativeLayout.LayoutParams(lp.width, lp.height);

			lp.addRule(RelativeLayout.BELOW, R.id.navigation_bar);
			screen.screenView.setLayoutParams(lp);
			screen.navigationBar = new NavigationBar(
					screen.view.findViewById(R.id.navigation_bar));
			screen.parent = this;
			screen.setParent(this);
			screen.setView(screen.view);
			// Init callbacks run last, once the parent, view and navigation bar are all set.
			screen.onInitScreen();
			screen.onInitNavigationBar();
		}
	}

	/**
	 * For exercise sets, the first trainer in TrainerType.ORDERED that reports Available wins.
	 * CARDS opens the set viewer at index 0, while any other trainer starts its activity and
	 * refreshes targetScreen. If none is available nothing happens; sets of any other type open
	 * the BrowseCardSet screen with the definition as its argument.
	 */
	public void setScreenBrowsing(Screen targetScreen,
			CardSetDefinition definition) {
		CardSetManagerNoZip manager = new CardSetManagerNoZip(context,
				definition);
		if (CardSetDefinition.SetType.EXERCISE == definition.getType()) {
			for (TrainerType type : TrainerType.ORDERED) {
				if (TrainerManager.TrainerAvailabilityStatus.Available == TrainerManager
						.trainerAvailability(type, manager)) {
					if (TrainerType.CARDS == type)
						SetViewer.showSet(definition, 0);
					else {
						unlockScreen();
						BaseTrainerActivity.startTrainer(context, type,
								definition.getId(), TorvavoAppData.getInstance().getUser());
						targetScreen.onUpdate(null);
					}
					return;
				}
			}
		} else
			setScreen("BrowseCardSet", definition);
	}

	public void setScreen(String screenName) {
		setScreen(screenName, null);
	}

	/**
	 * Example: showing "A" and then "B" leaves prevScreen as "A". Calling setScreen("B") again
	 * only calls onUpdate on B, so prevScreen stays "A". A name that is not registered also just
	 * updates the current screen, but when no screen is current such a name has no screen to show.
	 */
	public void setScreen(String screenName, Object arg) {
		if (context == null || isActivityDestroyed(context))
			return;
		try {
			// Refreshes the inventory; on success observers receive "price" so they can update the
			// prices they show.
			iabHelper
					.queryInventoryAsync(
							true,
							new IabHelper.QueryInventoryFinishedListener() {
								@Override
								public void onQueryInventoryFinished(
										IabResult result, Inventory invent) {
									if (result.isSuccess()) {
										inventory = invent;
										setChanged();
										notifyObservers("price");
									}
								}
							});

		} catch (Exception e) {
		}

		unlockScreen();

		synchronized (screens) {
			// Same screen, or an unknown name while a screen is current: only pass the argument to
			// the current screen, without any fragment transaction.
			if (currentScreen != null
					&& (!screens.containsKey(screenName) || currentScreen == screens
							.get(screenName))) {
				currentScreen.onUpdate(arg);
				return;
			}
			// The native language picker is launched on top, but the switch to torvavoLearn still
			// goes ahead.
			if ("torvavoLearn".equals(screenName)) {
				if (!TorvavoAppData.getInstance().isUserNativeLanguageSet()) {
					final Intent intent = new Intent(context,
							NativeLanguageActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					context.startActivity(intent);
				}
			}

			try {
				iabHelper
						.queryInventoryAsync(
								true,
								new IabHelper.QueryInventoryFinishedListener() {
									@Override
									public void onQueryInventoryFinished(
											IabResult result, Inventory invent) {
										if (result.isSuccess()) {
											inventory = invent;
											setChanged();
											notifyObservers("price");
										}
									}
								});

			} catch (Exception e) {
			}

			// Records the previous name only when the name really changes, so re-selecting a
			// screen keeps the older history.
			if (screenName != null && !screenName.equals(currentScreenName))
				prevScreen = currentScreenName;
			if (currentScreen != null) {
				currentScreen.onPause();
				currentScreen.onPauseGL();
			}

			Screen screen = screens.get(screenName);
			// The screen's view is detached from any old parent so that the fragment can attach it
			// again without the view having two parents.
			if (screen.view.getParent() != null) {
				((ViewGroup) screen.view.getParent()).removeView(screen.view);
			}
			screen.onUpdate(arg);
			fragmentManager.beginTransaction()
					.replace(R.id.content_frame, screen).commit();
			currentScreen = screen;
			currentScreenName = screenName;
			hideSoftInput();

			switch (currentScreen.getPrefferedOrientation()) {
			case ALL:
				context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				break;

			case ONLY_LANDSCAPE:
				context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;

			case ONLY_PORTRAIT:
				context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			}
			// Runs the replace at once so the new screen is attached before relayout and
			// onSetCurrentScreen; the orientation passed in is read from the configuration as it
			// stands at that moment.
			fragmentManager.executePendingTransactions();
			onLayout(Configuration.ORIENTATION_LANDSCAPE == context
					.getResources().getConfiguration().orientation);
			currentScreen.onSetCurrentScreen();
		}
	}

	public Screen getScreen(String name) {
		return screens.get(name);
	}

	public View getView() {
		return main;
	}

	public void onPause() {
		if (currentScreen != null)
			currentScreen.onPauseScreen();
	}

	public Screen getCurrentScreen() {
		return currentScreen;
	}

	/**
	 * Relayouts every registered screen, not just the current one, so hidden screens match the
	 * orientation when shown later.
	 */
	public void onLayout(boolean landscape) {
		this.landscape = landscape;
		for (Screen screen : screens.values())
			screen.relayout(landscape);
	}

	/**
	 * Each screen loses its context under its own lock, then the map and the logger are reset; the
	 * switcher can't show screens again until they are added anew.
	 */
	public void onDestroy() {
		for (Screen screen : screens.values()) {
			screen.onPauseGL();
			screen.onDestroyScreen();
			synchronized (screen) {
				screen.context = null;
			}
		}
		screens.clear();
		Logger.reset();
	}

	public String getPrevScreen() {
		return prevScreen;
	}

	public void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the root view's window token, so it works whichever screen is current.
		imm.hideSoftInputFromWindow(main.getApplicationWindowToken(), 0);
	}

	public void showSoftInput() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the current screen's focused view, so a screen must be current.
		View focused = currentScreen.view.findFocus();
		imm.showSoftInput(focused != null ? focused : currentScreen.view, 0);
	}

	public void onBackPressed() {
		if (currentScreen != null)
			currentScreen.onBackPressed();
	}

	public boolean isLandscape() {
		return landscape;
	}

	public boolean isKeyboardShown() {
		return keyboardShown;
	}

	public void setKeyboardShown(boolean keyboardShown) {
		this.keyboardShown = keyboardShown;
	}

	public void onKeyboardShown() {
		Log.d("Keyboard", "onShown");
		if (currentScreen != null)
			currentScreen.onKeyboardShown();
	}

	/**
	 * INVISIBLE keeps the overlay's space in the layout, unlike GONE.
	 */
	public void setProgressDialogVisible(boolean visbile) {
		if (visbile)
			progressDialog.setVisibility(View.VISIBLE);
		else
			progressDialog.setVisibility(View.INVISIBLE);
	}

	public void setOnProgressDialogCancel(
			final DialogInterface.OnClickListener listener) {
		// The listener is called with a null dialog and which set to 0, since the overlay is a
		// view and not a real dialog.
		progressDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onClick(null, 0);
			}
		});
	}

	public void cancelDialogs() {
		for (Screen screen : screens.values())
			screen.cancelDialogs();
	}

	public String getCurrentScreenName() {
		return currentScreenName;
	}

	/**
	 * Locks with no touch handler, so touches are blocked until unlockScreen is called.
	 */
	public void lockScreen() {
		locker.setVisibility(View.VISIBLE);
		locker.setOnTouchListener(null);
	}

	/**
	 * The first touch on the locker runs the callback and unlocks; returning false leaves the
	 * event marked as not consumed.
	 */
	public void lockScreen(final Runnable onTouch) {
		locker.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onTouch.run();
				unlockScreen();
				return false;
			}
		});
		locker.setVisibility(View.VISIBLE);
	}

	public void unlockScreen() {
		locker.setVisibility(View.INVISIBLE);
	}

	public static boolean isTablet() {
		// Counts large and extra-large screen layouts as tablets, because their size constants are
		// equal to or above SCREENLAYOUT_SIZE_LARGE.
		return TorvavoFlashcards.SCREEN_CATEGORY_INT >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for every running service and compares class names with TorvavoService.
		for (RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (TorvavoService.class.getName().equals(
					service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public IabHelper getIabHelper() {
		return iabHelper;
	}

	/**
	 * Replaces the helper and starts a query right away; unlike setScreen, this path stores a
	 * successful result without notifying observers.
	 */
	public void setIabHelper(IabHelper iabHelper) {
		this.iabHelper = iabHelper;
		try {
			iabHelper
					.queryInventoryAsync(
							true,
							new IabHelper.QueryInventoryFinishedListener() {
								@Override
								public void onQueryInventoryFinished(
										IabResult result, Inventory invent) {
									if (result.isSuccess())
										inventory = invent;
								}
							});

		} catch (Exception e) {
		}
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void notifyScreens(Object obj) {
		setChanged();
		notifyObservers(obj);
	}

	/**
	 * The id reaches observers boxed as a Long, which lets them tell it apart from the string
	 * events such as "price".
	 */
	public void rowChanged(long id) {
		setChanged();
		notifyObservers(id);
	}

	public void setInventory(Inventory inventory) {
		this.inventory = inventory;
		setChanged();
		notifyObservers("price");
	}

	public void post(Runnable runnable) {
		context.runOnUiThread(runnable);
	}

	/**
	 * Posts to the root view's handler, so the runnable runs on the UI thread after the delay.
	 */
	public void postDelayed(Runnable runnable, int delayMillis) {
		getView().postDelayed(runnable, delayMillis);
	}

	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}

	public SetsBaseHelper getSetsDB() {
		return setsDB;
	}

	public TorvavoCardSetManager getCardsetManager() {
		return manager;
	}

	/**
	 * Reads the stored user name as saved, without any KeyGen step, and falls back to the literal
	 * "empty" when no user is stored.
	 */
	public void updateCardsetManager() {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		this.manager = TorvavoCardSetManager.getManager(context,
				prefs.getString("torvavoUser", "empty"));
	}

	public TorvavoApi getApi() {
		return api;
	}

	public boolean isActivityDestroyed(Activity activity) {
		// A null activity counts as not destroyed; setScreen checks for null on its own before
		// this call.
		if (activity == null)
			return false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			return activity.isDestroyed();
		// Below API 17, TorvavoFlashcards reports its own destroyed flag, and other activities
		// fall back to isFinishing.
		if (activity instanceof TorvavoFlashcards)
			return ((TorvavoFlashcards) activity).isDestroyed_SIMULATED();
		return activity.isFinishing();
	}
}
