/*
 * Shows a card set as three OpenGL cards (left, center and right) that the user drags sideways to
 * move between cards and drags vertically to flip a card between its two sides. onInitScreen runs
 * once and builds the renderer, the cards, one texture helper per card, the media player and every
 * button handler. onUpdate then binds the CardSet or CardSetDefinition passed as its tag,
 * downloads the set first when none is loaded yet, and rebuilds the card textures through
 * setCardSidesNew. onTouch and the button handlers share the swipe and animation mode fields, and
 * each animation-end callback rotates the left, center and right card and helper references,
 * shifts the current card order, and triggers sound, timer results and auto playback. The current
 * position is stored as a card index on the definition and can be mapped through a shuffle array.
 */
package com.torvavo.flashcards.gui.realization;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.TorvavoViewerPreferencesActivity;
import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider;
import com.torvavo.flashcards.content.torvavo.TorvavoWizardHelper;
import com.torvavo.flashcards.content.torvavo.DownloadQueue;
import com.torvavo.flashcards.content.torvavo.MonitorCommand;
import com.torvavo.flashcards.content.torvavo.intent.TorvavoIntentSetDownloadingUpdated;
import com.torvavo.flashcards.content.data.TorvavoAppData;
import com.torvavo.flashcards.content.data.Card;
import com.torvavo.flashcards.content.data.CardSet;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetManager;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.content.data.ShareCardSetData;
import com.torvavo.flashcards.content.ispeech.TorvavoSpeech;
import com.torvavo.flashcards.content.utils.CardDimensionsUtil;
import com.torvavo.flashcards.content.utils.CardTextureUpdater;
import com.torvavo.flashcards.content.utils.CardTextureUpdaterMemory;
import com.torvavo.flashcards.content.utils.CardsetTimer;
import com.torvavo.flashcards.content.utils.CardsetTimer.TimerState;
import com.torvavo.flashcards.content.utils.CardsetTimer.TimerStateListener;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.content.utils.Configurator;
import com.torvavo.flashcards.content.utils.KeyGen;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.content.utils.ProgressDialogHelper;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.graphics.PhysicConstants;
import com.torvavo.flashcards.graphics.abstraction.CardRenderer20;
import com.torvavo.flashcards.graphics.abstraction.GraphicAnimation.AnimationListener;
import com.torvavo.flashcards.graphics.realization.CombinedAnimation;
import com.torvavo.flashcards.graphics.realization.NewCard20;
import com.torvavo.flashcards.graphics.realization.TranslateAnimation;
import com.torvavo.flashcards.gui.NotificationBar;
import com.torvavo.flashcards.gui.Screen;
import com.torvavo.flashcards.gui.ScreenSwitcher;
import com.torvavo.flashcards.gui.realization.utils.AutoPlaybackHelper;
import com.torvavo.flashcards.gui.realization.utils.CardTextureHelper;
import com.torvavo.flashcards.gui.realization.utils.HandledTouchRelativeLayout;
import com.torvavo.flashcards.gui.realization.utils.ViewerLayoutHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.Observable;
import java.util.Random;

/**
 * A single object receives touch, viewer-settings, configuration, texture-updater and card-loading
 * callbacks, so all of them read and write the same card, swipe and timer fields.
 */
public class SetViewer extends Screen implements View.OnTouchListener, CardSettings.OnSettingsChangedListener,
		Configurator.ConfigurationChangeListener, CardTextureUpdater.CardTextureListener,
		CardSetManagerNoZip.LoadListener {

	/**
	 * Width of the navigation bar's default button, refreshed in onUpdate, onConfigurationChanged
	 * and relayout.
	 */
	public static int BUTTONS_WIDTH;
	public static float cardHeight;
	/**
	 * Request code passed to startActivityForResult by the settings button and matched again in
	 * handleActivityResult.
	 */
	public static final int VIEWER_SETTINGS_CODE = 222;
	private static final String LOG_TAG = "SetViewer";
	/**
	 * Loaded once from hidden.zip in onUpdate; its first card goes to all three texture helpers.
	 */
	private CardSet hiddenSet;
    /**
     * Sets setUpdated when a broadcast reports a newer user modification of the shown set;
     * registered in onInitScreen and unregistered in onDestroyScreen.
     */
    private BroadcastReceiver setUpdatedReceiver;
	/**
	 * Placed between the number, "of" and the total in the card counter; relayout switches it to a
	 * newline in phone landscape.
	 */
	private String lineSeparator = " ";
	/**
	 * Drag origin in raw screen pixels; startTranslate is the center card's X offset at
	 * touch-down, and degree is its rotation, which the vertical drag uses as a base.
	 */
	private float startX, startY, startTranslate, degree;
	private boolean dragStarted = false;
	private boolean autoSound;
	/**
	 * Horizontal distance in card units between the center card and each neighbour;
	 * calculateDimensions recomputes it from the container size and the scale.
	 */
	private float cardDistance = 2.0f;
	private CardRenderer20 renderer;
	private CardSetDefinition def;
	private CardSet set;
	private CardSetManagerNoZip noZipManager;
	private GLSurfaceView glView;
	private ViewGroup glContainer;
	private long startTime;
	private float touchX;
	/**
	 * Time of the last speed sample; the next sample divides the pixels moved by the milliseconds
	 * since this time.
	 */
	private long speedMeasured;
	private float prevRawY, prevRawX;
	/**
	 * Ring buffer of drag speeds in pixels per millisecond. Its length is one, so each sample
	 * replaces the last, and the release code sums the buffer and divides by its length.
	 */
	private float[] speed = new float[1];
	private int speedIndex = 0;
	/**
	 * Percentage applied to vertical drag rotation; at 100, dragging one card height turns the
	 * card 180 degrees.
	 */
	private float rotationCoefficient = 100.0f;
	/**
	 * +1 when the horizontal drag locked while moving right, -1 when moving left; used when the
	 * card ends up with no X offset on release.
	 */
	private int touchDirection = 0;
	/**
	 * Vertical offset added to the center card while repeat or shuffle rebuilds the textures; it
	 * is 10000 for a one-card set, and onUpdateFinish subtracts it again.
	 */
	private float constDeltaY = 0f;
	private TorvavoCardSetManager torvavoMgr;
	private String prevScreen;
	private boolean setUpdated;
	private MediaPlayer mp;
	private ImageView updateNotificationIcon;
	private TextView updateNotification;
	private CardsetTimer timer;
	/**
	 * +1 when the timer started by moving forward from order 0, -1 when it started by moving
	 * backward; a result is shown only when order 0 is reached again in the same direction.
	 */
	private int timerDirection;
	/**
	 * Time of the last touch-down seen by handleLongTouch. Other handlers set it to 0, so the
	 * delayed long-press check no longer matches and does nothing.
	 */
	private long longStart;
	/**
	 * After each completed horizontal move these references are rotated, so the card that slid
	 * into view becomes centerCard and the card that left is reused as the new neighbour.
	 */
	private NewCard20 centerCard, leftCard, rightCard;
	/**
	 * Rotated together with the cards so that each helper stays paired with the card it draws.
	 */
	private CardTextureHelper leftHelper, rightHelper, centerHelper;
	private NotificationBar notificationBar;
	/**
	 * Recycled and cleared in setCardSidesNew (unless a change is in progress), in onPauseGL and
	 * in onDestroyScreen.
	 */
	private HashSet<Bitmap> bitmaps;
	/**
	 * Toggled by the swap action and stored on the definition by saveProgress; showAnotherSide
	 * combines it with the set's own flag.
	 */
	private boolean isSwapMode = false;
	/**
	 * Set on touch up or cancel and on the playback button, so a pending long-press check returns
	 * without acting.
	 */
	private boolean longIntercepted = false;

	// START OF PHYSIC
	private float vmin = 1f;
	/**
	 * Vertical release speed thresholds: below vmin2 the measured speed is kept, and a per-sample
	 * speed between vmin2 and vmin is raised to vmin.
	 */
	private float vmin2 = 0.15f;

	/**
	 * Terms of the vertical flick speed A*(1-exp(-t*B/C)), where t is the gesture time in ms and
	 * t*B/C uses integer division; for t=100 ms, 6400/2000 gives 3 and the speed is 17*(1-e^-3),
	 * about 16.2.
	 */
	private int gestureA = 17;
	private int gestureB = 64;
	private int gestureC = 2000;

	/**
	 * Pixels a finger must move along one axis before the drag locks to horizontal or vertical.
	 */
	private int gestureLimit = 10;
	/**
	 * Percentage of the container width that a slow horizontal drag must exceed to move to a
	 * neighbour instead of snapping back.
	 */
	private int horizontalChange = 50;
	/**
	 * Average speed in pixels per millisecond above which the flick direction, not the drag
	 * distance, decides the horizontal outcome.
	 */
	private float minGestureSpeed = 0.15f;

	/**
	 * Length in milliseconds of every horizontal slide animation.
	 */
	private int duration = 200;

    /**
     * Light attenuation terms. The renderer starts from the PhysicConstants values, and these
     * three are resent together whenever any one of them changes in onSettingsChanged.
     */
    private float constAtt = 0.8f;
    private float linearAtt = 0.2f;
    private float quadraticAtt = 0.25f;

	/**
	 * Multiplies the vertical release speed passed to the flip animation; the vertical release
	 * sets it to 1.0 before using it.
	 */
	private float gestureSpeedCoefficient = 10.0f;
	/**
	 * Physics parameters given to every CombinedAnimation flip; the "speed", "magnet", "friction",
	 * "vmax", "base" and "tapSpeed" settings overwrite them at runtime.
	 */
	private float magnetForce = 21.0f;
	private float frictionForce = 0.286f;
	private float maxRotationSpeed = 15;
	private float postRotateBase = 10;
	private float vmax = 14.9f;
	/**
	 * Starting speed of a flip caused by a tap or a button; a tap's sign follows the half of the
	 * view that was touched.
	 */
	private int tapSpeed = 18;

	/**
	 * Corner and rendering values pushed to all three cards when they arrive through
	 * onSettingsChanged.
	 */
	private int cornerSmooth = 10;
	private int cornerC = 0;
	private float changeForRender = 0.1f;
	// END OF PHYSIC

	private AutoPlaybackHelper playbackHelper;
	private ViewerLayoutHelper layoutHelper;

    private TorvavoWizardHelper wizard;

    /**
     * Runs once to build the GL view, the renderer, the three cards and their texture helpers,
     * wire every layout button, the timer, the update receiver and the long-touch handler, and
     * leave the GL view paused and invisible until onUpdate or onResume shows it.
     */
    @Override
    public void onInitScreen() {

        bitmaps = new HashSet<Bitmap>();
        mp = new MediaPlayer();
        // Default completion handling; each played sound replaces this listener with one that also
        // runs System.gc.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playbackHelper.onSoundStop();
            }
        });
        layoutHelper = new ViewerLayoutHelper(view);
        playbackHelper = new AutoPlaybackHelper(view, layoutHelper);
        // The base Screen receives the same layout helper, so both sides work on the same viewer
        // controls.
        super.layoutHelper = layoutHelper;
        scaleListener = new ScaleGesture();
        scaleGesture = new ScaleGestureDetector(context, scaleListener);
        glView = new GLSurfaceView(context);
        // OpenGL ES 2 must be requested before setRenderer, because CardRenderer20 draws the cards
        // with that context.
        glView.setEGLContextClientVersion(2);

        renderer = new CardRenderer20(context, glView);
        // When the GL surface changes size, the scale is reapplied, cardDistance is recomputed,
        // and the neighbours are placed at the new distance with the center at 0.
        renderer.setRendererListener(new CardRenderer20.RendererEvents() {

            @Override
            public void surfaceChanged() {
                centerCard.setScaleFactor(scale);
                rightCard.setScaleFactor(scale);
                leftCard.setScaleFactor(scale);
                calculateDimensions();
                centerCard.setTranslateX(0f);
                leftCard.setTranslateX(-cardDistance);
                rightCard.setTranslateX(cardDistance);
            }
        });
        renderer.setLightAtt(PhysicConstants.ViewerSettings.LIGHT_CONSTANT_COEFF,
                PhysicConstants.ViewerSettings.LIGHT_LINEAR_COEFF,
                PhysicConstants.ViewerSettings.LIGHT_QUADRATIC_COEFF);
        renderer.setScalable(false);
        renderer.setPerspectiveCoeff(0.5f);
        renderer.setSmoothTexture(true);
        renderer.setLightIntesivity(0.14999998f);
        glView.setRenderer(renderer);

        // Three cards share the renderer and each gets its own texture helper; later swaps
        // exchange card and helper references in step.
        centerCard = new NewCard20(context, renderer, false);
        leftCard = new NewCard20(context, renderer, false);
        rightCard = new NewCard20(context, renderer, false);
        leftHelper = new CardTextureHelper(leftCard, this);
        rightHelper = new CardTextureHelper(rightCard, this);
        centerHelper = new CardTextureHelper(centerCard, this);

        glContainer = (LinearLayout) view.findViewById(R.id.gl_container);
        glContainer.addView(glView);
        // Touches on the GL view and on both menu bars all go through onTouch.
        glView.setOnTouchListener(this);
        view.findViewById(R.id.menu_top).setOnTouchListener(this);
        view.findViewById(R.id.menu_bottom).setOnTouchListener(this);
        // Start values, replaced by calculateDimensions once the container has a size.
        dimensionY = 50;
        dimensionX = 50;
        scale = PhysicConstants.ViewerSettings.CARD_SCREEN_PERCENT;
        centerCard.setScaleFactor(scale);
        rightCard.setScaleFactor(scale);
        leftCard.setScaleFactor(scale);

        // One texture updater feeds all three helpers; its background texture is set on every
        // card, and it is added to the renderer so it runs with the frames.
        textureUpdater = new CardTextureUpdater(context, renderer);
        leftHelper.setTextureUpdater(textureUpdater);
        centerHelper.setTextureUpdater(textureUpdater);
        rightHelper.setTextureUpdater(textureUpdater);
        leftCard.setBackground(textureUpdater.getBGTexture());
        centerCard.setBackground(textureUpdater.getBGTexture());
        rightCard.setBackground(textureUpdater.getBGTexture());
        renderer.add(textureUpdater);

        layoutHelper.setOnSoundSlowClicked(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onSoundSlowClicked();
            }
        });

        // Sound button: during auto playback it does nothing until the current card is downloaded;
        // a press while a sound plays stops it, and otherwise the sound for the visible side is
        // loaded and played.
        layoutHelper.setOnSoundClicked(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (playbackHelper.isPlayback()) {
                    if (!noZipManager.isCardDownloaded(getCurrentCard())) {
                        return;
                    }
                }
                longStart = 0;
                if (mp.isPlaying()) {
                    mp.stop();
                } else {

                    // Variant indices for the two sides: with 2 variants left=0 and right=1, with
                    // 4 variants left=1 and right=2; a sector below 2 plays the left variant, else
                    // the right one.
                    int left = (set.getVariants() / 2) - 1;
                    int right = left + 1;
                    int sound2 = right;
                    if (centerCard.getSector(centerCard.getRotationX()) < 2) {
                        sound2 = left;
                    }
                    // No sound starts while the center card is still flipping or sliding.
                    if (centerCard.hasAnimation()) {
                        return;
                    }
                    // When neither side has text there is nothing to speak, so only the stop is
                    // reported to the playback helper.
                    if (Compare.stringIsEmpty(getCurrentCard().getText(sound2))
                            && Compare.stringIsEmpty(getCurrentCard().getText(
                            left == sound2 ? right : left))) {
                        if (!centerCard.hasAnimation())
                            playbackHelper.onSoundStop();
                        return;
                    }

                    final int sound3 = sound2;
                    final int sound4 = (left == sound2 ? right : left);

                    // Sound data is read on a worker thread; if the visible side gives no data,
                    // the other side's sound (sound4) is tried.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Records whether the sound was absent before the fetch, so the button
                            // can be refreshed on the UI thread once the data has arrived.
                            boolean sound = !noZipManager.hasSound(getCurrentCard(), sound3);
                            byte[] data = null;
                            if (noZipManager.isNeedSound(getCurrentCard(), sound3)) {
                                data = (byte[]) noZipManager.getSoundData(
                                        getCurrentCard(), sound3).data;
                            }
                            if (data == null) {
                                if (noZipManager.isNeedSound(getCurrentCard(), sound4)) {
                                    data = (byte[]) noZipManager.getSoundData(
                                            getCurrentCard(), sound4).data;
                                }
                            }
                            if (data != null) {
                                if (sound) {
                                    view.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            updateSoundButton();
                                        }
                                    });
                                }
                                // MediaPlayer is given a file path, so the bytes are written to
                                // temp.wav (deleted first), made readable by all, and prepared
                                // asynchronously; playback starts in onPrepared.
                                try {
                                    File tempFile = new File(TorvavoFlashcards.TEMP_PATH
                                            + "temp.wav");
                                    tempFile.delete();
                                    FileOutputStream fos = new FileOutputStream(tempFile);
                                    fos.write(data);
                                    fos.flush();
                                    fos.close();
                                    new File(tempFile.getAbsolutePath())
                                            .setReadable(true, false);
                                    mp.reset();
                                    mp.setDataSource(tempFile.getAbsolutePath());
                                    mp.setOnPreparedListener(new OnPreparedListener() {

                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            mp.start();
                                        }
                                    });
                                    mp.setOnErrorListener(new OnErrorListener() {

                                        @Override
                                        public boolean onError(MediaPlayer player, int what,
                                                               int extra) {
                                            Logger.getInstance().write(
                                                    "Play sound error " + what + ":" + extra,
                                                    "Play sound error " + what + ":" + extra);
                                            return false;
                                        }
                                    });
                                    mp.setOnCompletionListener(new OnCompletionListener() {

                                        @Override
                                        public void onCompletion(MediaPlayer player) {
                                            System.gc();
                                            playbackHelper.onSoundStop();
                                        }
                                    });
                                    mp.prepareAsync();
                                } catch (Exception err) {
                                    Logger.getInstance()
                                            .write("Sound temp file write error "
                                                    + err.getLocalizedMessage(),
                                                    "Sound temp file write error "
                                                            + err.getLocalizedMessage());
                                    err.printStackTrace();
                                }
                            } else {
                                Logger.getInstance().write("Sound data is null", "Sound data is null");
                                playbackHelper.onSoundStop();
                            }
                        }
                    }).start();
                }
            }
        });
        // Counter shows "1 of 1" until onUpdate knows the real position and count.
        layoutHelper.setCardNumber("1" + lineSeparator + context.getString(R.string.of) + lineSeparator + "1");
        layoutHelper.setShuffleMode(View.GONE);

        // Menu button: opens the repeat dialog and wires its repeat, shuffle, hide, swap and timer
        // actions to the current card and set.
        layoutHelper.setOnMenuClicked(new OnClickListener() {

            @Override
            public void onClick(View v) {
                longStart = 0;
                dialog = new ViewerRepeatDialog(context, showAnotherSide(),
                        useTimer, set.getTitle());

                dialog.setOnRepeatListener(new OnClickListener() {

                    // Repeat: if the set was not updated, the cards restart in place from order 0
                    // without shuffle; if it was updated, reload opens the viewer again so the new
                    // data is used.
                    @Override
                    public void onClick(View v) {
                        longStart = 0;
                        if (!setUpdated || set == null) {
                            //animated
                            setShuffleEnabled(false);
                            layoutHelper.setShuffleMode(View.GONE);
                            // Rotation 90 shows the starting side and 270 shows the exchanged
                            // start, depending on showAnotherSide.
                            centerCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
                            leftCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
                            rightCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
                            // With this listener set, onUpdateFinish runs after the rebuild,
                            // removes constDeltaY and clears the listener again.
                            textureUpdater.setListener(SetViewer.this);
                            // A one-card set is moved 10000 units down during the rebuild; other
                            // sets get no offset.
                            if (set.size() == 1) {
                                constDeltaY = 10000;
                            } else {
                                constDeltaY = 0f;
                            }
                            leftHelper.setConstDeltaY(constDeltaY);
                            centerHelper.setConstDeltaY(constDeltaY);
                            rightHelper.setConstDeltaY(constDeltaY);
                            timer.reset();
                            // Blocks for 500 ms before the textures are rebuilt.
                            Utils.sleep(500);
                            setCardSidesNew();
                            notificationBar.setText("");
                        } else {
                            setShuffleEnabled(false);
                            reload();
                        }
                    }
                });

                // Shuffle: the same restart as repeat, but with a new shuffle order and the
                // shuffle indicator shown; the notification text is left as it is.
                dialog.setOnShuffleListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        longStart = 0;
                        if (!setUpdated || set == null) {
                            //animated
                            setShuffleEnabled(true);
                            layoutHelper.setShuffleMode(View.VISIBLE);
                            centerCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
                            leftCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
                            rightCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
                            textureUpdater.setListener(SetViewer.this);
                            if (set.size() == 1) {
                                constDeltaY = 10000;
                            } else {
                                constDeltaY = 0f;
                            }
                            leftHelper.setConstDeltaY(constDeltaY);
                            centerHelper.setConstDeltaY(constDeltaY);
                            rightHelper.setConstDeltaY(constDeltaY);
                            timer.reset();
                            Utils.sleep(500);
                            setCardSidesNew();
                        } else {
                            setShuffleEnabled(true);
                            reload();
                        }
                    }

                });


                {
                    // Decides whether swap and hide are offered: the side shown in the center
                    // (sector above 2 means the next variant) needs text and a bitrate other than
                    // "0".
                    final int side = (set.getVariants() / 2) - 1;
                    int center = side;

                    if (centerCard.getSector(centerCard.getRotationX()) > 2) {
                        center += 1;
                    }

                    boolean showSwap = !Compare.stringIsEmpty(getCurrentCard().getText(center)) && !"0".equals(set.getVariantInfo(center).bitrate);

                    if (!showSwap) {
                        // Swap is hidden only for one-variant sets, while hide is hidden whenever
                        // the shown side has no usable sound.
                        if (set.getVariants() == 1) {
                            dialog.setSwapVisible(false);
                        }
                        dialog.setHideVisible(false);
                    }
                }

                // The hide entry's label reflects the hidden flag of the side now shown, side 1
                // for sectors up to 2 and side 2 above.
                int activeSide = centerCard.getSector(centerCard.getRotationX());

                if (activeSide <= 2) {
                    dialog.setOnHideText(!def.isSide1Hidden() ? R.string.hide : R.string.show);
                } else {
                    dialog.setOnHideText(!def.isSide2Hidden() ? R.string.hide : R.string.show);
                }

                // Toggles the hidden flag of the shown side and rebuilds all three cards with
                // direction 0, so the center's rotation is kept.
                dialog.setOnHideListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (def == null)
                            return;

                        if (set == null)
                            return;
                        if (set.getVariants() == 1)
                            return;

                        int activeSide = centerCard.getSector(centerCard.getRotationX());
                        boolean sideHidden = false;
                        if (activeSide <= 2) {
                            sideHidden = false;
                        } else {
                            sideHidden = true;
                        }
                        if (!sideHidden) {
                            def.setSide1Hidden(!def.isSide1Hidden());
                        } else {
                            def.setSide2Hidden(!def.isSide2Hidden());
                        }
                        setCardSidesNew(0);
                    }
                });

                // Swap toggles isSwapMode. If the center already shows the side that becomes the
                // new start, only the neighbours are re-rotated; otherwise the center is flipped
                // with an animation.
                dialog.setOnSwapListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (set.getVariants() == 1)
                            return;
                        longStart = 0;
                        int activeSide = centerCard.getSector(centerCard.getRotationX());
                        boolean sideHidden = false;
                        if (activeSide > 2) {
                            sideHidden = true;
                        } else {
                            sideHidden = false;
                        }
                        if (sideHidden && !showAnotherSide() || !sideHidden && showAnotherSide()) {
                            //animated
                            isSwapMode = !isSwapMode;
                            leftCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
                            rightCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
                        } else {
                            isSwapMode = !isSwapMode;
                            updateSoundButton();
                            // The center is turned 3 degrees before the flip animation starts, as
                            // the next button does.
                            centerCard.setRotationX(centerCard.getRotationX() + 3);
                            CombinedAnimation animation = new CombinedAnimation(centerCard,
                                    renderer.getHeight() * 0.8064516f / 2f,
                                    renderer.getHeight() * 0.8064516f / 2f, magnetForce,
                                    frictionForce, tapSpeed,
                                    vmax, postRotateBase, cornerC, maxRotationSpeed);
                            animation.setAnimationListener(new AnimationListener() {

                                @Override
                                public void onAnimationStart() {

                                }

                                @Override
                                public void onAnimationEnd() {
                                    // After the flip all three cards are set to the new starting
                                    // rotation.
                                    centerCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
                                    leftCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
                                    rightCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
                                    view.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            int activeSide = centerCard
                                                    .getSector(centerCard
                                                            .getRotationX());
                                            boolean sideHidden = false;
                                            if (activeSide <= 2) {
                                                if (def.isSide1Hidden()) {
                                                    sideHidden = true;
                                                }
                                            } else {
                                                if (def.isSide2Hidden()) {
                                                    sideHidden = true;
                                                }
                                            }
                                            // The notification is cleared only when its text is
                                            // older than NOTIFICATION_TIMEOUT (500 ms), so a
                                            // message set just now stays visible.
                                            if (System.currentTimeMillis() - notificationBar.getTextChanged() > NOTIFICATION_TIMEOUT) {
                                                notificationBar.setText("");
                                            }
                                            if (autoSound || sideHidden) {
                                                layoutHelper.performSoundClick();
                                            }
                                            playbackHelper.onAnimationEnd();
                                        }
                                    });
                                }
                            });
                            centerCard.add(animation);
                        }
                    }
                });

                // Timer toggle: flips useTimer, resets the timer and shows or hides it; the
                // stopwatch hint appears only when the user is past the first card.
                dialog.setOnTimerListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        longStart = 0;
                        useTimer = !useTimer;
                        timer.setEnabled(useTimer);
                        timer.reset();
                        if (useTimer) {
                            layoutHelper.setTimerVisible(View.VISIBLE);
                            if (getCurrentCardOrder() > 0) {
                                notificationBar.setText(context.getString(R.string.hint_stopwatch));
                                wizard.showTimerHint();
                            }
                        } else {
                            layoutHelper.setTimerVisible(View.GONE);
                        }
                    }
                });
                dialog.show();
            }
        });

		updateNotification = (TextView) view.findViewById(R.id.tv_update_notification_text);
        updateNotification.setText("");
		updateNotificationIcon = (ImageView) view.findViewById(R.id.iv_viewer_notification_icon);
        updateNotificationIcon.setVisibility(View.GONE);
		timer = new CardsetTimer();
		layoutHelper.setTimerEnabled(false);
		// The enabled state of the timer view follows STARTED, and the change is applied through
		// view.post.
		timer.setTimerStateListener(new TimerStateListener() {

			@Override
			public void onStateChanged(final TimerState state) {
				view.post(new Runnable() {

					@Override
					public void run() {
						layoutHelper.setTimerEnabled(state == TimerState.STARTED);
					}
				});
			}
		});

        // Reacts only while this screen is current and the broadcast's set id, as a string, equals
        // the shown set's id; setUpdated is set when the broadcast's modified time is newer than
        // the set's.
        setUpdatedReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent intent) {
                TorvavoIntentSetDownloadingUpdated it = TorvavoIntentSetDownloadingUpdated.fromIntent(intent);
                if (it != null) {
                    if (parent.getCurrentScreen() == SetViewer.this)
                        if (set != null && set.getId().equals("" + it.getSetId())) {
                            if (set.getUserModifiedDate().getTime() < it.getUserModified(0L)) {
                                setUpdated = true;
                            }
                        }
                }
            }
        };
        context.registerReceiver(setUpdatedReceiver, TorvavoIntentSetDownloadingUpdated.intentFilter());
		((HandledTouchRelativeLayout) view.findViewById(R.id.touch_handler))
				.addTouchHandler(new HandledTouchRelativeLayout.TouchHandler() {

			// Every touch on the touch handler layout is also passed to handleLongTouch, alongside
			// normal dispatch.
			@Override
			public void handleTouch(MotionEvent ev) {
				handleLongTouch(ev);
			}
		});
		// The overlay shown during auto playback stops playback through the playback button's
		// handler and hides itself.
		view.findViewById(R.id.playback_handler).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View replay) {
				layoutHelper.performPlaybackClick();
				replay.setVisibility(View.GONE);
			}
		});
		// Playback toggle: marks any pending long press as handled, stops a playing sound before
		// starting, gives the helper the current delay and auto-sound flag, and updates the
		// keep-screen-on flag.
		layoutHelper.setOnPlaybackClicked(new OnClickListener() {

			@Override
			public void onClick(View playback) {
				longIntercepted = true;
				if (playbackHelper.isPlayback()) {
					playbackHelper.stop();
					view.findViewById(R.id.playback_handler).setVisibility(View.GONE);
				} else {
					if (mp.isPlaying()) {
						mp.stop();
					}
					playbackHelper.setPlaybackDelay(torvavoMgr.getPlaybackDelay());
					playbackHelper.setAutoPlaySound(autoSound);
					playbackHelper.start();
					view.findViewById(R.id.playback_handler).setVisibility(View.VISIBLE);
				}
				layoutHelper.setPlaybackState(playbackHelper.isPlayback());
				updateScreenBlocking();
			}

		});

		// Next button: ignored for one-card sets, while sides are changing or while the center
		// animates; it slides to the next card once the card is showing its end side, and
		// otherwise flips it.
		layoutHelper.setOnNextClicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (playbackHelper.isPlayback()) {
					if (!noZipManager.isCardDownloaded(getCurrentCard())) {
						return;
					}
				}
				longStart = 0;
				if (set.size() == 1) {
					return;
				}

				if (changingSides) {
					return;
				}
				if (centerCard.hasAnimation()) {
					return;
				}

				int activeSide = centerCard.getSector(centerCard.getRotationX());
				boolean sideHidden = false;
				if (activeSide > 2) {
					sideHidden = true;
				} else {
					sideHidden = false;
				}

				// the card is moved on once its other side is shown, otherwise it is flipped
				if (set.getVariants() == 1
						|| sideHidden && !showAnotherSide()
						|| !sideHidden && showAnotherSide()) {
					// Pending animations and swipe modes are cleared so the slide starts from a
					// known state.
					centerCard.clear();
					leftCard.clear();
					rightCard.clear();
					wasSwipeMode = SWIPE_MODE.NOTHING;
					swipeMode = SWIPE_MODE.NOTHING;
					//animated
					TranslateAnimation animation = new TranslateAnimation(centerCard, duration,
							-cardDistance, 0f, 0f);
					animation.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart() {
							// changingSides stays true through the slide and setCardSidesNew, so
							// onTouch and this button ignore input meanwhile.
							changingSides = true;
						}

						@Override
						public void onAnimationEnd() {
							animationMode = ANIMATION_MODE.NOTHING;
							centerCard.clear();
							leftCard.clear();
							rightCard.clear();
							wasSwipeMode = SWIPE_MODE.NOTHING;
							swipeMode = SWIPE_MODE.NOTHING;
							// Leaving order 0 forward starts a fresh timer run with timerDirection
							// 1.
							if (getCurrentCardOrder() == 0) {
								timer.reset();
								timer.start();
								timerDirection = 1;
							}
							// After the shift the old right card becomes the center and the old
							// left card becomes the right, the slot that will receive the new
							// neighbour.
							shiftCurrentCard(true);
							NewCard20 c = leftCard;
							leftCard = centerCard;
							centerCard = rightCard;
							rightCard = c;

							CardTextureHelper ct = leftHelper;
							leftHelper = centerHelper;
							centerHelper = rightHelper;
							rightHelper = ct;
							
							view.post(new Runnable() {

								@Override
								public void run() {
									if (System.currentTimeMillis() - notificationBar.getTextChanged() > NOTIFICATION_TIMEOUT) {
										notificationBar.setText("");
									}
									// Reaching order 0 after a forward run ends the run. For a
									// duration of 125000 ms the text reads 2 minutes 5 seconds;
									// with a previous best of 130000 ms it adds "5 seconds faster"
									// and saves the new time, and a first run (learning time 0) is
									// saved as well.
									if (getCurrentCardOrder() == 0) {
										if (timerDirection == 1) {
											timer.pause();
											String resultText;
											if (timer.isEnabled()) {
												if (timer.getDuration() > 0) {
													resultText = String
															.format(context.getString(R.string.completed_in_time),
																	timer.getDuration()
																			/ (1000 * 60),
																	timer.getDuration() / 1000
																			% 60);
													if (def != null) {
														if (def.getLearningTime() > 0
																&& def.getLearningTime()
																- timer.getDuration() > 1000) {
															resultText += " " + String
																	.format(context.getString(R.string.completed_in_time_faster),
																			(def.getLearningTime()
																			- timer.getDuration()
																			)
																			/ 1000);
															saveProgress(true);
														}
														if (def.getLearningTime() == 0) {
															saveProgress(true);
														}
													}
													
													notificationBar.setText(resultText);
												}
											}

										}
									}

									updateSoundButton();

								}
							});
							int activeSide = centerCard.getSector(centerCard.getRotationX());
							boolean sideHidden = false;
							if (activeSide <= 2) {
								if (def.isSide1Hidden()) {
									sideHidden = true;
								}
							} else {
								if (def.isSide2Hidden()) {
									sideHidden = true;
								}
							}
							// Direction 1 rebuilds only the right neighbour's textures; the new
							// center and left cards keep the textures they already had.
							setCardSidesNew(1);
							// The sound is played when auto sound is on or the shown side is
							// hidden; otherwise the playback helper is told the animation ended.
							if (autoSound || sideHidden) {
								Logger.getInstance().write("Perform sound");
								layoutHelper.performSoundClick();
							} else {
								Log.d("PLAYBACK", "animation end 2");
								Logger.getInstance().write("Perform animation end 2");
								playbackHelper.onAnimationEnd();
							}
						}
					});
					// The neighbours are set back to ±cardDistance, then all three cards slide
					// left by one cardDistance for `duration` ms.
					animationMode = ANIMATION_MODE.HORIZONTAL;
					leftCard.setTranslateX(-cardDistance);
					rightCard.setTranslateX(cardDistance);
					centerCard.add(animation);
					leftCard.add(new TranslateAnimation(leftCard, duration, -cardDistance, 0f, 0f));
					rightCard.add(new TranslateAnimation(rightCard, duration, -cardDistance, 0f,
							0f));
				} else {
					// Flip: the center rotates from one side to the other with the same physics as
					// a tap.
					centerCard.setRotationX(centerCard.getRotationX() + 3);
					CombinedAnimation animation = new CombinedAnimation(centerCard,
							renderer.getHeight() * 0.8064516f / 2f,
							renderer.getHeight() * 0.8064516f / 2f, magnetForce,
							frictionForce, tapSpeed,
							vmax, postRotateBase, cornerC, maxRotationSpeed);
					animation.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart() {

						}

						@Override
						public void onAnimationEnd() {
							// The rotation is set to the side opposite the starting one, since
							// this flip revealed the end side.
							centerCard.setRotationX((!showAnotherSide() ? 180 : 0) + 90);
							view.post(new Runnable() {
								@Override
								public void run() {
									int activeSide = centerCard.getSector(centerCard.getRotationX());
									boolean sideHidden = false;
									if (activeSide <= 2) {
										if (def.isSide1Hidden()) {
											sideHidden = true;
										}
									} else {
										if (def.isSide2Hidden()) {
											sideHidden = true;
										}
									}
									if (System.currentTimeMillis() - notificationBar.getTextChanged() > NOTIFICATION_TIMEOUT) {
										notificationBar.setText("");
									}
									// Without auto sound or a hidden side, the playback helper is
									// told the animation ended; otherwise a sound click runs.
									if (!autoSound && !sideHidden) {
										Log.d("PLAYBACK", "animation end 1");
										playbackHelper.onAnimationEnd();
									} else {
										layoutHelper.performSoundClick();
									}
								}
							});
						}
					});
					centerCard.add(animation);
				}
			}
		});

		next2 = (ImageButton) view.findViewById(R.id.btn_next2);
		next2.setSoundEffectsEnabled(false);

		notificationBar = new NotificationBar(updateNotification,
				navigationBar.getHeaderView(),
				view.findViewById(R.id.tv_update_notification),
				updateNotificationIcon,
				(TextView) view.findViewById(R.id.tv_update_notification_text2));

		// Speech starts without a token; onUpdate sets the token from preferences.
		iSpeech = new TorvavoSpeech(null);

		Logger.getInstance().write("GLView paused");
		// The GL view stays paused and invisible until onUpdate or onResume brings it back.
		glView.onPause();
		glView.setVisibility(View.INVISIBLE);
	}

	public SetViewer(Context context) {
		super(context, R.layout.screen_viewer);

	}

	/**
	 * Binds the screen to its tag: a CardSet or CardSetDefinition starts a new viewing session,
	 * and null (from onResume) resumes the current one. If no set is loaded yet it is downloaded
	 * first and onUpdate runs again with the definition; otherwise the renderer is filled with the
	 * three cards and their textures are built.
	 */
	@Override
	public void onUpdate(Object tag) {
		Log.d("Viewer", "OnUpdate " + String.valueOf(tag));
		if (context == null)
			return;
		BUTTONS_WIDTH = navigationBar.getDefaultButton().getWidth();

		renderer.updatePerspective();
		
		parent.hideSoftInput();

		textureUpdater.reloadSizes();
		// Each card's own radius is set again after the texture sizes reload.
		centerCard.setRadius(centerCard.getRadius());
		leftCard.setRadius(leftCard.getRadius());
		rightCard.setRadius(rightCard.getRadius());
		calculateDimensions();
		float cardDistance = this.cardDistance;
		wasSwipeMode = SWIPE_MODE.NOTHING;
		swipeMode = SWIPE_MODE.NOTHING;
		centerCard.setTranslateX(0f);
		leftCard.setTranslateX(-cardDistance);
		rightCard.setTranslateX(cardDistance);
		glContainer.forceLayout();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		torvavoMgr = TorvavoCardSetManager
				.getManager(context, prefs.getString(
						"torvavoUser", "empty"));
		// The speech token is read from a preference keyed by the lowercased user name and passed
		// through KeyGen.unshuffleString.
		iSpeech.setToken(KeyGen.unshuffleString(prefs.getString(torvavoMgr.getUser().toLowerCase() + "_torvavoToken", null)));

        wizard = TorvavoWizardHelper.getWizard(context,
                prefs.getString(
                        "torvavoUser", "empty"));

        if (tag != null) {
        	// A CardSet tag brings its own definition and a new manager; the helpers keep the
        	// manager they had.
        	if (tag instanceof CardSet) {
        		set = (CardSet) tag;
				def = set.getDef();
				noZipManager = new CardSetManagerNoZip(context, torvavoMgr.getUser(), def, iSpeech);
				Log.d("NoZIP", "create from CardSet");
			}
            // A definition tag closes the previous manager and gives the new one to all helpers;
            // the set can be null when it is not stored locally yet.
            if (tag instanceof CardSetDefinition) {
                if (noZipManager != null) {
                	noZipManager.closeCardSet();
				}
				def = (CardSetDefinition)tag;
				noZipManager = new CardSetManagerNoZip(context, torvavoMgr.getUser(), def, iSpeech);
				Log.d("NoZIP", "create from def");

				leftHelper.setNoZipManager(noZipManager);
				centerHelper.setNoZipManager(noZipManager);
				rightHelper.setNoZipManager(noZipManager);

				set = noZipManager.getCardSet();
				if (set != null) {
					Log.d("Variant", ""+set.getVariants());
				}
				leftHelper.setSet(set);
				rightHelper.setSet(set);
				centerHelper.setSet(set);
			}
			

			// The library row for this definition is refreshed 500 ms later.
			view.postDelayed(new Runnable() {

				@Override
				public void run() {
					parent.rowChanged(def.getId());
				}
			}, 500L);
			useTimer = torvavoMgr.isUseTimer();
			autoSound = torvavoMgr.isAutoSound();
			if (torvavoMgr.isUseTimer()) {
				layoutHelper.setTimerVisible(View.VISIBLE);
			} else {
				layoutHelper.setTimerVisible(View.GONE);
			}

			timer.setEnabled(torvavoMgr.isUseTimer());

			timer.reset();

			prevScreen = parent.getPrevScreen();

			// Tablets use the scale saved per user (default CARD_SCREEN_PERCENT) and phones use 1;
			// 0 becomes 1 and values above 3.7 are capped at 3.7.
			if (ScreenSwitcher.isTablet()) {
				this.scale = prefs.getFloat(prefs.getString(
						"torvavoUser", "empty") + "_scale", PhysicConstants.ViewerSettings.CARD_SCREEN_PERCENT);
			} else {
				scale = 1.0f;
			}
			if (scale == 0.0f) {
				scale = 1.0f;
			}
			if (scale > 3.7f) {
				scale = 3.7f;
			}
			centerCard.setScaleFactor(scale);
			rightCard.setScaleFactor(scale);
			leftCard.setScaleFactor(scale);
		} else {
			// A null tag continues the current session, so the paused timer resumes.
			timer.resume();
		}
		// No set yet: the GL view is hidden and the renderer emptied while the set downloads. Both
		// completion callbacks rerun onUpdate(def) on the UI thread, which creates a new manager
		// and reads the set again; the third callback broadcasts that the client is unsupported.
		if (set == null) {
			Logger.getInstance().write("GLView hide");
			glView.setVisibility(View.INVISIBLE);
			renderer.clear();
			noZipManager.downloadCardSet(new Runnable() {

				@Override
				public void run() {
					Logger.getInstance().write("GLView post make visible");
					view.post(new Runnable() {

						@Override
						public void run() {
							set = noZipManager.getCardSet();
							reinitTextures();
							glView.setVisibility(View.VISIBLE);
							onUpdate(def);
							
						}
					});
				}
			}, new Runnable() {
				@Override
				public void run() {
					view.post(new Runnable() {

						@Override
						public void run() {
							Logger.getInstance().write("GLView post make visible 2");
							reinitTextures();
							glView.setVisibility(View.VISIBLE);
							onUpdate(def);
						}
					});
				}
			}, new Runnable() {
				@Override
				public void run() {
                    Intent updateClient = new Intent("TorvavoUnsupportedClient");
                    context.sendBroadcast(updateClient);
				}
			});
			layoutHelper.setShuffleMode(this.isShuffleEnabled()? View.VISIBLE : View.GONE);
			notificationBar.setLandscape(parent.isLandscape());
			if (torvavoMgr.getShareStatus(def.getId()) != null) {
				notificationBar.loadFromJSON(torvavoMgr.getShareStatus(def.getId()));
			} else {
				notificationBar.reset(parent.isLandscape());
			}
			notificationBar.setText("");
			// && binds tighter than ||, so the notice shows when setUpdated is true, or when the
			// definition was modified after the last opened version and no earlier save file
			// exists.
			if (setUpdated == true
					|| def.getUserModified() > def.getOpenedVersion()
					&& !new File(TorvavoFlashcards.ZIPS_PATH + "/"
							+ def.getPrevSaveName()).exists()) {
				notificationBar.setText(
						context.getString(R.string.cardset_updated));
			}
			// Recording the opened version makes the update notice appear only once per change.
			def.setOpenedVersion(def.getUserModified());
			setUpdated = false;
			if ("torvavoLearn".equals(parent.getPrevScreen())) {
				navigationBar.getDefaultButton().setText(R.string.to_learn);
			}
			if ("torvavoSearch".equals(parent.getPrevScreen())) {
				navigationBar.getDefaultButton().setText(R.string.search);
			}

			// With no cards the counter and playback controls are not set up.
			if (def.getCardCount() == 0)
				return;

			// The counter is 1-based: order 0 of 12 cards shows "1 of 12".
			layoutHelper.setCardNumber(getCurrentCardOrder() + 1 + lineSeparator + context.getString(R.string.of) + lineSeparator + def.getCardCount());
			
			layoutHelper.setPlaybackEnabled(torvavoMgr.isAutoPlayback());
			playbackHelper.setPlaybackDelay(torvavoMgr.getPlaybackDelay());
			layoutHelper.setPlaybackState(false);
			autoSound = torvavoMgr.isAutoSound();
			layoutHelper.setSoundIconVisible(autoSound ? View.VISIBLE : View.GONE);
		} else {
            reinitTextures();
			if (set == null || def == null) {
				return;
			}
			// Resume path: the cards and texture updater are added back to the renderer in left,
			// center, right, updater order, and the textures are rebuilt for the current card.
			if (tag == null) {
				renderer.clear();
				renderer.add(leftCard);
				renderer.add(centerCard);
				renderer.add(rightCard);
				renderer.add(textureUpdater);
				setCardSidesNew();
				return;
			}
			
			// The hidden-card set is loaded only once and shared by all three helpers.
			if (hiddenSet == null) {
				CardSetManager setManager = CardSetManager.getSetManager(torvavoMgr.getCylinder());
				//let's load hidden card
				hiddenSet = setManager.loadZip(context.getDir("zips", 0) + "/hidden.zip");
				setManager.loadFonts(hiddenSet);
				hiddenCard = hiddenSet.get(0);
				//now set hidden cardSet to textureHelpers
				centerHelper.setHiddenSet(hiddenSet);
				centerHelper.setHiddenCard(hiddenCard);
				leftHelper.setHiddenSet(hiddenSet);
				leftHelper.setHiddenCard(hiddenCard);
				rightHelper.setHiddenSet(hiddenSet);
				rightHelper.setHiddenCard(hiddenCard);
			}
			
			centerHelper.updateBackground();
			isSwapMode = def.isSwapMode();
			
			layoutHelper.setShuffleMode(this.isShuffleEnabled() ? View.VISIBLE : View.GONE);
			notificationBar.setLandscape(parent.isLandscape());
			if (torvavoMgr.getShareStatus(def.getId()) != null) {
				notificationBar.loadFromJSON(torvavoMgr.getShareStatus(def.getId()));
			} else {
				notificationBar.reset(parent.isLandscape());
			}
			notificationBar.setText("");
			// Same notice rule as the download branch, but it compares the set's own modification
			// date.
			if (setUpdated == true
					|| set.getUserModifiedDate().getTime() > def.getOpenedVersion()
					&& !new File(TorvavoFlashcards.ZIPS_PATH + "/"
							+ def.getPrevSaveName()).exists()) {
				notificationBar.setText(
						context.getString(R.string.cardset_updated));
			}
			def.setOpenedVersion(set.getUserModifiedDate().getTime());
			setUpdated = false;
			if ("torvavoLearn".equals(parent.getPrevScreen())) {
				navigationBar.getDefaultButton().setText(R.string.to_learn);
			}
			if ("torvavoSearch".equals(parent.getPrevScreen())) {
				navigationBar.getDefaultButton().setText(R.string.search);
			}
			if (set.size() == 0)
				return;

			layoutHelper.setCardNumber(getCurrentCardOrder() + 1 + lineSeparator + context.getString(R.string.of) + lineSeparator + set.size());
			
			layoutHelper.setPlaybackEnabled(torvavoMgr.isAutoPlayback());
			playbackHelper.setPlaybackDelay(torvavoMgr.getPlaybackDelay());
			layoutHelper.setPlaybackState(false);
			autoSound = torvavoMgr.isAutoSound();
			layoutHelper.setSoundIconVisible(autoSound ? View.VISIBLE : View.GONE);

			// A new session starts every card at its starting side.
			centerCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
			leftCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
			rightCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);

			renderer.clear();
			setSoundProgress(false);
			layoutHelper.setSoundVisible(false);
			renderer.add(leftCard);
			renderer.add(centerCard);
			renderer.add(rightCard);
			renderer.add(textureUpdater);
			setCardSidesNew();
			ProgressDialogHelper.hide();
			// Downloading of the remaining card data starts unless the manager is already
			// downloading this set.
			DownloadQueue.DownloadRequest request = torvavoMgr.getDownloading();
			if (request == null || request.getSetId() != def.getId()) {
				this.noZipManager.startDownloading(this);
			}

			// The GL view is resumed and shown after the current layout pass.
			view.post(new Runnable() {
				@Override
				public void run() {
					Logger.getInstance().write("GLView onResume");
					glView.onResume();
					glView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	private int dimensionX;
	private int dimensionY;
	
	private Card hiddenCard;

	/**
	 * Axis the current drag is locked to; it stays NOTHING until the finger moves more than
	 * gestureLimit pixels.
	 */
	private enum SWIPE_MODE {
		NOTHING, HORIZONTAL, VERTICAL, MENU
	};

	private SWIPE_MODE swipeMode = SWIPE_MODE.NOTHING;

	/**
	 * Mode of the last release. A touch during a vertical animation takes the flip over, and a
	 * release with no locked axis reuses this mode.
	 */
	private SWIPE_MODE wasSwipeMode = SWIPE_MODE.NOTHING;

	/**
	 * Kind of animation in progress; TAP stops a second tap flip from starting until the first
	 * ends.
	 */
	private enum ANIMATION_MODE {
		NOTHING, HORIZONTAL, MAGNET, TAP
	};

	private ANIMATION_MODE animationMode = ANIMATION_MODE.NOTHING;

	/**
	 * Side shown at touch-down (0 for sectors up to 2, 1 above); a vertical release plays sound
	 * only when the flip ends on the other side.
	 */
	private int startSide = 0;
	/**
	 * True while setCardSidesNew runs and during the next-button slide; onTouch rejects touches
	 * and skips the bitmap recycle meanwhile.
	 */
	private boolean changingSides = false;

	/**
	 * Touches are ignored for SCALING_TIMEOUT (300 ms) after a pinch ends, so the lifted fingers
	 * are not read as a swipe.
	 */
	private long scaleFinished = 0L;

	/**
	 * On touch-down the drag origin is recorded. Movement locks the drag to one axis and either
	 * slides the cards or rotates the center card. On release the drag becomes a tap flip, a slide
	 * to a neighbour or back, or a physics flip, depending on the mode. Any exception inside
	 * returns false.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Pinch zoom is read only on tablets.
		if (ScreenSwitcher.isTablet()) {
			scaleGesture.onTouchEvent(event);
		}

		if (changingSides) {
			longStart = 0;
			return false;
		}
		if (scaleListener.isScaling()) {
			longStart = 0;
			return true;
		}
		if (System.currentTimeMillis() - scaleFinished < SCALING_TIMEOUT) {
			longStart = 0;
			return true;
		}

		try {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				int activeSide = centerCard.getSector(centerCard.getRotationX());
				startSide = 0;
				if (activeSide <= 2) {
					startSide = 0;
				} else {
					startSide = 1;
				}
				scaleEnabled = true;
				dragStarted = true;
				startX = event.getRawX();
				startY = event.getRawY();
				touchX = startX;
				startTime = System.currentTimeMillis();
				degree = centerCard.getRotationX();
                speedMeasured = System.currentTimeMillis();
				prevRawY = event.getRawY();
				prevRawX = event.getRawX();
				if (swipeMode == SWIPE_MODE.MENU) {
					longStart = 0;
					return true;
				}
				swipeMode = SWIPE_MODE.NOTHING;
				startTranslate = centerCard.getTranslateX();
				// While an animation runs, only a vertical flip can be caught: its animations are
				// cleared and the drag continues from the card's current angle; other animations
				// make the touch return false.
				if (centerCard.hasAnimation()) {
					startX = event.getRawX();
					// while an animation plays, only a vertical one can be caught
					if (wasSwipeMode != SWIPE_MODE.VERTICAL) {
						longStart = 0;
						return false;
					}
					swipeMode = wasSwipeMode;
					centerCard.clear();
					leftCard.clear();
					rightCard.clear();
					scaleEnabled = false;
				}
				longStart = System.currentTimeMillis();
				return true;
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE
					&& dragStarted) {
				if (swipeMode == SWIPE_MODE.MENU) {
					return true;
				}
				if (event.getPointerCount() > 1 && scaleEnabled) {
					return true;
				}
				// A horizontal move of more than gestureLimit pixels locks the drag; for example,
				// 12 px to the right gives HORIZONTAL with touchDirection 1, and startX moves to
				// the lock point so the slide starts from there.
				if (Math.abs(event.getRawX() - startX) > gestureLimit
						&& swipeMode == SWIPE_MODE.NOTHING) {
					swipeMode = SWIPE_MODE.HORIZONTAL;
					touchDirection = event.getRawX() > touchX ? 1 : -1;
                    float deltaX = event.getRawX() - touchX;
                    float newSpeed = (deltaX) / (System.currentTimeMillis() - speedMeasured);
                    if (newSpeed != Float.NaN) {
						speed[speedIndex] = newSpeed;
						speedIndex = (speedIndex + 1) % speed.length;
                        speedMeasured = System.currentTimeMillis();
					}
					prevRawX = event.getRawX();
					startX = event.getRawX();
					startY = event.getRawY();
					scaleEnabled = false;
				}
				// A vertical lock needs more than one variant; because the horizontal test comes
				// first, horizontal wins when both axes pass in the same event.
				if (set.getVariants() != 1 && Math.abs(event.getRawY() - startY) > gestureLimit
						&& swipeMode == SWIPE_MODE.NOTHING) {
					swipeMode = SWIPE_MODE.VERTICAL;
					startX = event.getRawX();
					startY = event.getRawY();
					scaleEnabled = false;
				}
				// Samples are pixels per millisecond; moving 30 px in 10 ms stores 3.0. Samples
				// with no movement are skipped.
				if (swipeMode == SWIPE_MODE.HORIZONTAL) {
					float newSpeed = (event.getRawX() - prevRawX)
							/ (System.currentTimeMillis() - speedMeasured);
					if (newSpeed != Float.NaN && event.getRawX() != prevRawX) {
						speed[speedIndex] = newSpeed;
						speedIndex = (speedIndex + 1) % speed.length;
						speedMeasured = System.currentTimeMillis();
					}
					prevRawX = event.getRawX();
				}
				if (swipeMode == SWIPE_MODE.VERTICAL) {
					float newSpeed = (event.getRawY() - prevRawY)
							/ (System.currentTimeMillis() - speedMeasured);
					speed[speedIndex] = newSpeed;
					speedIndex = (speedIndex + 1) % speed.length;
					prevRawY = event.getRawY();
					speedMeasured = System.currentTimeMillis();
				}

				switch (swipeMode) {
				case HORIZONTAL: {
					// Pixels become card units: with a width of 1000 px, cardDistance 2.2 and a
					// 250 px drag, translate is 0.55, and the neighbours follow at ±cardDistance.
					float cardDistance = this.cardDistance;
					float translate = startTranslate
							+ (event.getRawX() - startX) * cardDistance / glContainer.getWidth();
					centerCard.setTranslateX(translate);
					leftCard.setTranslateX(-cardDistance + translate);
					rightCard.setTranslateX(cardDistance + translate);
					break;
				}
				case VERTICAL: {
					// The card's height on screen, h, converts the drag into degrees: with h=800
					// px and a 400 px drag, the card turns 90 degrees at coefficient 100, modulo
					// 360.
					float translateDegree = (float) Integer.parseInt(Configurator
							.getInstance().getConfig("cardWidth"))
							/ Integer.parseInt(Configurator.getInstance().getConfig("cardHeight"));
					Point d = CardDimensionsUtil.getCardDimensions(glContainer.getWidth(),
							glContainer.getHeight(), translateDegree);

					int c1 = (int) (d.y / PhysicConstants.ViewerSettings.TEXTURE_PERCENT);

					c1 = (int) (c1 * PhysicConstants.ViewerSettings.MAX_CARD_SCREEN_PERCENT * scale);

					float cardRatio = centerCard.getCardDimensionX() / centerCard.getCardDimensionY();
					float renderRatio = glView.getWidth() / (float) glView.getHeight();

					// h is 90% of the view height, shrunk when the card is wider than the view's
					// ratio, scaled, and limited to the full view height when the texture height
					// c1 exceeds it.
					float h = glView.getHeight() * 0.9f;
					if (cardRatio > renderRatio) {
						h *= renderRatio * 0.9f / cardRatio;
					}
					h *= scale;

					if (c1 > glView.getHeight()) {
						h = glView.getHeight();
					}

					float rotation = (event.getRawY() - startY) / h * 180 * (rotationCoefficient / 100.0f);
					centerCard.setRotationX((degree + rotation) % 360.0f);
					break;
				}
				default:
					break;
				}

			}
			if (event.getAction() == MotionEvent.ACTION_UP && dragStarted) {
				dragStarted = false;
				longStart = 0;

				// sum of the measured speeds
				float avgSpeed = 0;
				// NaN or infinite samples, from zero elapsed milliseconds, are left out of the
				// sum.
				for (float a : speed) {
					if (Float.isNaN(a) || Float.isInfinite(a)) {
						continue;
					}
					avgSpeed += a;
				}
				// A tap on a multi-variant set, with no tap flip running and no horizontal lock,
				// moving less than 10 px on both axes within 300 ms, flips the card.
				if (set.getVariants() != 1) {
					if (animationMode != ANIMATION_MODE.TAP) {
						if (swipeMode == SWIPE_MODE.NOTHING
								|| swipeMode == SWIPE_MODE.VERTICAL
								|| swipeMode == SWIPE_MODE.MENU) {
							if (Math.abs(event.getRawX() - startX) < 10
									&& Math.abs(event.getRawY() - startY) < 10
									&& (System.currentTimeMillis() - startTime) < 300) {
								int[] pos = new int[2];
								glView.getLocationOnScreen(pos);
								int change = 1;
								// Taps in the upper half flip with change -1: with the view top at
								// 100 px and a height of 800, a tap at y=300 gives 200 < 400.
								if (startY - pos[1] < renderer.getHeight() / 2) {
									change = -1;
								}
								centerCard.setRotationX(centerCard.getRotationX() + change * 3);
								if (swipeMode == SWIPE_MODE.MENU) {
									swipeMode = SWIPE_MODE.NOTHING;
									wasSwipeMode = SWIPE_MODE.NOTHING;
									return true;
								}

								CombinedAnimation animation = new CombinedAnimation(centerCard,
										renderer.getHeight() * 0.8064516f / 2f,
										renderer.getHeight() * 0.8064516f / 2f,
										magnetForce,
										frictionForce, change * tapSpeed,
										vmax,
										postRotateBase, cornerC, maxRotationSpeed);
								animation.setAnimationListener(new AnimationListener() {

									@Override
									public void onAnimationStart() {
									}

									@Override
									public void onAnimationEnd() {
										animationMode = ANIMATION_MODE.NOTHING;
										view.post(new Runnable() {
											@Override
											public void run() {
												int activeSide = centerCard.getSector(centerCard.getRotationX());
												boolean sideHidden = false;
												if (activeSide <= 2) {
													if (def.isSide1Hidden()) {
														sideHidden = true;
													}
												} else {
													if (def.isSide2Hidden()) {
														sideHidden = true;
													}
												}
												// On the last card, showRepeatMenu is called once
												// the flip lands on sector 3 (or 1 when sides are
												// exchanged).
												if (set != null && getCurrentCardOrder() == set.size() - 1) {
													if (centerCard.getSector(centerCard.getRotationX()) == (!showAnotherSide() ? 3 : 1)) {
														showRepeatMenu();
													}
												}
												if (System.currentTimeMillis() - notificationBar.getTextChanged() > NOTIFICATION_TIMEOUT) {
													notificationBar.setText("");
												}
												if (autoSound || sideHidden) {
													layoutHelper.performSoundClick();
												}
												playbackHelper.onAnimationEnd();
											}
										});
									}
								});
								centerCard.add(animation);
								// Marking the flip as vertical lets a new touch-down catch this
								// animation.
								wasSwipeMode = SWIPE_MODE.VERTICAL;
								animationMode = ANIMATION_MODE.TAP;
								return true;
							}
						}
					}
				}

				// A release with no locked axis reuses the previous release's mode.
				if (swipeMode == SWIPE_MODE.NOTHING) {
					swipeMode = wasSwipeMode;
				}
				wasSwipeMode = swipeMode;
				switch (swipeMode) {
				case HORIZONTAL: {
					float cardDistance = this.cardDistance;
					// Percent moved: the first value is measured from the lock point, and since
					// its integer part is 0 for any drag shorter than the width, it is measured
					// again from the touch-down point; a 600 px drag in 1000 px gives 60%, above
					// 50, so change is 1.
					float percentChange = Math.abs(((event.getRawX() - startX))
							/ glContainer.getMeasuredWidth());
					if ((int) percentChange == 0) {
						percentChange = Math.abs(((event.getRawX() - touchX)) / glContainer.getMeasuredWidth());
					}
					percentChange *= 100;

					int change = percentChange > horizontalChange ? 1 : -1;
					// A flick faster than minGestureSpeed overrides the distance: a flick in the
					// drag direction gives change 1 and a reversing flick gives -1.
					float speedPerSample = avgSpeed / speed.length;
					if (Math.abs(speedPerSample) > minGestureSpeed) {
						change = (int) Math.signum(speedPerSample)
								* (int) Math.signum(event.getRawX() - startX);
					}
					boolean swipeLimit = change < 0;

					// With change 1, moveDirection has the sign of translateX. With no offset it
					// takes touchDirection, and the center is placed one unit that way.
					int moveDirection = change * (int) Math.signum(centerCard.getTranslateX());
					if (moveDirection == 0) {
						//small drag
						moveDirection = touchDirection;
						centerCard.setTranslateX(touchDirection);
					}
					// Remaining distance: dragged right toward the previous card, cardDistance -
					// t; dragged left, -(cardDistance + t). For cardDistance 2.2 and t=-0.8 this
					// is -1.4, ending the center at -2.2 with the right card at 0.
					float valueForTranslate;
					if (centerCard.getTranslateX() > 0 && moveDirection > 0) {
						valueForTranslate = cardDistance - centerCard.getTranslateX();
					} else {
						valueForTranslate = 0;
					}
					if (centerCard.getTranslateX() < 0 && moveDirection > 0) {
						valueForTranslate = -centerCard.getTranslateX();
					}
					if (centerCard.getTranslateX() > 0 && moveDirection < 0) {
						valueForTranslate = -centerCard.getTranslateX();
					}
					if (centerCard.getTranslateX() < 0 && moveDirection < 0) {
						valueForTranslate = -(cardDistance + centerCard.getTranslateX());
					}

					// The move completes only when not limited and the set has more than one card;
					// otherwise all three cards slide back by -translateX.
					if (!swipeLimit && set.size() != 1) {
						TranslateAnimation animation = new TranslateAnimation(centerCard, duration,
								valueForTranslate, 0f, 0f);
						final float distance = valueForTranslate;
						final int direction = moveDirection;
						animation.setAnimationListener(new AnimationListener() {

							@Override
							public void onAnimationStart() {

							}

							@Override
							public void onAnimationEnd() {
								animationMode = ANIMATION_MODE.NOTHING;
								centerCard.clear();
								leftCard.clear();
								rightCard.clear();
								wasSwipeMode = SWIPE_MODE.NOTHING;
								swipeMode = SWIPE_MODE.NOTHING;

								// A move to the right shows the previous card: leaving order 0
								// this way starts the timer with timerDirection -1, and the
								// references rotate so the old left card becomes the center.
								if (distance > 0 && direction > 0) {
									if (getCurrentCardOrder() == 0) {
										timer.reset();
										timerDirection = -1;
										timer.start();
									}

									shiftCurrentCard(false);
									NewCard20 c = leftCard;
									leftCard = rightCard;
									rightCard = centerCard;
									centerCard = c;
									
									CardTextureHelper ct = leftHelper;
									leftHelper = rightHelper;
									rightHelper = centerHelper;
									centerHelper = ct;
								}
								// A move to the left shows the next card, with the same rotation
								// as the next button.
								if (distance < 0 && direction < 0) {
									if (getCurrentCardOrder() == 0) {
										timer.reset();
										timerDirection = 1;
										timer.start();
									}
									shiftCurrentCard(true);
									NewCard20 c = leftCard;
									leftCard = centerCard;
									centerCard = rightCard;
									rightCard = c;
									
									CardTextureHelper ct = leftHelper;
									leftHelper = centerHelper;
									centerHelper = rightHelper;
									rightHelper = ct;
								}

								view.post(new Runnable() {

									@Override
									public void run() {
										if (System.currentTimeMillis() - notificationBar.getTextChanged() > NOTIFICATION_TIMEOUT) {
											notificationBar.setText("");
										}
										if (getCurrentCardOrder() == 0) {
											// A run ends at order 0 only when it returns in the
											// direction the timer started: forward with
											// timerDirection 1 or backward with -1.
											if (distance < 0 && direction < 0
													&& timerDirection == 1 || distance > 0
													&& direction > 0
													&& timerDirection == -1) {
												timer.pause();
												String resultText;
												if (timer.isEnabled()) {
													if (timer.getDuration() > 0) {
														resultText = String
																.format(context.getString(R.string.completed_in_time),
																		timer.getDuration() / (1000 * 60),
																		timer.getDuration() / 1000 % 60);
														if (def != null) {
															if (def.getLearningTime() > 0
																	&& def.getLearningTime() - timer.getDuration() > 1000) {
																resultText += " "
																		+ String.format(context.getString(R.string.completed_in_time_faster),
																				(def.getLearningTime() - timer.getDuration()) / 1000);
																saveProgress(true);
															}
															if (def.getLearningTime() == 0) {
																saveProgress(true);
															}
														}

														notificationBar.setText(resultText);
													}
												}
											}
										}
										updateSoundButton();
									}
								});

								int activeSide = centerCard.getSector(centerCard
										.getRotationX());
								boolean sideHidden = false;
								if (activeSide <= 2) {
									if (def.isSide1Hidden()) {
										sideHidden = true;
									}
								} else {
									if (def.isSide2Hidden()) {
										sideHidden = true;
									}
								}
								// -direction rebuilds only the neighbour that just came free: 1
								// (right side) after a forward move, -1 (left side) after a
								// backward one.
								setCardSidesNew(-direction);
								if (autoSound || sideHidden) {
									layoutHelper.performSoundClick();
								}
								playbackHelper.onAnimationEnd();
							}
						});
						animationMode = ANIMATION_MODE.HORIZONTAL;
						centerCard.add(animation);
						leftCard.add(new TranslateAnimation(leftCard, duration, valueForTranslate, 0f, 0f));
						rightCard.add(new TranslateAnimation(rightCard, duration, valueForTranslate, 0f, 0f));
					} else {
						valueForTranslate = -centerCard.getTranslateX();

						centerCard.add(new TranslateAnimation(centerCard, duration, valueForTranslate, 0f, 0f));
						leftCard.add(new TranslateAnimation(leftCard, duration, valueForTranslate, 0f, 0f));
						rightCard.add(new TranslateAnimation(rightCard, duration, valueForTranslate, 0f, 0f));
					}
					break;
				}
				case VERTICAL: {
					// For a fast enough release the measured speed is replaced by the time curve,
					// keeping its sign; a per-sample magnitude between vmin2 and vmin is then
					// raised to vmin, and vmin fills the animation's speed-limit argument.
					long t = System.currentTimeMillis() - startTime;
					double A = gestureA;
					float y = (float) (A * (1.0 - Math.exp(-(t * gestureB) / gestureC)));
					if (Math.abs(avgSpeed) >= vmin2) {
						avgSpeed = Math.signum(avgSpeed) * y;
					}
					gestureSpeedCoefficient = 1.0f;
					
					if (Math.abs(avgSpeed / speed.length * 1) < vmin * gestureSpeedCoefficient
							&& Math
							.abs(avgSpeed / speed.length * gestureSpeedCoefficient) >= vmin2 * gestureSpeedCoefficient) {
						avgSpeed = vmin * speed.length * Math.signum(avgSpeed);
					}
					CombinedAnimation animation = new CombinedAnimation(centerCard,
							renderer.getHeight() * 0.8064516f / 2f,
							renderer.getHeight() * 0.8064516f / 2f,
							magnetForce,
							frictionForce, (int) (avgSpeed / speed.length
									* gestureSpeedCoefficient), vmin,
									postRotateBase,
									cornerC, maxRotationSpeed);
					animation.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart() {
						}

						@Override
						public void onAnimationEnd() {
							animationMode = ANIMATION_MODE.NOTHING;
							view.post(new Runnable() {
								@Override
								public void run() {
									int activeSide = centerCard.getSector(centerCard.getRotationX());
									// side is 0 or 1, like startSide; sound is played only if the
									// flip ended on a different side than it started.
									int side = activeSide > 2 ? 1 : 0;
									boolean sideHidden = false;
									if (activeSide <= 2) {
										if (def.isSide1Hidden()) {
											sideHidden = true;
										}
									} else {
										if (def.isSide2Hidden()) {
											sideHidden = true;
										}
									}
									if (set != null && getCurrentCardOrder() == set.size() - 1) {
										if (centerCard.getSector(centerCard.getRotationX()) == (!showAnotherSide() ? 3 : 1)) {
											showRepeatMenu();
										}
									}
									if (System.currentTimeMillis() - notificationBar.getTextChanged() > NOTIFICATION_TIMEOUT) {
										notificationBar.setText("");
									}
									if (side != startSide) {
										if (autoSound || sideHidden) {
											layoutHelper.performSoundClick();
										}
									}
									playbackHelper.onAnimationEnd();
								}
							});
						}
					});
					animationMode = ANIMATION_MODE.MAGNET;
					centerCard.add(animation);
					// The speed buffer is cleared after a vertical release only.
					for (int i = 0; i < speed.length; i++) {
						speed[i] = 0;
					}
					break;
				}
				default:
					break;
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Card scale factor, kept between MIN/MAX_CARD_SCREEN_PERCENT and 3.7 by the pinch handler;
	 * saveProgress stores it per user.
	 */
	private float scale = PhysicConstants.ViewerSettings.CARD_SCREEN_PERCENT;

	private ScaleGesture scaleListener;

	private ScaleGestureDetector scaleGesture;

	private boolean scaleEnabled = true;
	private boolean useTimer;

	/**
	 * Maps a display order to a card index; without shuffle the two are the same.
	 */
	public int getCardIndexByOrder(int order) {
		if (shuffleIndexArray == null) {
			return order;
		} else {
			return shuffleIndexArray[order];
		}
	}
	public Card getCurrentCard() {
		return set.get(getCurrentCardIndex());
	}

	/**
	 * The current index lives on the definition, so it is saved with it and shared by everyone
	 * holding that definition.
	 */
	public int getCurrentCardIndex() {
		return def.getIndex();
	}
	
	private int getCurrentCardNeighbourIndex(boolean next) {
		return getCardIndexByOrder(getCurrentCardNeighbourOrder(next));
	}

	/**
	 * With shuffle the order is found by a linear search: for the array [2,0,1], index 0 is order
	 * 1. An index not in the array is logged and treated as order 0.
	 */
	public int getCurrentCardOrder() {
		if (shuffleIndexArray == null) {
			return getCurrentCardIndex();
		}
		for (int i = 0; i < shuffleIndexArray.length; i++) {
			if (shuffleIndexArray[i] == getCurrentCardIndex()) {
				return i;
			}
		}
		Log.e(LOG_TAG, "Unexpected card index: " + getCurrentCardIndex());
		return 0;
	}
	
	/**
	 * Wraps at both ends: with 5 cards, next from order 4 is 0 and previous from order 0 is 4.
	 */
	private int getCurrentCardNeighbourOrder(boolean next) {
		int order = getCurrentCardOrder();
		if (next) {
			return ++order % set.getCardsCount();
		} else {
			return order > 0 ? --order : (set.getCardsCount() - 1);
		}
	}
	
	private void setCurrentCardOrder(int newOrder) {
		def.setIndex(getCardIndexByOrder(newOrder));
	}
	
	private void shiftCurrentCard(boolean next) {
		setCurrentCardOrder(getCurrentCardNeighbourOrder(next));
	}
	
	private int[] shuffleIndexArray = null;
	
	public boolean isShuffleEnabled() {
		return shuffleIndexArray != null;
	}
	
	/**
	 * Each slot swaps with a strictly earlier slot (nextInt(i) excludes i), which gives a single
	 * cycle, so no card keeps its own position; for 3 cards the result is [1,2,0] or [2,0,1]. The
	 * viewer then restarts at order 0.
	 */
	private void setShuffleEnabled(boolean enable) {
		if (enable) {
			shuffleIndexArray = new int[def.getCardCount()];
			for (int i = 0; i < shuffleIndexArray.length; i++) {
				shuffleIndexArray[i] = i;
			}
			if (shuffleIndexArray.length > 1) {
				Random rand = new Random();
				for (int i = shuffleIndexArray.length - 1; i > 0; i--) {
					int r = rand.nextInt(i);
					int swap = shuffleIndexArray[r];
					shuffleIndexArray[r] = shuffleIndexArray[i];
					shuffleIndexArray[i] = swap;
				}
			}
		} else {
			shuffleIndexArray = null;
		}
		setCurrentCardOrder(0);
	}
	
	private CardTextureUpdater textureUpdater;

	private ViewerRepeatDialog dialog;
	private TorvavoShareDialog shareDialog;
	private TorvavoSpeech iSpeech;

	public void setCardSidesNew() {
		setCardSidesNew(0);
	}

	/**
	 * Rebuilds card textures around the current card: direction 0 rebuilds all three, 1 only the
	 * right neighbour and -1 only the left. It does nothing without a set or when another screen
	 * is current, and it keeps changingSides true while it works.
	 */
	private synchronized void setCardSidesNew(final int direction) {
		if (set == null) {
			return;
		}

		if (parent.getCurrentScreen() != this) {
			return;
		}

		boolean side1Hidden = this.def.isSide1Hidden();
		boolean side2Hidden = this.def.isSide2Hidden();
		this.leftHelper.setHidden(side1Hidden, side2Hidden);
        this.centerHelper.setHidden(side1Hidden, side2Hidden);
        this.rightHelper.setHidden(side1Hidden, side2Hidden);

		long time = System.currentTimeMillis();

		view.post(new Runnable() {

			@Override
			public void run() {
				updateSoundButton();
			}
		});

		// The bitmaps are recycled only when no change is already in progress.
		if (!changingSides) {
			for (Bitmap b : bitmaps) {
				b.recycle();
			}
			bitmaps.clear();
		}

		textureUpdater.clear();
		changingSides = true;

		centerCard.setTranslateX(0f);
		centerCard.setTranslateY(constDeltaY + 0f);
		
		centerHelper.updateEdge();
		leftHelper.updateEdge();
		rightHelper.updateEdge();
		
		
		if (direction == 0) {
			centerHelper.setIndex(getCurrentCardIndex());
			centerHelper.makeTextures();
		}
		// The new index and swap mode are saved before the neighbour textures are built.
		saveProgress();
			
		if (direction >= 0) {
			rightHelper.setIndex(getCurrentCardNeighbourIndex(true));
			time = System.currentTimeMillis();
			rightHelper.makeTextures();
			Logger.getInstance().write("rightHelper.makeTextures in " + (System.currentTimeMillis() - time) + " ms");
		}
		
		if (direction <= 0) {
			leftHelper.setIndex(getCurrentCardNeighbourIndex(false));
			leftHelper.makeTextures();
		}
		
		textureUpdater.reload();
		
		// a single card has no neighbours to show
		if (set.size() == 1) {
			// These cards get 100000 added, but onUpdateFinish removes only constDeltaY, so they
			// stay off the view.
			leftCard.setTranslateY(constDeltaY + 100000);
			rightCard.setTranslateY(constDeltaY + 100000);
		}

		// Direction 0 keeps the center's current side, while a card that just moved into the
		// center starts at its starting side.
		if (direction == 0) {
			centerCard.setRotationX(centerCard.getRotationX());
		} else {
			centerCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
		}
		leftCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
		rightCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);

		changingSides = false;
		time = System.currentTimeMillis() - time;
		Logger.getInstance()
				.write("Generate cards in " + time + " ms");
	}

	private ImageButton next2;

	/**
	 * Offers the paid slow-sound feature with its price. Buy, cancel and dismiss all reach
	 * onSoundSlowPurchase, and resetting lastDialogSlowManaged lets this dialog's first event be
	 * handled.
	 */
	private void onSoundSlowClicked() {
		CharSequence text = getString(
				R.string.paid_feat_velocity_text);
		CharSequence buy = String.format(Locale.getDefault(), getString(
				R.string.paid_feat_editor_button_buy),
				String.valueOf(TorvavoAppData.getInstance().getVelocityPrice()));
		lastDialogSlowManaged = null;
		AlertDialog dlg = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.paid_feat_header)
				.setMessage(text)
				.setPositiveButton(buy,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onSoundSlowPurchase(dialog, true);
							}
						})
				.setNeutralButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onSoundSlowPurchase(dialog, false);
							}
						})
				.create();
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				onSoundSlowPurchase(dialog, false);
			}
		});
		dlg.show();
	}

	private DialogInterface lastDialogSlowManaged = null;

	/**
	 * A button press is followed by the dialog's dismiss with the same dialog, so only the first
	 * call per dialog runs. The choice is reported through MonitorCommand on a worker thread, and
	 * a buy request shows a "feature under development" dialog.
	 */
	private void onSoundSlowPurchase(DialogInterface dialog, final boolean purchaseRequested) {
		if (lastDialogSlowManaged == dialog) {
			return;
		}
		lastDialogSlowManaged = dialog;
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					MonitorCommand.forVelocity(
							parent.getApi(),
							TorvavoAppData.getInstance().getVelocityPrice(),
							purchaseRequested
					).execute();
				} catch (TorvavoProvider.UnsupportedTorvavoClient e) {
				}
			}
		}).start();

		if (!purchaseRequested) {
			return;
		}

		CharSequence text = getString(
				R.string.feat_under_dev_velocity_text);
		AlertDialog dlg = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.feat_under_dev_editor_header).setMessage(text)
				.setPositiveButton(R.string.ok, null)
				.create();
		dlg.show();
	}

	@Override
	public void onConfigurationChanged() {
		BUTTONS_WIDTH = navigationBar.getDefaultButton().getWidth();

		renderer.updatePerspective();
		
		textureUpdater.onConfigurationChanged();
		calculateDimensions();
	}

	/**
	 * Recomputes cardDistance from the configured card size, the container size and the scale; the
	 * value used is width*1.1*TEXTURE_PERCENT/textureScale when more than a tenth of the width is
	 * free around the card, and a smaller formula otherwise. It then fits the card ratio into the
	 * container.
	 */
	private void calculateDimensions() {
		int w = Integer.parseInt(Configurator.getInstance().getConfig("cardWidth"));
		int h = Integer.parseInt(Configurator.getInstance().getConfig("cardHeight"));
		int width = glContainer.getWidth();
		int height = glContainer.getHeight();
		float degree = (float) w / h;

		float screenDegree = (float) width / height;

		Point d = CardDimensionsUtil.getCardDimensions(width, height, degree);
		cardDistance = (float)w / scale;
		cardDistance = width / PhysicConstants.ViewerSettings.MAX_CARD_SCREEN_PERCENT + w / 2;
		float percentChange = degree/screenDegree;

		if (scale <= 1.0f) {
			if (percentChange < 1) {
				percentChange = 1;
			}
			cardDistance = (float)w * 1.1f / scale * percentChange;
		} else {
			cardDistance = (float)w * 1.1f * percentChange;
		}
		
		int xI = (int) (d.x / PhysicConstants.ViewerSettings.TEXTURE_PERCENT);

		xI = (int) (xI * PhysicConstants.ViewerSettings.MAX_CARD_SCREEN_PERCENT * scale);
		float textureScale = (float) d.x / (float)w;

		int free = width - xI;
		int nonFree = xI;

		cardDistance = PhysicConstants.ViewerSettings.TEXTURE_PERCENT * ((float)(nonFree + free))
				/ (PhysicConstants.ViewerSettings.MAX_CARD_SCREEN_PERCENT * scale);
		if (free > width / 10) {
			cardDistance = (nonFree + free) * 1.1f * PhysicConstants.ViewerSettings.TEXTURE_PERCENT / textureScale;
		} else {
			cardDistance = (float)w * scale
					+ (width) * 0.1f * PhysicConstants.ViewerSettings.TEXTURE_PERCENT / textureScale * 1.1f;
		}
		// A zero size becomes 50 only for the fit below; cardDistance has already been computed
		// from the real values.
		if (width == 0) {
			width = 50;
		}
		if (height == 0) {
			height = 50;
		}

		// For a 1000x600 container and a card ratio of 0.75, the height limits the fit: 600 and
		// 450, rounded down to multiples of 16, give 592 and 448.
		if (degree > screenDegree) {
			dimensionX = width;
			dimensionY = (int) (width / degree);
		} else {
			dimensionY = height;
			dimensionX = (int) (degree * height);
		}
		
		dimensionX = (dimensionX / 16) * 16;
		dimensionY = (dimensionY / 16) * 16;
	}
	
	/**
	 * Frees the textures and bitmaps and unregisters the receiver registered in onInitScreen.
	 */
	@Override
	public void onDestroyScreen() {
		textureUpdater.onDestroy();
		leftHelper.onDestroy();
		rightHelper.onDestroy();
		centerHelper.onDestroy();
		for (Bitmap b : bitmaps) {
			b.recycle();
		}
		bitmaps.clear();
        context.unregisterReceiver(setUpdatedReceiver);
	}

	/**
	 * Opens a definition at a given card: the card size is checked and the viewer opened, shuffle
	 * is turned off (which moves to order 0), then the index is set to startPosition and the
	 * viewer is opened again so it shows that card.
	 */
	public static void showSet(CardSetDefinition def, int startPosition) {
		SetViewer viewer = (SetViewer) TorvavoFlashcards.getSwitcher().getScreen("viewer");
		viewer.showSet(def, false);
		viewer.setShuffleEnabled(false);
		def.setIndex(startPosition);
		viewer.reload();
	}

	/**
	 * Compares the set's card ratio, in hundredths, with the configured one. A difference above 5
	 * (0.05) replaces the configured size with the larger of the two display-orientation fits and
	 * reallocates texture memory before switching to the viewer. For a 3.0x2.0 card, w=300, h=200
	 * and degree=150.
	 */
	private void showSet(CardSetDefinition def, boolean makeset) {
		if (makeset) {
			parent.setProgressDialogVisible(true);
		}
		boolean updateCardSize = false;
		CardSetManagerNoZip man = new CardSetManagerNoZip(context, def);
		if (man.isSetExists()) {
			CardSet set = man.getCardSet();
			int w = (int) (set.getCardWidth() * 100);
			int h = (int) (set.getCardHeight() * 100);
			int degree = (int) ((float) w / h * 100);
			if (Math.abs(degree - (int) ((float) Integer.parseInt(Configurator
					.getInstance().getConfig("cardWidth")) / Integer
					.parseInt(Configurator.getInstance().getConfig("cardHeight")) * 100)) > 5) {
				Configurator.getInstance().setInitialConfig("cardWidth", "" + w);
				Configurator.getInstance().setInitialConfig("cardHeight", "" + h);
				updateCardSize = true;
			}
		}
		if (updateCardSize) {
			int w = Integer.parseInt(Configurator.getInstance().getConfig("cardWidth"));
			int h = Integer.parseInt(Configurator.getInstance().getConfig("cardHeight"));
			int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
			int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
			float degree = (float) w / h;
			
			Point d0 = CardDimensionsUtil.getCardDimensions(width, height, degree);
			Point d90 = CardDimensionsUtil.getCardDimensions(height, width, degree);
			// The portrait and landscape fits are compared by area, and the larger one is kept.
			if (d0.x * d0.y > d90.x * d90.y) {
				d90 = d0;
			}

			Configurator.getInstance().setInitialConfig("cardWidth", "" + d90.x);
			Configurator.getInstance().setInitialConfig("cardHeight", "" + d90.y);

			CardTextureUpdaterMemory.free();
			CardTextureUpdaterMemory.getInstance(context, textureUpdater);
		}
		parent.setScreen("viewer", def);
	}

    /**
     * Runs after repeat or shuffle has rebuilt the textures: the cards are set to their starting
     * side, constDeltaY is taken back off each card, and the listener is removed so later reloads
     * do not call this again.
     */
    @Override
	public void onUpdateFinish() {
		centerCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
		leftCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
		rightCard.setRotationX((showAnotherSide() ? 180 : 0) + 90);
		centerCard.setTranslateY(-constDeltaY + centerCard.getTranslateY());
		leftCard.setTranslateY(-constDeltaY + leftCard.getTranslateY());
		rightCard.setTranslateY(-constDeltaY + rightCard.getTranslateY());
		textureUpdater.setListener(null);
		constDeltaY = 0f;
	}

	@Override
	protected void onPauseScreen() {

	}

	/**
	 * Applies one viewer setting by key. Several keys also write static PhysicConstants or
	 * NewCard20 fields, so they reach every user of those classes, and a value of the wrong boxed
	 * type throws ClassCastException.
	 */
	@Override
	public void onSettingsChanged(String key, Object value) {
		if ("radius".equals(key)) {
			centerCard.setRadius((Float) value);
			leftCard.setRadius((Float) value);
			rightCard.setRadius((Float) value);
		}
		if ("wide".equals(key)) {
			float wide = (Float) value;
			// The value is stored inverted, and 0 is ignored because 1/0 is not a usable width:
			// 2.0 becomes 0.5.
			if (wide != 0) {
				wide = 1 / wide;
				NewCard20.WIDE = wide;
				centerCard.setWide(wide);
				leftCard.setWide(wide);
				rightCard.setWide(wide);
				NewCard20.WIDE = wide;
			}
		}
		// Only one key of this else-if chain can match; the separate if blocks after it are
		// checked independently.
		if ("speed".equals(key)) {
			gestureSpeedCoefficient = (Float) value;
		}
		else if ("maxRotationSpeed".equals(key)) {
			maxRotationSpeed = (Float) value;
		}
		else if ("friction".equals(key)) {
			frictionForce = (Float) value;
		}
		else if ("magnet".equals(key)) {
			magnetForce = (Float) value;
		}
		else if ("vmax".equals(key)) {
			vmax = (Float) value;
		}
		else if ("vmin1".equals(key)) {
			vmin = (Float) value;
		}
		else if ("vmin2".equals(key)) {
			vmin2 = (Float) value;
		}
		else if ("verticalA".equals(key)) {
			gestureA = (Integer) value;
		}
		else if ("verticalB".equals(key)) {
			gestureB = (Integer) value;
		}
		else if ("verticalC".equals(key)) {
			gestureC = (Integer) value;
		}
		else if ("rotation".equals(key)) {
			rotationCoefficient = (Float) value;
		}
		else if ("smooth".equals(key)) {
			cornerSmooth = (Integer) value;
			centerCard.setCornerSmooth(cornerSmooth);
			leftCard.setCornerSmooth(cornerSmooth);
			rightCard.setCornerSmooth(cornerSmooth);
		}
		else if ("rendering".equals(key)) {
			changeForRender = (Float) value;
			centerCard.setRenderCoefficient(changeForRender);
			leftCard.setRenderCoefficient(changeForRender);
			rightCard.setRenderCoefficient(changeForRender);
		}
		else if ("base".equals(key)) {
			postRotateBase = (Float) value;
		}
		else if ("cornerC".equals(key)) {
			cornerC = (Integer) value;
		}

        if ("light".equals(key)) {
            float light = (Float) value;
            // Light is inverted against 1.01, so a setting of 0.86 gives 0.15.
            light = 1.01f - light;
            renderer.setLightIntesivity(light);
        }

		if ("tapSpeed".equals(key)) {
			tapSpeed = (Integer) value;
		}
		if ("gestureLimit".equals(key)) {
			gestureLimit = (Integer) value;
		}
		if ("horizontalChange".equals(key)) {
			horizontalChange = (Integer) value;
		}
		if ("minGestureSpeed".equals(key)) {
			minGestureSpeed = (Float) value;
		}
		if ("duration".equals(key)) {
			duration = (Integer) value;
		}
		if ("postRotation".equals(key)) {
		}
		if ("smoothTexture".equals(key)) {
		}
		if ("zCoeff".equals(key)) {
			PhysicConstants.ViewerSettings.Z_PERSPECTIVE = (Float) value;
			renderer.setPerspectiveCoeff((Float) value);
		}
		if ("cardPercent".equals(key)) {
			PhysicConstants.ViewerSettings.CARD_SCREEN_PERCENT = (Float) value;
			scale = PhysicConstants.ViewerSettings.CARD_SCREEN_PERCENT;
			centerCard.setScaleFactor(scale);
			rightCard.setScaleFactor(scale);
			leftCard.setScaleFactor(scale);
		}
		// After the texture percent changes, the configured card size becomes 1000x1; its ratio
		// then differs from any set's, so the next reinitTextures or showSet resizes it.
		if ("texturePercent".equals(key)) {
			PhysicConstants.ViewerSettings.TEXTURE_PERCENT = (Float) value;
			CardDimensionsUtil.TEXTURE_PERCENT = (Float) value;
			Configurator.getInstance().setInitialConfig("cardWidth", "1000");
			Configurator.getInstance().setInitialConfig("cardHeight", "1");
		}
		if ("minCardPercent".equals(key)) {
			PhysicConstants.ViewerSettings.MIN_CARD_SCREEN_PERCENT = (Float) value;
		}
		if ("maxCardPercent".equals(key)) {
			PhysicConstants.ViewerSettings.MAX_CARD_SCREEN_PERCENT = (Float) value;
		}

        if ("constAtt".equals(key)) {
            this.constAtt = (Float) value;
            this.renderer.setLightAtt(constAtt, linearAtt, quadraticAtt);
        }

        if ("linearAtt".equals(key)) {
            this.linearAtt = (Float) value;
            this.renderer.setLightAtt(constAtt, linearAtt, quadraticAtt);
        }

        if ("quadraticAtt".equals(key)) {
            this.quadraticAtt = (Float) value;
            this.renderer.setLightAtt(constAtt, linearAtt, quadraticAtt);
        }

	}

	/**
	 * The navigation bar stays hidden; back and settings are handled by the viewer layout's own
	 * buttons.
	 */
	@Override
	public void onInitNavigationBar() {

		navigationBar.getView().setVisibility(View.GONE);

		navigationBar.getDefaultButton().setText(R.string.library);
		navigationBar.getBackIcon().setVisibility(View.VISIBLE);
		navigationBar.getBackIcon().setClickable(false);
		navigationBar.getDefaultButton().setClickable(false);

		// Back: clears the share status, pauses the GL view, clears the opened set, returns to the
		// previous screen, broadcasts a force check that shows errors, and closes the set manager.
		layoutHelper.setOnBackClicked(new OnClickListener() {

			@Override
			public void onClick(View v) {
				longStart = 0;
				if (set != null) {
					torvavoMgr.clearShareStatus(set.getIdLong());
				}
				glView.onPause();
				torvavoMgr.setOpened(0L);
				parent.setScreen(prevScreen, this);
				layoutHelper.setSoundVisible(false);
				Intent commandIntent = new Intent("TorvavoForceCheck");
				commandIntent.putExtra("showError", true);
				context.sendBroadcast(commandIntent);
				noZipManager.closeCardSet();
			}
		});

		layoutHelper.setOnSettingsClicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				longStart = 0;
				Intent settingsActivity = TorvavoViewerPreferencesActivity.createStartIntent(context,
						TorvavoAppData.getInstance().getUser());
				((Activity)context).startActivityForResult(settingsActivity, VIEWER_SETTINGS_CODE);
			}
		});

		layoutHelper.setUnusedClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				longStart = 0;
			}
		});

	}

	/**
	 * Moves the layout to the new orientation; the neighbours are parked at ±10000 until onUpdate,
	 * a pinch or a surface change places them again.
	 */
	@Override
	protected void relayout(boolean toLandscape) {
		notificationBar.setLandscape(toLandscape);

		layoutHelper.relayout(toLandscape, ScreenSwitcher.isTablet());

		if (torvavoMgr != null) {
			layoutHelper.setPlaybackEnabled(torvavoMgr.isAutoPlayback());
		} else {
			layoutHelper.setPlaybackEnabled(false);
		}

		// Phones in landscape put the counter on three lines; everything else uses one line.
		lineSeparator = toLandscape && !ScreenSwitcher.isTablet() ? "\n" : " ";
		if (set != null) {
			layoutHelper.setCardNumber(getCurrentCardOrder() + 1 + lineSeparator + context.getString(R.string.of) + lineSeparator + set.size());
		}

		BUTTONS_WIDTH = navigationBar.getDefaultButton().getWidth();

		view.forceLayout();

		view.postInvalidate();

		centerCard.setTranslateX(0f);
		leftCard.setTranslateX(-10000f);
		rightCard.setTranslateX(10000f);
	}


	private void reload() {
		showSet(def, false);
	}

	/**
	 * SCALING_TIMEOUT blocks touches after a pinch; NOTIFICATION_TIMEOUT is how long a new
	 * notification text survives clearing by animations.
	 */
	private static final long SCALING_TIMEOUT = 300L;
	private static final long NOTIFICATION_TIMEOUT = 500L;

	/**
	 * onUpdate(null) and the GL resume run after the current layout pass, and the slow-sound
	 * button shows only when a price is set.
	 */
	@Override
	public void onResume() {
		Log.d("Viewer", "OnResume");
		super.onResume();
		view.post(new Runnable() {

			@Override
			public void run() {
				Logger.getInstance().write("GLView onResume view.post");
				onUpdate(null);
				glView.onResume();
				glView.setVisibility(View.VISIBLE);
				updateScreenBlocking();
			}
		});
		layoutHelper.setSoundSlowVisible(TorvavoAppData.getInstance().getVelocityPrice() > 0);
	}

	@Override
	public void onPause() {
		Log.d("Viewer", "OnPause");
		super.onPause();
		glView.onPause();
		glView.setVisibility(View.INVISIBLE);
		saveProgress();
		updateScreenBlocking();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("Viewer", "OnDestroy");
	}
	
	/**
	 * Releases what depends on the GL context (renderer contents, backgrounds, bitmaps), saves
	 * progress and resets the timer, which ends any run in progress.
	 */
	@Override
	protected void onPauseGL() {
		Log.d("Viewer", "OnPauseGL");
		renderer.clear();
		textureUpdater.freeBackgrounds();
		for (Bitmap b : bitmaps) {
			b.recycle();
		}
		bitmaps.clear();
		saveProgress();
		glView.onPause();
		glView.setVisibility(View.INVISIBLE);
		timer.reset();
	}

	private void saveProgress() {
		saveProgress(false);
	}

	/**
	 * Saves the per-user scale, then, while holding the manager's favourite sets, writes swap
	 * mode, opened version, share status and, when asked, the learning time to the stored
	 * definition. If the set is not among the stored definitions, the method returns before
	 * postSave.
	 */
	private void saveProgress(boolean progress) {
		if (set == null) {
			return;
		}
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// The manager is read again for the current preference user, replacing the one held in the
		// field.
		torvavoMgr = TorvavoCardSetManager.getManager(context,
				prefs.getString("torvavoUser", "empty"));
		prefs.edit()
				.putFloat(prefs.getString("torvavoUser", "empty") + "_scale",
						scale).commit();
		synchronized (torvavoMgr.getFavSets()) {
			CardSetDefinition tags = torvavoMgr.get(set.getIdLong());
			if (tags == null) {
				return;
			}
			def.setSwapMode(isSwapMode);
			def.setOpenedVersion(set.getUserModifiedDate().getTime());
			if (progress) {
				tags.setLearningTime(timer.getDuration());
				def.setLearningTime(timer.getDuration());
			}
			torvavoMgr.setShareStatus(tags.getId(), notificationBar.saveToJSON());
		}
		torvavoMgr.postSave();
	}

	/**
	 * Only the progress flag reaches the layout; status is not used.
	 */
	public void setStatus(final String status, final boolean shareProgress) {
		layoutHelper.setShareProgress(shareProgress);
	}

	@Override
	public void onBackPressed() {
		if (set != null) {
			torvavoMgr.clearShareStatus(set.getIdLong());
		}
		if (noZipManager != null) {
				noZipManager.closeCardSet();
		}
		timer.reset();
		layoutHelper.setSoundVisible(false);
		playbackHelper.stop();
		super.onBackPressed();
		Intent commandIntent = new Intent("TorvavoForceCheck");
		commandIntent.putExtra("showError", true);
		context.sendBroadcast(commandIntent);
	}
	
	private void setSoundProgress(boolean visible) {
		layoutHelper.setSoundProgress(visible);
	}
	
	/**
	 * The screen stays on only while auto playback is enabled and running.
	 */
	private void updateScreenBlocking() {
		if (torvavoMgr.isAutoPlayback() && playbackHelper.isPlayback()) {
			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getActivity().getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	/**
	 * Chooses the variant for the visible side (the right one above sector 2, index 0 for
	 * one-variant sets), shows download progress while its sound is not yet stored, and sets the
	 * sound button's visibility. The counter is refreshed as well.
	 */
	private void updateSoundButton() {
		int left = (set.getVariants() / 2) - 1;
		int right = left + 1;
		int sound = left;
		if (centerCard.getSector(centerCard.getRotationX()) > 2) {
			sound = right;
		}
		int other = sound == left ? right : left;
		if (set.getVariants() == 1) {
			sound = (set.getVariants() / 2);
			sound += 0;
			other = sound;
		}

		boolean soundEnabled = !(Compare.stringIsEmpty(getCurrentCard().getText(sound))
				&& Compare.stringIsEmpty(getCurrentCard().getText(other)));
		// Sound counts as usable when either side has text and not both sides have bitrate "0".
		soundEnabled &= !("0".equals(set.getVariantInfo(sound).bitrate) && "0".equals(set.getVariantInfo(other).bitrate));
		layoutHelper.setSoundEnabled(true);

		layoutHelper.setCardNumber(getCurrentCardOrder() + 1 + lineSeparator + context.getString(R.string.of) + lineSeparator + set.size());

		boolean download = false;
		// The chosen side is checked for download unless it has no text or bitrate "0", in which
		// case the other side's sound is checked.
		if (soundEnabled) {
			if (!Compare.stringIsEmpty(getCurrentCard().getText(sound))
					&& !"0".equals(set.getVariantInfo(sound).bitrate)) {
				download = !noZipManager.hasSound(getCurrentCard(), sound);
				setSoundProgress(download);
			} else {
				download = !noZipManager.hasSound(getCurrentCard(), other);
				setSoundProgress(download);
			}
		}
		boolean soundVisible;
		// Without a download in progress, the button shows when a sound is named; with no sound
		// named it shows only when either side has text with a bitrate other than "0".
		if (!download) {
			boolean hasText = !Compare.stringIsEmpty(getCurrentCard().getText(sound))
					&& !"0".equals(set.getVariantInfo(sound).bitrate)
					|| !Compare.stringIsEmpty(getCurrentCard().getText(other))
					&& !"0".equals(set.getVariantInfo(other).bitrate);
			soundVisible = true;
			if (Compare.stringIsEmpty(getCurrentCard().getSound(sound))
					&& Compare.stringIsEmpty(getCurrentCard().getSound(other))) {
				soundVisible = hasText;
			}
		} else {
			soundVisible = false;
		}
		layoutHelper.setSoundVisible(soundVisible);

		// A hidden sound button during auto sound is reported to the playback helper as a finished
		// sound.
		if (!soundVisible && autoSound) {
			playbackHelper.onSoundStop();
		}
	}

	@Override
	protected void cancelDialogs() {
		if (shareDialog != null) {
			shareDialog.cancel();
		}
		if (dialog != null) {
			dialog.cancel();
		}
	}

	/**
	 * The two flags act as XOR: with swap off and the set not exchanging sides this is false;
	 * turning on either flag makes it true, and turning on both makes it false again.
	 */
	public boolean showAnotherSide() {
		return isSwapMode != set.trainersShouldExchangeSides();
	}
	
	/**
	 * Builds the share dialog with a learn link on the server for this definition; an open share
	 * dialog is given the new one through setProxy. The share status is saved before the dialog
	 * opens, and cancel refreshes the library row.
	 */
	public void shareSet(final CardSetDefinition def, final OnDismissListener handler) {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		torvavoMgr = TorvavoCardSetManager.getManager(context,
				prefs.getString("torvavoUser", "empty"));
		boolean isAdmin = Logger.isDebugUser(torvavoMgr.getNormalUser());
		final TorvavoShareDialog sd = new TorvavoShareDialog(
			new ShareCardSetData(
				def.getTitle(),
				def.getType(),
				TorvavoApi.getServerBaseUrl() + "/learn?id=" + def.getId(),
				textureUpdater.getBGTexture(),
				def.getId(),
				def.getTextID()
			), context, parent, this, notificationBar, isAdmin
		);
		sd.setOnCancel(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				parent.rowChanged(def.getId());
			}
		});
		if (shareDialog != null) {
			shareDialog.setProxy(sd);
		}
		torvavoMgr.setShareStatus(def.getId(), notificationBar.saveToJSON());
		notificationBar.setText("");
		sd.show(handler);
		shareDialog = sd;
	}

	/**
	 * A touch-down schedules a check after 1.5 long-press timeouts (750 ms for a 500 ms timeout).
	 * The check acts only if no up or cancel arrived, no swipe locked and longStart is unchanged:
	 * a press outside the card re-lays out the phone layout, and a press on it copies the shown
	 * side's text.
	 */
	private void handleLongTouch(MotionEvent event) {
		if (parent.getCurrentScreen() != this) {
			return;
		}

		if (event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_UP) {
			longIntercepted = true;
			return;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			longIntercepted = false;
			longStart = System.currentTimeMillis();
			final long longStarted = longStart;
			final float startX = event.getRawX();
			final float startY = event.getRawY();
			view.postDelayed(new Runnable() {

				@Override
				public void run() {

					if (longIntercepted) {
						Log.d("LONG", "intercepted");
						return;
					}
					Log.d("LONG", "long touch delayed");
					boolean x = false;
					boolean y = false;

					// check whether the touch is outside the card
					float translateDegree = centerCard.getCardDimensionX()
							/ centerCard.getCardDimensionY();
					float screenDegree = (float) glView.getWidth()
							/ glView.getHeight();

					float h = glView.getHeight() * 0.9f;
					if (translateDegree > screenDegree) {
						h *= screenDegree * 0.9f / translateDegree;

					}
					h *= scale;
					float w = translateDegree * h;

					int[] pos = new int[2];
					glView.getLocationOnScreen(pos);

					if (startY - pos[1] < (renderer.getHeight() / 2 - h / 2)
							|| startY - pos[1] > (renderer.getHeight() / 2 + h / 2)) {
						y = true;
					}
					if (startX - pos[0] < (renderer.getWidth() / 2 - w / 2)
							|| startX - pos[0] > (renderer.getWidth() / 2 + w / 2)) {
						x = true;
					}

					if (swipeMode == SWIPE_MODE.NOTHING
							&& longStart == longStarted) {
						if (x || y) {
							if (!ScreenSwitcher.isTablet()) {
								layoutHelper.relayout();
								layoutHelper.setPlaybackEnabled(torvavoMgr.isAutoPlayback());
							}
						} else {
							int left = (set.getVariants() / 2) - 1;
							int right = left + 1;
							int sound = left;
							// Sector 2 already counts as the right variant here, while the sound
							// button switches only above 2.
							if (centerCard.getSector(centerCard.getRotationX()) >= 2) {
								sound = right;
							}
							String text = getCurrentCard().getText(sound);
							Utils.copyToClipboard(context, text);
							notificationBar.setText(context.getString(R.string.copied));
						}
					}
				}
			}, ViewConfiguration.getLongPressTimeout() * 3 / 2);
			return;
		}

	}


	/**
	 * Receives key events from an Observable while this screen is current: headset hook and media
	 * next act as the next button, and media play acts as the sound button.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (!(data instanceof KeyEvent)) {
			return;
		}
		if (parent.getCurrentScreen() != this) {
			return;
		}
		int key = ((KeyEvent) data).getKeyCode();
		switch (key) {
			case KeyEvent.KEYCODE_HEADSETHOOK:
			case KeyEvent.KEYCODE_MEDIA_NEXT:
				layoutHelper.performNextClick();
				break;
			case KeyEvent.KEYCODE_MEDIA_PLAY:
				layoutHelper.performSoundClick();
				break;
		}
	}

    /**
     * Re-reads playback, auto-sound and timer preferences after the settings activity returns,
     * updates the related hints, and resets the timer.
     */
    public void handleActivityResult(int requestCode, int resultCode) {
		switch (requestCode) {
			case VIEWER_SETTINGS_CODE:
				layoutHelper.setPlaybackEnabled(torvavoMgr.isAutoPlayback());
				playbackHelper.setPlaybackDelay(torvavoMgr.getPlaybackDelay());
				layoutHelper.setPlaybackState(false);
				autoSound = torvavoMgr.isAutoSound();
				layoutHelper.setSoundIconVisible(autoSound ? View.VISIBLE
						: View.GONE);
				if (torvavoMgr.isAutoPlayback()) {
					notificationBar.setText(context
							.getString(R.string.playbackHint));
				} else {
					if (context.getString(R.string.playbackHint).equals(
							notificationBar.getText())) {
						notificationBar.setText("");
					}
				}
				useTimer = torvavoMgr.isUseTimer();
				if (torvavoMgr.isUseTimer()) {
					layoutHelper.setTimerVisible(View.VISIBLE);
					if (getCurrentCardOrder() > 0) {
						notificationBar.setText(context
								.getString(R.string.hint_stopwatch));
						wizard.showTimerHint();
					}
				} else {
					layoutHelper.setTimerVisible(View.GONE);
				}
				timer.setEnabled(torvavoMgr.isUseTimer());
				timer.reset();
				break;
		}
    }

	/**
	 * A loaded card refreshes the sound button when its index equals the current order or it is
	 * the same object as the current card, and lets auto playback continue.
	 */
	@Override
	public void onCardLoaded(final Card card, int index) {
		if (index == getCurrentCardOrder() || card == getCurrentCard()) {
			view.post(new Runnable() {
				@Override
				public void run() {
					updateSoundButton();
					if (playbackHelper.isPlayback()) {
						Logger.getInstance().write("OnCardLoaded playback");
						playbackHelper.onAnimationEnd();
					}
				}
			});
		}
	}

	@Override
	public void onSoundLoad(byte[] soundData, Card card, int side) {
	}

	@Override
	public void onImageLoad(Bitmap bitmap, String url) {
	}

	@Override
	public boolean onCardError(Card card, int index, int reason) {
		return false;
	}

    /**
     * Same ratio check as showSet, run after a download when the set becomes available; on a
     * change it also reloads texture sizes and gives every card the center card's radius.
     */
    private void reinitTextures() {
		Log.d("Textures", "reinitTextures");
        if (set == null) {
			Log.d("Textures", "reinitTextures skip set==null");
            return;
        }
        boolean updateCardSize = false;
        int w = (int) (set.getCardWidth() * 100);
        int h = (int) (set.getCardHeight() * 100);
        int degree = (int) ((float) w / h * 100);
        if (Math.abs(degree - (int) ((float) Integer.parseInt(Configurator
                .getInstance().getConfig("cardWidth")) / Integer
                .parseInt(Configurator.getInstance().getConfig("cardHeight")) * 100)) > 5) {
            Configurator.getInstance().setInitialConfig("cardWidth", "" + w);
            Configurator.getInstance().setInitialConfig("cardHeight", "" + h);
            updateCardSize = true;
        }

        if (updateCardSize) {
			Log.d("Textures", "reinitTextures change size");
            int w1 = Integer.parseInt(Configurator.getInstance().getConfig("cardWidth"));
            int h1 = Integer.parseInt(Configurator.getInstance().getConfig("cardHeight"));
            int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
            int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
            float d = (float) w1 / h1;

            Point d0 = CardDimensionsUtil.getCardDimensions(width, height, d);
            Point d90 = CardDimensionsUtil.getCardDimensions(height, width, d);
            if (d0.x * d0.y > d90.x * d90.y) {
                d90 = d0;
            }

            Configurator.getInstance().setInitialConfig("cardWidth", "" + d90.x);
            Configurator.getInstance().setInitialConfig("cardHeight", "" + d90.y);

            CardTextureUpdaterMemory.free();
            CardTextureUpdaterMemory.getInstance(context, textureUpdater);

            textureUpdater.reloadSizes();
            centerCard.setRadius(centerCard.getRadius());
            leftCard.setRadius(centerCard.getRadius());
            rightCard.setRadius(centerCard.getRadius());
        } else {
			Log.d("Textures", "reinitTextures skip sizes");
		}
    }

	/**
	 * Card loading continues only while the viewer is the current screen.
	 */
	@Override
	public boolean needContinue() {
		return parent.getCurrentScreen() == this;
	}

    @Override
    public void onUnsupportedClient() {
        Intent updateClient = new Intent("TorvavoUnsupportedClient");
        context.sendBroadcast(updateClient);
    }

	/**
	 * Pinch zoom: the span change is scaled by 5 over the view height, so in a 1000 px view +40 px
	 * multiplies scale by 1.2 and -40 px divides it by 1.2. The result is limited to
	 * MIN/MAX_CARD_SCREEN_PERCENT..3.7, and distances are recomputed.
	 */
	private class ScaleGesture implements OnScaleGestureListener {
		
		private boolean scaling = false;
		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			longStart = 0;
			scaling = false;
			scaleFinished = System.currentTimeMillis();
		}
	
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			longStart = 0;
			if (!scaleEnabled) {
				return false;
			}
			scaling = true;
			return true;
		}
	
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			longStart = 0;
			if (!scaleEnabled) {
				return false;
			}
			double delta = 2.5d * 2 * (detector.getCurrentSpan() - detector.getPreviousSpan()) / glView.getHeight();
			int direction = delta > 0 ? 1 : -1;
			if (delta == 0) {
				direction = 0;
			}
			switch (direction) {
				case 1:
					scale *= (1 + delta);
					break;
				case -1:
					scale /= (1 - delta);
					break;
			}
			scale = (float) (scale > 3.7d ? 3.7d : scale);
			scale = (scale < PhysicConstants.ViewerSettings.MIN_CARD_SCREEN_PERCENT / PhysicConstants.ViewerSettings.MAX_CARD_SCREEN_PERCENT
					? PhysicConstants.ViewerSettings.MIN_CARD_SCREEN_PERCENT / PhysicConstants.ViewerSettings.MAX_CARD_SCREEN_PERCENT : scale);
			centerCard.setScaleFactor(scale);
			rightCard.setScaleFactor(scale);
			leftCard.setScaleFactor(scale);
			calculateDimensions();
			centerCard.setTranslateX(0f);
			leftCard.setTranslateX(-cardDistance);
			rightCard.setTranslateX(cardDistance);
			scaling = true;
			return true;
		}
	
		/**
		 * True from the start of a pinch until onScaleEnd; onTouch swallows events meanwhile.
		 */
		public boolean isScaling() {
			return scaling;
		}

	}
	
	private void showRepeatMenu() {
	}

}
