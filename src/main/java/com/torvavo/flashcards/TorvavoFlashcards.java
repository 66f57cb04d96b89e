/*
 * Hosts the whole flashcard app in one activity: a single ScreenSwitcher owns every screen, and
 * the activity feeds it lifecycle, layout, back-key, activity-result and billing events. onCreate
 * shows a loading text at once and starts billing setup. After CREATION_DELAY_MILLIS it runs the
 * heavy setup on the UI thread: copying bundled files, measuring the display into static fields,
 * sizing cards, building and registering screens, and choosing the first screen. Links whose data
 * contains "download_" and "?id=" are kept in the static intentUrl and routed from onCreate or
 * onResume. The logout and media-button receivers are registered on resume and dropped on pause
 * and destroy.
 */
package com.torvavo.flashcards;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.torvavo.flashcards.broadcasts.RemoteControlReceiver;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.data.CardSetManager;
import com.torvavo.flashcards.content.utils.BitmapUtil;
import com.torvavo.flashcards.content.utils.CardDimensionsUtil;
import com.torvavo.flashcards.content.utils.CardTextureUpdaterMemory;
import com.torvavo.flashcards.content.utils.Configurator;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.content.utils.ProgressDialogHelper;
import com.torvavo.flashcards.graphics.PhysicConstants;
import com.torvavo.flashcards.gui.ScreenSwitcher;
import com.torvavo.flashcards.gui.realization.TorvavoAbout;
import com.torvavo.flashcards.gui.realization.TorvavoBegin;
import com.torvavo.flashcards.gui.realization.TorvavoContainerList;
import com.torvavo.flashcards.gui.realization.TorvavoLearnList;
import com.torvavo.flashcards.gui.realization.TorvavoLog;
import com.torvavo.flashcards.gui.realization.TorvavoLogin;
import com.torvavo.flashcards.gui.realization.TorvavoPurchasesList;
import com.torvavo.flashcards.gui.realization.TorvavoSearch;
import com.torvavo.flashcards.gui.realization.TorvavoSignup;
import com.torvavo.flashcards.gui.realization.TorvavoUpdate;
import com.torvavo.flashcards.gui.realization.BrowseCardSet;
import com.torvavo.flashcards.gui.realization.CardSettings;
import com.torvavo.flashcards.gui.realization.ContainerEditorMain;
import com.torvavo.flashcards.gui.realization.ContainerVisibility;
import com.torvavo.flashcards.gui.realization.SelectFolder;
import com.torvavo.flashcards.gui.realization.SetViewer;
import com.torvavo.flashcards.screens.welcome.WelcomeActivity;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.facebook.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TorvavoFlashcards extends Activity {

	/**
	 * Last data URL seen by onCreate or onNewIntent; it is static, so onResume and the delayed
	 * deep-link step can read it later.
	 */
	public static String intentUrl;

	/**
	 * Size bucket name ("SMALL", "MEDIUM", "LARGE" or "XLARGE"), set in the delayed setup; any
	 * other bucket value leaves it unchanged.
	 */
	public static String SCREEN_CATEGORY;
	public static String APP_NAME;

	public static String APP_VERSION;	

	public static int ANDROID_API_VERSION;

	/**
	 * Lets the loading text be drawn before the heavy setup blocks the UI thread; onActivityResult
	 * retries after 1100 ms, just past this delay.
	 */
	private static final int CREATION_DELAY_MILLIS = 1000;

	public static String[] RIGHT_TO_LEFT_LANGS = new String[] {"iw", "ar"};

	/**
	 * Backs getSwitcher(); onDestroy clears it only while it still points at this activity's
	 * switcher, so a newer activity's switcher is kept.
	 */
	private static ScreenSwitcher instance;

	/**
	 * Created synchronously in onCreate, but its screens are only registered in the delayed setup;
	 * all screen fields below stay null until then.
	 */
	private ScreenSwitcher switcher;

	/**
	 * Null until the delayed setup; onActivityResult takes null here to mean the screens are not
	 * built yet, and onResume and onPause compare the current screen with it.
	 */
	private SetViewer viewer;

	public static String APP_CODE;

	private CardSettings cardSettings;

	/**
	 * Physical diagonal in inches; it stays 1 until the delayed setup measures the display.
	 */
	public static double SCREEN_DIAGONAL = 1;

	private TorvavoSignup torvavoSignup;

	private TorvavoLogin torvavoLogin;

	private TorvavoBegin torvavoBegin;

	/**
	 * Null until the delayed setup builds it, so the callers that register it earlier wrap the
	 * call in try/catch.
	 */
	private BroadcastReceiver torvavoAuthorize;

	private TorvavoAbout torvavoAbout;

	private TorvavoLearnList torvavoLearnList;

	private TorvavoSearch search;

	private TorvavoContainerList torvavoContainerList;

	private TorvavoPurchasesList barabookpurchases;

	private TorvavoUpdate update;

	public static int SCREEN_CATEGORY_INT;

	public static float SCREEN_DPI;

	private BrowseCardSet browseCardSet;

	private ContainerEditorMain containerEditorMain;

	private SelectFolder selectFolder;

	private ContainerVisibility containerVisibility;

	/**
	 * Set only in onDestroy and read through isDestroyed_SIMULATED().
	 */
	private boolean destroyed;

	public static boolean ACTIVITY_STARTED;

	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

	/**
	 * onCreate replaces this default with the app's private "tempDir" directory.
	 */
	public static String TEMP_PATH = "/sdcard/zzubr/temp/";

	/**
	 * onCreate replaces this default with the app's private "zips" directory.
	 */
	public static String ZIPS_PATH = "/sdcard/zzubr/zips/torvavo/";

	/**
	 * Read from the "torvavoServer" preference (default false) during the delayed setup.
	 */
	public static boolean TORVAVO_SERVER;

	/**
	 * Null if construction threw, and replaced by resetIabHelper, so every use checks for null
	 * first.
	 */
	private IabHelper iabHelper;

	private TorvavoLog logger;	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passing null instead of savedInstanceState stops the framework from restoring fragments
		// of an earlier instance, so the switcher always starts from a fresh set of screens.
		super.onCreate(null);

		// Installs the handler once per process; the instanceof test avoids wrapping it again when
		// the activity is recreated.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler());

		}

		// When a launcher MAIN intent starts this activity on top of an existing task, this extra
		// instance finishes and returns before any setup, so the running task is shown instead of
		// a second copy.
		if (!isTaskRoot()
				&& getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
				&& getIntent().getAction() != null
				&& getIntent().getAction().equals(Intent.ACTION_MAIN)) {

			finish();
			return;
		}

		// Billing setup runs asynchronously; an exception here is swallowed, and iabHelper stays
		// null if the constructor failed.
		try{
			iabHelper = new IabHelper(this, BASE64_PUBLIC_KEY);
			iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

				@Override
				public void onIabSetupFinished(IabResult result) {
					Log.d("IAB", "setup result is " + result.isSuccess() + 
							" message=" + result.getMessage() + " response=" + result.getResponse());
					// The switcher is assigned further down in onCreate, so the callback checks it
					// before querying the inventory and handing the result to the switcher.
					if(result.isSuccess() && switcher != null){
						iabHelper.queryInventoryAsync(true, new IabHelper.QueryInventoryFinishedListener() {

							@Override
							public void onQueryInventoryFinished(IabResult result, Inventory inv) {
								Log.d("IAB", "query inventory result " + result.isSuccess());
								if(result.isSuccess() && switcher != null){
									switcher.setInventory(inv);
								}								
							}
						}	          
								);
					}
				}

				// The helper asks for a reset; resetIabHelper disposes of it and builds a new one
				// with the same callbacks.
				@Override
				public void onNeedReset() {
					resetIabHelper();
					
				}
			});

		}catch(Exception e){
		}

		long start = System.currentTimeMillis();

		// From here on, the static paths point at private app directories; getDir creates them if
		// they are missing.
		ZIPS_PATH = getDir("zips", Context.MODE_PRIVATE).getAbsolutePath() + "/";
		TEMP_PATH = getDir("tempDir", Context.MODE_PRIVATE).getAbsolutePath() + "/";

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Full-screen centred loading text, replaced by the switcher's view at the end of the
		// delayed setup.
		TextView mTextView = new TextView(this);
		mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mTextView.setGravity(Gravity.CENTER);
		mTextView.setText(R.string.loading);

		mTextView.setBackgroundResource(R.drawable.main_bg_sample);
		setContentView(mTextView);

		try {
			APP_NAME = getString(R.string.app_name_user_agent);
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			APP_VERSION = pInfo.versionName;
			ANDROID_API_VERSION = Build.VERSION.SDK_INT;

		}
		catch (Exception e) {

		}


		// The switcher receives the billing helper, which may be null; resetIabHelper later passes
		// it any replacement.
		switcher = new ScreenSwitcher(getFragmentManager(), this, iabHelper);
		instance = switcher;

		ProgressDialogHelper.create(TorvavoFlashcards.this);

		start = System.currentTimeMillis();		

		// Posted on the loading view, so it runs on the UI thread after CREATION_DELAY_MILLIS; all
		// screen creation and first navigation happen inside it.
		mTextView.postDelayed(new Runnable() {			

			@Override
			public void run() {
				// Makes sure the zips and temp directories exist before files are copied into
				// them.
				String z = ZIPS_PATH;
				File f = new File(z);

				if (!f.exists()){
					f.mkdirs();
				}

				z = getDir("zips", Context.MODE_PRIVATE).getAbsolutePath() + "/";
				f = new File(z);

				if (!f.exists()){
					f.mkdirs();
				}

				z = getDir("tempDir", Context.MODE_PRIVATE).getAbsolutePath() + "/";
				f = new File(z);

				if (!f.exists()){
					f.mkdirs();
				}

				// Clears CardSetManager before the screens that use it are created.
				CardSetManager.clear();	

				try {

					//copying assets file to the filesystem
					AssetManager assetManager = getAssets();

					InputStream in = null;
					OutputStream out = null;
					File file = null;
					// Copies the bundled font out of the assets into the zips directory as
					// droidserif.ttf on every start, 4 KB at a time, overwriting any earlier copy.
					String filename="fonts/droidserif.ttf";

					in = assetManager.open(filename);
					File outDir2 = getDir("zips", Context.MODE_PRIVATE);
					file = new File(outDir2, "droidserif.ttf");
					out = new FileOutputStream(file);

					byte[] buffer = new byte[1024 * 4];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
					in.close();
					out.flush();
					out.close();

				} catch (IOException e) {
					// A failed copy is only logged, and setup goes on without the file.
					Log.e("ZZubr", "Failed to copy asset file: " + "fonts/droidserif.ttf", e);
				}

				try{

					//copying hidden file to the filesystem
					InputStream in = null;
					OutputStream out = null;
					File file = null;

					in = getResources().openRawResource(R.raw.cardset_hidden);

					// Writes the raw resource cardset_hidden as hidden.zip next to the font, in
					// the same way; a failure is again only logged.
					File outDir2 = getDir("zips", Context.MODE_PRIVATE);
					file = new File(outDir2, "hidden.zip");
					out = new FileOutputStream(file);

					byte[] buffer = new byte[1024 * 4];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
					in.close();
					out.flush();
					out.close();

				} catch (IOException e) {
					Log.e("ZZubr", "Failed to copy asset file: " + "fonts/droidserif.ttf", e);
				}

				try {
					Display dspl = null;
					DisplayMetrics metrics = new DisplayMetrics();
					dspl = getWindowManager().getDefaultDisplay();
					dspl.getMetrics(metrics);
					// Diagonal in inches from pixels over dpi: a 1080x1920 screen at 480 dpi gives
					// 2.25 and 4 inches, and sqrt(2.25² + 4²) ≈ 4.59.
					double x = Math.pow((double) metrics.widthPixels / metrics.densityDpi, 2);
					double y = Math.pow((double) metrics.heightPixels / metrics.densityDpi, 2);
					double width = Math.sqrt(x + y);

					// Keeps only the size bits of screenLayout, which gives one of the
					// SCREENLAYOUT_SIZE_* constants; the raw int is stored as well.
					int layoutSize = getResources().getConfiguration().screenLayout &
							Configuration.SCREENLAYOUT_SIZE_MASK;

					SCREEN_CATEGORY_INT = layoutSize;

					// NORMAL is named "MEDIUM" here.
					switch(layoutSize) {
					case Configuration.SCREENLAYOUT_SIZE_LARGE:
						SCREEN_CATEGORY = "LARGE";
						break;
					case Configuration.SCREENLAYOUT_SIZE_NORMAL:
						SCREEN_CATEGORY = "MEDIUM";
						break;
					case Configuration.SCREENLAYOUT_SIZE_SMALL:
						SCREEN_CATEGORY = "SMALL";
						break;
					case Configuration.SCREENLAYOUT_SIZE_XLARGE: // xlarge
						SCREEN_CATEGORY = "XLARGE";
						break;
					}

					SCREEN_DIAGONAL = width;
					SCREEN_DPI = metrics.densityDpi;

					// Viewer and cylinder physics use the XLarge presets when
					// ScreenSwitcher.isTablet() is true and the Large presets otherwise; any
					// exception in this block is printed and setup continues.
					if (ScreenSwitcher.isTablet()) {
						PhysicConstants.ViewerSettings.init(new PhysicConstants.ViewerSettings.XLargeDevice());
						PhysicConstants.CylinderSettings.init(new PhysicConstants.CylinderSettings.XLargeDevice());
					} else {
						PhysicConstants.ViewerSettings.init(new PhysicConstants.ViewerSettings.LargeDevice());
						PhysicConstants.CylinderSettings.init(new PhysicConstants.CylinderSettings.LargeDevice());
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// Stores the current display size as strings; onResume and onConfigurationChanged
				// refresh the same keys.
				Configurator.getInstance().setInitialConfig("screenWidth", "" + getWindowManager().getDefaultDisplay().getWidth());
				Configurator.getInstance().setInitialConfig("screenHeight", "" + getWindowManager().getDefaultDisplay().getHeight());

				// 161 by 100 only sets the aspect ratio, 1.61, from which the real card size is
				// worked out below.
				Configurator.getInstance().setInitialConfig("cardWidth", "161");
				Configurator.getInstance().setInitialConfig("cardHeight", "100");

				int cardWidth = Integer.parseInt(Configurator.getInstance().getConfig("cardWidth"));
				int cardHeight = Integer.parseInt(Configurator.getInstance().getConfig("cardHeight"));
				int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
				int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
				float ratio = (float) cardWidth / cardHeight;

				// Card size is computed for both orientations by swapping width and height, and
				// the larger area is stored. For example, if p1 is 300x186 (55,800) and p2 is
				// 400x248 (99,200), p2 wins; a tie also picks p2.
				Point p1 = CardDimensionsUtil.getCardDimensions(screenWidth, screenHeight, ratio);
				Point p2 = CardDimensionsUtil.getCardDimensions(screenHeight, screenWidth, ratio);

				if (p1.x * p1.y > p2.x * p2.y) {
					Configurator.getInstance().setInitialConfig("cardWidth", p1.x + "");
					Configurator.getInstance().setInitialConfig("cardHeight", p1.y + "");
				}
				else {
					Configurator.getInstance().setInitialConfig("cardWidth", p2.x + "");
					Configurator.getInstance().setInitialConfig("cardHeight", p2.y + "");
				}

				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TorvavoFlashcards.this);	

				TORVAVO_SERVER = prefs.getBoolean("torvavoServer", false);
				String torvavoUser = prefs.getString("torvavoUser", "empty");

				// Sound is switched on only when no sound setting has been saved yet.
				if (!TorvavoAppData.getInstance().settingExistsSoundStatus()){
					TorvavoAppData.getInstance().setSoundStatus(true);
				}

				viewer = new SetViewer(TorvavoFlashcards.this);
				cardSettings = new CardSettings(TorvavoFlashcards.this);
				// The viewer is told when the card settings change.
				cardSettings.setOnSettingsChangedListener(viewer);

				torvavoSignup = new TorvavoSignup(TorvavoFlashcards.this);
				torvavoLogin = new TorvavoLogin(TorvavoFlashcards.this);
				torvavoBegin = new TorvavoBegin(TorvavoFlashcards.this);
				torvavoAbout = new TorvavoAbout(TorvavoFlashcards.this);
				torvavoLearnList = new TorvavoLearnList(TorvavoFlashcards.this);
				torvavoContainerList = new TorvavoContainerList(TorvavoFlashcards.this);
				barabookpurchases = new TorvavoPurchasesList(TorvavoFlashcards.this);
				search = new TorvavoSearch(TorvavoFlashcards.this);
				update = new TorvavoUpdate(TorvavoFlashcards.this);
				browseCardSet = new BrowseCardSet(TorvavoFlashcards.this);
				containerEditorMain = new ContainerEditorMain(TorvavoFlashcards.this);
				containerVisibility = new ContainerVisibility(TorvavoFlashcards.this);
				selectFolder = new SelectFolder(TorvavoFlashcards.this);
				logger = new TorvavoLog(TorvavoFlashcards.this);

				// Screens are registered under string keys, and every setScreen and getScreen call
				// must use exactly these names.
				switcher.addScreen("ContainerEditorMain", containerEditorMain );
				switcher.addScreen("viewer", viewer);
				switcher.addScreen("cardSettings", cardSettings);
				switcher.addScreen("torvavoAbout", torvavoAbout);
				switcher.addScreen("torvavoSignup", torvavoSignup);
				switcher.addScreen("torvavoLogin", torvavoLogin);
				switcher.addScreen("torvavoBegin", torvavoBegin);
				switcher.addScreen("torvavoLog", logger);
				switcher.addScreen("torvavoLearn", torvavoLearnList);
				switcher.addScreen("torvavoContainer", torvavoContainerList);
				switcher.addScreen("torvavoSearch", search);
				switcher.addScreen("torvavoUpdate", update);
				switcher.addScreen("torvavoPurchases", barabookpurchases);
				switcher.addScreen("BrowseCardSet", browseCardSet);
				switcher.addScreen("ContainerVisibility", containerVisibility);
				switcher.addScreen("SelectFolder", selectFolder);

				// Marks that all screens are registered.
				switcher.filled = true;

				// "ZZubr" plus the version name becomes the activity title; if the package lookup
				// fails, the title is an empty string.
				String versionName = "";
				try {
					versionName = "ZZubr " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e2) {

					e2.printStackTrace();
				}				

				TORVAVO_SERVER = prefs.getBoolean("torvavoServer", false);
				// notifyChanged pushes the card and screen sizes set above to the newly added
				// viewer.
				Configurator.getInstance().addListener(viewer);
				Configurator.getInstance().notifyChanged();

				// Replaces the loading text with the switcher's view.
				setContentView(switcher.getView());

				String url = getIntent().getDataString();

				// Only links whose data contains both "download_" and "?id=", such as
				// ".../download_set?id=42", are kept for later routing.
				if (url != null){
					if (url.contains("download_") && url.contains("?id=")){
						intentUrl = url;

						Logger.getInstance().write("TORVAVO_URL: onCreate with " + intentUrl + " and savedInstance is " + String.valueOf(savedInstanceState));

					}
				}

				// A stored token means a logged-in user, who starts on the learn list; otherwise
				// the begin screen is shown.
				String token = switcher.getApi().getToken();

				if (token != null) {
					if (switcher != null){
						switcher.setScreen("torvavoLearn");
					}
				} else {
					if (switcher != null){
						switcher.setScreen("torvavoBegin", new Object());
					}
				}

				// A stored protocol version of "13" overrides the start screen with the update
				// screen, and any other stored value is deleted; the "13" default never applies,
				// because the key is checked first.
				if (prefs.contains("Brbk-Protocol-Version")){					
					String protVersion = prefs.getString("Brbk-Protocol-Version", "13");

					if (protVersion.equals("13")){
						if (switcher != null){							
							switcher.setScreen("torvavoUpdate");
						}
					} else {
						prefs.edit().remove("Brbk-Protocol-Version").commit();
					}
				}

				Intent i = new Intent("TORVAVO_UPDATE_CYLINDER");
				sendBroadcast(i);

				Configurator.getInstance().addListener(viewer);

				setTitle(versionName);

				// On a "TorvavoAuthorize" broadcast, the user's saved token and the password are
				// wiped and the login screen is shown.
				torvavoAuthorize = new BroadcastReceiver() {

					@Override
					public void onReceive(Context context, Intent intent) {
						final Intent innerIntent = intent;
						// Moves the work to the UI thread, because it changes screens.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Log.d("AUTHORIZE", "onReceive");

								SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TorvavoFlashcards.this);
								String torvavoUser = prefs.getString("torvavoUser", "empty");

								// The token key depends on the user, so for user "u1" it is
								// "u1_torvavoToken"; the password key is the same for all users.
								prefs.edit()
								.remove(torvavoUser + "_torvavoToken")
								.remove("torvavoPassword")
								.commit(); 

								// reload() runs after the preference removal is committed, and
								// LOGOUTED is set before the screens are told.
								switcher.getApi().reload();

								TorvavoLogin.LOGOUTED = true;

								if (switcher != null){
									// The broadcast's "screen" extra goes to the login screen, and
									// every screen gets the "LOGOUTED" notice.
									switcher.setScreen("torvavoLogin", innerIntent.getStringExtra("screen"));
									switcher.notifyScreens("LOGOUTED");
								}
							}
						});
					}
				};

				// Registration errors are only logged; onResume tries again on every resume.
				try{
					registerAuthorizeReceiver();	
				} catch (Exception ex){
					Log.d("AUTHORIZE", "exception " + ex.getLocalizedMessage());
				}

				final View activityRootView = switcher.getView();
				activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public void onGlobalLayout() {
								// The root view is taller than the switcher's view by the space
								// the keyboard covers: 1920 - 1200 = 720 > 100 counts as shown,
								// and 1920 - 1860 = 60 as hidden.
								int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();

								if (switcher != null){
									if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
										switcher.setKeyboardShown(true);
									} else {
										switcher.setKeyboardShown(false);
									}
								}
							}
						});

				// Lays the screens out for the current orientation now that they exist.
				if (switcher != null){
					boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
					switcher.onLayout(landscape);
				}

				if (intentUrl != null){
					if (intentUrl.contains("download_") && intentUrl.contains("?id=")){
						if (switcher != null){
							// The kept link is handled one second after the start screen is set.
							// Open dialogs are cancelled, and a logged-in user gets the link on
							// the learn list. Otherwise it goes to the current screen, or to the
							// begin screen if there is none.
							switcher.getView().postDelayed(new Runnable() {

								@Override
								public void run() {
									Logger.getInstance().write("TORVAVO_URL: onCreate process URL " + intentUrl  + " and savedInstance is " + String.valueOf(savedInstanceState));

									switcher.cancelDialogs();
									String token = switcher.getApi().getToken();

									if (token != null) {
										switcher.setScreen("torvavoLearn", intentUrl);
									} else {
										if (switcher.getCurrentScreenName() == null){
											switcher.setScreen("torvavoBegin", intentUrl);
										} else {
											switcher.setScreen(switcher.getCurrentScreenName(), intentUrl);
										}
									}													
								}
							}, 1000);
						}
					}
				}

				// Starts the welcome activity on top when TorvavoAppData says it is needed.
				if (TorvavoAppData.getInstance().isWelcomeNecessary(true)){
					Intent intentWelcome = new Intent(TorvavoFlashcards.this, WelcomeActivity.class);
					startActivity(intentWelcome);
				}

			}
		}, CREATION_DELAY_MILLIS);
	}		

	/**
	 * The switcher is null only after the early finish in onCreate. Back on the begin, learn list
	 * or update screen leaves the app; on any other screen the switcher handles it.
	 */
	@Override
	public void onBackPressed() {
		if (switcher == null){
			finish();
			return;
		}

		if (switcher.getCurrentScreen() instanceof TorvavoBegin || switcher.getCurrentScreen() instanceof TorvavoLearnList 
				|| switcher.getCurrentScreen() instanceof TorvavoUpdate){
			finish();
		} else {
			switcher.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		// Media buttons go to RemoteControlReceiver while a screen other than the viewer is shown;
		// onPause drops the registration under the same test.
		try{
			if (switcher != null && switcher.getCurrentScreen() != viewer){
				AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				am.registerMediaButtonEventReceiver(new ComponentName(this.getPackageName(), RemoteControlReceiver.class.getName()));				
			}
		} catch (Exception ex){ex.printStackTrace();}		

		// The logout receiver is registered on every resume and unregistered on every pause.
		try{
			registerAuthorizeReceiver();	
		} catch (Exception ex){
			Log.d("AUTHORIZE", "exception " + ex.getLocalizedMessage());
		}

		ACTIVITY_STARTED = true;

		long start = System.currentTimeMillis();

		super.onResume();
		// Null only after the early finish in onCreate.
		if (switcher == null){
			return;

		}

		// Refreshes the stored display size in case it changed while paused.
		Configurator.getInstance().setInitialConfig("screenWidth", "" + getWindowManager().getDefaultDisplay().getWidth());
		Configurator.getInstance().setInitialConfig("screenHeight", "" + getWindowManager().getDefaultDisplay().getHeight());

		String authCode = null;
		Uri uri = getIntent().getData();

		// A "code" query parameter in the launching URI sends the user to the login screen instead
		// of any link routing.
		if (uri != null) authCode = uri.getQueryParameter("code");

		boolean isAuthIntent = authCode != null;

		if (isAuthIntent) {
			if (switcher!= null){
				switcher.setScreen("torvavoLogin");	

			}			
		}else {

			String torvavoUser = PreferenceManager.getDefaultSharedPreferences(this).getString("torvavoUser", "empty");

			// Routes a kept link the same way as the delayed step in onCreate, but at once.
			if (intentUrl != null){
				if (intentUrl.contains("download_") && intentUrl.contains("?id=")){
					Logger.getInstance().write("TORVAVO_URL: onResume process URL " + intentUrl);

					switcher.cancelDialogs();
					String token = switcher.getApi().getToken();

					if (token != null) {
						switcher.setScreen("torvavoLearn", intentUrl);
					} else {
						if (switcher.getCurrentScreenName() == null){
							switcher.setScreen("torvavoBegin", intentUrl);
						} else {
							switcher.setScreen(switcher.getCurrentScreenName(), intentUrl);
						}
					}		
				}
			} else {
				// Without a link, a logged-in user triggers a "TorvavoForceCheck" broadcast with
				// showError set.
				if (switcher.getApi().getToken() != null){
					Intent i = new Intent("TorvavoForceCheck");
					i.putExtra("showError", true);
					this.sendBroadcast(i);
				}
			}
		}

		// Lays the screens out again for the current orientation on every resume.
		switcher.onLayout(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (switcher != null) {
			switcher.onPause();
		}

		// unregisterReceiver throws if the receiver is not registered; that exception is
		// swallowed.
		try{
			unregisterReceiver(torvavoAuthorize);	
		} catch (Exception ex){
		}

		try{
			if (switcher != null && switcher.getCurrentScreen() != viewer){
				AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				am.unregisterMediaButtonEventReceiver(new ComponentName(this.getPackageName(), RemoteControlReceiver.class.getName()));
			}
		} catch (Exception ex){}		
	}

	@Override
	protected void onDestroy() {
		destroyed = true;

		// Each release step has its own try/catch, so one failure does not skip the rest.
		try{
			unregisterReceiver(torvavoAuthorize);	
		} catch (Exception ex){
		}

		try{
			AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			am.unregisterMediaButtonEventReceiver(new ComponentName(this.getPackageName(), RemoteControlReceiver.class.getName()));
		} catch (Exception ex){}

		try{
			if (iabHelper != null){
				iabHelper.dispose();
			}
		} catch (Exception ex){}	

		Logger.getInstance().write("TORVAVO URL: onDestroy");

		if (switcher != null) {
			switcher.onDestroy();			
		}
		// Clears the static holder only if it is this activity's switcher, keeping any newer one.
		if (instance == switcher) {
			instance = null;
		}
		// Frees shared bitmaps and texture memory and drops all Configurator listeners, including
		// the viewer, so the destroyed screens are not held.
		BitmapUtil.freeBitmaps();
		CardTextureUpdaterMemory.free();
		Configurator.getInstance().removeAllListeners();
		System.gc();

		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Refreshes the stored display size and notifies listeners so card sizes follow the
		// rotation, then lays the screens out again.
		Configurator.getInstance().setInitialConfig("screenWidth", "" + getWindowManager().getDefaultDisplay().getWidth());
		Configurator.getInstance().setInitialConfig("screenHeight", "" + getWindowManager().getDefaultDisplay().getHeight());
		Configurator.getInstance().notifyChanged();

		if (switcher != null) {
			switcher.onLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
		}
	}

	/**
	 * Returning false means no options menu is shown.
	 */
	@Override public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		// Only the URL is kept, and getIntent() still returns the launching intent; the onResume
		// that follows routes the kept link.
		String url = newIntent.getDataString();

		if (url != null){
			intentUrl = url;
			Logger.getInstance().write("TORVAVO_URL: onNewIntent with " + intentUrl);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that arrive before the delayed setup built the screens are retried every 1100 ms
		// until viewer exists.
		if (viewer == null){
			final int requestCode2 = requestCode;
			final int resultCode2 = resultCode;
			final Intent data2 = data;

			// screens are not created yet, retry later
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					onActivityResult(requestCode2, resultCode2, data2);
				}
			}, 1100);

			return;
		}

		// The result goes to the Facebook session, then the billing helper, then the viewer, each
		// of them present.
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("RESULT", requestCode + ":" + resultCode);
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}   

		if (iabHelper != null){
			iabHelper.handleActivityResult(requestCode, resultCode, data);
		} 

		viewer.handleActivityResult(requestCode, resultCode);

		// Request code 444 reopens the learn list settings. For 555, a non-OK result also reopens
		// them, while an OK result hands the data to the learn list. The cast relies on
		// "torvavoLearn" being registered as a TorvavoLearnList.
		if (requestCode == 444) {
			TorvavoLearnList list = (TorvavoLearnList) switcher.getScreen("torvavoLearn");
			list.showSettings();
		}

		if (requestCode == 555){
			if (resultCode != Activity.RESULT_OK) {
				((TorvavoLearnList) switcher.getScreen("torvavoLearn")).showSettings(); 
			} else {
				((TorvavoLearnList) switcher.getScreen("torvavoLearn")).handleActivityResult(resultCode, data);
			}
		}
	}

	/**
	 * Disposes of the old billing helper and starts a new one with the same setup and inventory
	 * callbacks. Errors in either step are swallowed.
	 */
	public void resetIabHelper(){
		try{
			if (iabHelper != null){
				iabHelper.dispose();
			}
		} catch (Exception ex){}	

		try{
			iabHelper = new IabHelper(this, BASE64_PUBLIC_KEY);
			iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

				@Override
				public void onIabSetupFinished(IabResult result) {
					Log.d("IAB", "setup result is " + result.isSuccess() + 
							" message=" + result.getMessage() + " response=" + result.getResponse());
					if(result.isSuccess() && switcher != null){
						iabHelper.queryInventoryAsync(true, new IabHelper.QueryInventoryFinishedListener() {

							@Override
							public void onQueryInventoryFinished(IabResult result, Inventory inv) {
								if(result.isSuccess()){
									switcher.setInventory(inv);
								}								
							}
						}	          
								);
					}
				}

				@Override
				public void onNeedReset() {
					resetIabHelper();

				}
			});
			

			// The switcher keeps the helper it was given, so it must be handed the new one.
			if (switcher != null){
				switcher.setIabHelper(iabHelper);
			}
		}catch(Exception e){
		}
	}

	private void registerAuthorizeReceiver() {
		IntentFilter filter = new IntentFilter( "TorvavoAuthorize" );
		// From API 33, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; older versions
		// take no flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(torvavoAuthorize, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(torvavoAuthorize, filter);
		}
	}

	/**
	 * Returns null before the first onCreate and after onDestroy has cleared it.
	 */
	public static ScreenSwitcher getSwitcher() {
		return instance;
	}	

	/**
	 * True once onDestroy has started.
	 */
	public boolean isDestroyed_SIMULATED() {
		return destroyed;
	}
}
