/*
 * Shared base for the trainer screens. onCreate first calls the subclass hooks onSetContentView
 * and findNavigation, and wires the toolbar to back, the restart menu, the hint and the task
 * alert. It then reads the cardset id and user login from the intent extras and observes a
 * CardsetViewModel. The first non-null cardset starts a run through trainerRestart, which resets
 * the start time, mistake count and ignore reasons, and then onLoaded shows the task and maybe a
 * banner. navigateTrainerResults hands those run values to the results screen, and sounds go
 * through MediaManager subject to the user's mute setting.
 */
package com.torvavo.flashcards.screens.trainers;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.dialog.DialogFragment;
import com.torvavo.flashcards.model.MediaManager;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.view_model.CardsetViewModel;
import com.torvavo.flashcards.screens.ProposalAssessmentBannerFragment;
import com.torvavo.flashcards.screens.trainers.cards.TrainerCardsActivity;
import com.torvavo.flashcards.screens.trainers.compose.TrainerComposeActivity;
import com.torvavo.flashcards.screens.trainers.find.TrainerFindActivity;
import com.torvavo.flashcards.screens.trainers.learn.TrainerLearnActivity;
import com.torvavo.flashcards.screens.trainers.match.TrainerMatchActivity;
import com.torvavo.flashcards.screens.trainers.results.TrainerResultsActivity;
import com.torvavo.flashcards.screens.trainers.tests.TrainerTestsActivity;

import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseTrainerActivity extends AppCompatActivity {
	private static final String EXTRA_ITEM_ID = "extra:item_id";
	private static final String EXTRA_USER_LOGIN = "extra:user_login";

	private static final String LOG_TAG = "BaseTrainerActivity";
	/**
	 * Filled once when the class loads. startTrainerIntent looks up the concrete activity here, so
	 * a new trainer type needs an entry in createType2Class.
	 */
	private static final Map<TrainerType, Class<? extends BaseTrainerActivity>> sType2Class = createType2Class();

	/**
	 * Static, so all trainer instances share it. trainerRestart copies it from the loaded cardset,
	 * and navigateTrainerResults skips the results screen while it is true.
	 */
	protected static boolean repeatCardset;

	/**
	 * Cardset the current run started with. It is null until the view model delivers one, and the
	 * popup menu, task and user lookups do nothing until then.
	 */
	@Nullable
	private DBUserItemCardset trainerStartedUIExt;
	/**
	 * Null until the first run starts; the observer in onCreate relies on this null to start a run
	 * only once.
	 */
	private Date trainerStartedAt;
	private int mistakesCount = 0;
	private CardsetViewModel viewModel;
	/**
	 * Set by exerciseShowAlert, so onLoaded shows the task alert automatically only when it has
	 * not been shown yet.
	 */
	private boolean exerciseTaskShownOnStart = false;
	boolean active = false;//false on creation and when stopped

	/**
	 * Reasons collected during a run, such as HINT from onUseHint, and passed to the results
	 * screen; cleared on each restart.
	 */
	protected final EnumSet<ResultIgnoreReason> ignoreReasons = EnumSet.noneOf(ResultIgnoreReason.class);
	protected ProposalAssessmentBannerFragment fragmentBanner;
	protected TrainerNavigationToolbar navigation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onSetContentView();

		navigation = findNavigation();
		navigation.setDelegate(new TrainerNavigationToolbar.Delegate() {

			@Override
			public void navBack() {
				onBackPressed();
			}

			@Override
			public void navShowPopupMenu(View v) {
				final DBUserItemCardset uiExt = BaseTrainerActivity.this.getTrainerStartedUIExt();
				if (uiExt != null) {
					onShowPopupMenu(v, uiExt);
				}
			}

			@Override
			public void navUseHint() {
				onUseHint();
			}

			@Override
			public void navUseExerciseTask() {
				exerciseShowAlert();
			}
		});
		exerciseTaskShownOnStart = false;
		setSupportActionBar(navigation);

		// Long.MIN_VALUE marks a missing extra; both extras are written by startTrainerIntent.
		long itemId = getIntent().getLongExtra(EXTRA_ITEM_ID, Long.MIN_VALUE);
		String userLogin = getIntent().getStringExtra(EXTRA_USER_LOGIN);
		Assert.always(itemId != Long.MIN_VALUE && userLogin != null, "Unexpected item (%d) or user (%s)", itemId, userLogin);

		final CardsetViewModel.Factory factory = new CardsetViewModel.Factory(userLogin, itemId);
		// The factory builds the model from the login and cardset id, and ViewModelProviders keeps
		// that model across configuration changes.
		viewModel = ViewModelProviders.of(this, factory).get(CardsetViewModel.class);
		viewModel.getUIExt().observe(this, cardset -> {
			// Later emissions do not restart the run, because the start time is already set; only
			// the restart menu starts a new run after that.
			if (cardset != null && getTrainerStartedAt() == null) {
				trainerRestart(cardset);
				onLoaded();
			}
		});
	}

	/**
	 * Runs after the first run has started. The task button is hidden when the cardset has no task
	 * text, and the task alert pops up only if it was not already shown.
	 */
	protected void onLoaded() {
		navigation.setExerciseTaskButtonVisibility(Compare.stringIsEmpty(getExerciseTask()) ? View.GONE : View.VISIBLE);
		if (!exerciseTaskShownOnStart) {
			exerciseShowAlert();
		}

		updateFragmentBanner();
	}

	@Override
	public void onStart() {
		super.onStart();
		active = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		active = false;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Shows the assessment banner only in the MATCH trainer, for a user who has not switched it
	 * off, once the planned count is reached counting the current run. With bannerPlannedAfter 3
	 * and timesMatchUsed 2, 3 <= 2 + 1 holds and the banner shows; a planned value of 0 never
	 * shows it.
	 */
	private void updateFragmentBanner() {
		DBUser user = getTrainerStartedUser();
		if (user == null) {
			return;
		}

		if (!user.getBannerOff() && getTrainerType() == TrainerType.MATCH) {
			if (user.getBannerPlannedAfter() <= user.getTimesMatchUsed() + 1 && user.getBannerPlannedAfter() != 0) {
				FrameLayout vgBanner = findViewById(R.id.f_my_banner);
				Assert.debug(vgBanner != null, "My Banner placeholder should be placed in trainer activity xml");
				if (vgBanner == null) {
					return;
				}

				fragmentBanner = new ProposalAssessmentBannerFragment();
				fragmentBanner.setUserLogin(user.getLogin());
				// The fragment hides its container through this handler.
				fragmentBanner.setHideHandler(() -> vgBanner.setVisibility(View.GONE));
				vgBanner.setVisibility(View.VISIBLE);

				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				transaction.replace(R.id.f_my_banner, fragmentBanner);
				transaction.commit();
			}
		}
	}

	protected String getExerciseTask() {
		DBUserItemCardset uiExt = getTrainerStartedUIExt();
		return uiExt == null ? null : uiExt.getItem().getTask();
	}

	@Override
	public void onBackPressed() {
		// The neutral button only dismisses the dialog; the exit button runs the default back
		// handling, which finishes the trainer.
		DialogFragment.createBuilder(false)
			.setTitle(R.string.trainer_back_alert_title)
			.setMessage(R.string.trainer_back_alert_message)
			.setButtonNeutral(R.string.trainer_back_alert_button_cancel, null)
			.setButtonNegative(R.string.trainer_back_alert_button_exit, (d, i) -> super.onBackPressed())
			.create()
			.show(getSupportFragmentManager(), null);
	}

	//default back behaviour, without the exit confirmation dialog
	public void onBackPressedForCards() {
		super.onBackPressed();
	}

	@Nullable
	public Integer answeredWrong() {
		mistakesCount++;
		return playSoundActionIfNotMuted(ActionSound.FAILURE, null);
	}

	private static Map<TrainerType, Class<? extends BaseTrainerActivity>> createType2Class() {
		Map<TrainerType, Class<? extends BaseTrainerActivity>> result = new HashMap<>();
		result.put(TrainerType.CARDS, TrainerCardsActivity.class);
		result.put(TrainerType.COMPOSE, TrainerComposeActivity.class);
		result.put(TrainerType.FIND, TrainerFindActivity.class);
		result.put(TrainerType.LEARN, TrainerLearnActivity.class);
		result.put(TrainerType.MATCH, TrainerMatchActivity.class);
		result.put(TrainerType.TESTS, TrainerTestsActivity.class);
		return result;
	}

	abstract protected void onSetContentView();

	abstract protected TrainerNavigationToolbar findNavigation();

	abstract public TrainerType getTrainerType();

	@NonNull
	public TrainerNavigationToolbar requireNavigation() {
		Assert.always(navigation != null, "Navigation should be available");
		return navigation;
	}

	public ViewGroup getRootView() {
		// The content frame is what setContentView fills, so its first child is the root of the
		// layout the subclass inflated.
		return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
	}

	@Nullable
	protected Date getTrainerStartedAt() {
		return trainerStartedAt;
	}

	@Nullable
	protected DBUserItemCardset getTrainerStartedUIExt() {
		return trainerStartedUIExt;
	}

	public CardsetViewModel getViewModel() {
		return viewModel;
	}

	/**
	 * When the cardset is a repeat item, the run ends without a results screen; either way this
	 * activity finishes.
	 */
	protected void navigateTrainerResults(final long idCardSet) {
		if (getViewModel() == null) {
			Assert.debug(false, "Can't proceed without view model");
			return;
		}

		if (!repeatCardset) {
			TrainerResultsActivity.start(
				this, idCardSet, getViewModel().getUserLogin(),
				getTrainerType(), getTrainerStartedAt(), ignoreReasons, mistakesCount);
		}
		finish();
	}

	protected void onShowPopupMenu(final View anchor, final DBUserItemCardset uiExt) {
		PopupMenu menu = new PopupMenu(this, anchor);
		menu.inflate(R.menu.menu_trainer_default);
		// The default menu is expected to hold just the restart item, so a click restarts with the
		// cardset the run started with.
		menu.setOnMenuItemClickListener((menuItem) -> {
			Assert.debug(menuItem.getItemId() == R.id.menu_default_restart, "Unexpected menu button: %s", menuItem);
			trainerRestart(uiExt);
			return false;
		});
		menu.show();
	}

	protected void exerciseShowAlert() {
		// Marked as shown even when there is no task text, so onLoaded does not try again.
		exerciseTaskShownOnStart = true;
		String task = getExerciseTask();
		if (Compare.stringIsEmpty(task)) {
			return;
		}

		DialogFragment.createBuilder(false)
			.setTitle(R.string.exercise_task_eialog_header)
			.setMessage(task)
			.setButtonNeutral(R.string.exercise_task_eialog_button_continue, null)
			.create()
			.show(getSupportFragmentManager(), null);
	}

	/**
	 * Using a hint adds HINT to the reasons passed to the results screen, and plays the prompt
	 * sound unless muted.
	 */
	protected void onUseHint() {
		ignoreReasons.add(ResultIgnoreReason.HINT);
		playSoundActionIfNotMuted(ActionSound.PROMPT, null);
	}

	@Nullable
	public DBUser getTrainerStartedUser() {
		return this.trainerStartedUIExt != null ? this.trainerStartedUIExt.getUser() : null;
	}

	public enum ActionSound {
		FAILURE,
		PROMPT,
		SUCCESS
	}

	/** @return  Duration if the sound was kicked off, null otherwise (e.g. user can't play sound) */
	@Nullable
	public Integer playSoundActionIfNotMuted(final ActionSound soundAction, @Nullable final MediaManager.OnCompletion completion) {
		// Each ActionSound maps to a raw resource; the default branch logs and falls back to the
		// success sound.
		if (!MediaManager.getInstance().isMuted(this, getTrainerStartedUser())) {
			int soundRaw;
			switch (soundAction) {
				case FAILURE:
					soundRaw = R.raw.wrong;
					break;
				case PROMPT:
					soundRaw = R.raw.prompt;
					break;
				case SUCCESS:
					soundRaw = R.raw.right;
					break;
				default:
					soundRaw = R.raw.right;
					Log.d(LOG_TAG, "Wrong action sound: " + soundAction);
			}

			// A null player is reported through Assert.debug and the method returns null.
			MediaPlayer player = MediaManager.playerCreate(this, soundRaw);
			if (player != null) {
				playSoundNoCheckWith(player, completion);
				return player.getDuration();
			} else {
				Assert.debug(false, "Can't play sound from resource: %d", soundRaw);
			}
		}

		return null;
	}

	/** @return  Duration if the sound was kicked off, null otherwise (e.g. user can't play sound) */
	@Nullable
	public Integer playSoundIfNotMuted(final String fileName, @Nullable final MediaManager.OnCompletion completion, final boolean autoSound) {
		// A null file name returns null at once. With autoSound false the mute check is skipped
		// and the sound plays anyway; with autoSound true it plays only when not muted.
		if (fileName != null) {
			if (!MediaManager.getInstance().isMuted(this, getTrainerStartedUser()) || !autoSound) {
				MediaPlayer player = MediaManager.playerCreate(fileName);
				if (player != null) {
					playSoundNoCheckWith(player, completion);
					return player.getDuration();
				}
			}
		}

		return null;
	}

	/** @return  Duration if the sound was kicked off, null otherwise (e.g. user can't play sound) */
	@Nullable
	public Integer playSoundIfNotMuted(final String fileName, final ActionSound soundAction, @Nullable final MediaManager.OnCompletion completion, final boolean autoSound) {
		// Falls back to the action sound when the file was not played, whether from a null name, a
		// mute with autoSound true, or a failed player. The fallback itself still obeys the mute.
		Integer duration = playSoundIfNotMuted(fileName, completion, autoSound);
		return duration != null ? duration : playSoundActionIfNotMuted(soundAction, completion);
	}

	public void playSoundNoCheckWith(final MediaPlayer player, @Nullable final MediaManager.OnCompletion completion) {
		MediaManager.getInstance().playReplacingQueue(player, completion);
	}

	public void showSoundMutedAlert() {
		DialogFragment.createBuilder(true)
			.setTitle(R.string.trainer_sound_muted_alert_title)
			.setMessage(R.string.trainer_sound_muted_alert_message)
			.create()
			.show(getSupportFragmentManager(), null);
	}

	public enum AnswerMark {
		CORRECT,
		INCORRECT,
		NEUTRAL,
		SELECTED,
		WARNING;

		/**
		 * Returns null for NEUTRAL and SELECTED, so callers must handle a missing color.
		 */
		public static Integer getAnswerMarkColor(final Context context, final AnswerMark bgType) {
			switch(bgType) {
				case CORRECT:
					return ContextCompat.getColor(context, R.color.TrainerMarkCorrect);
				case INCORRECT:
					return ContextCompat.getColor(context, R.color.TrainerMarkIncorrect);
				case WARNING:
					return ContextCompat.getColor(context, R.color.TrainerMarkWarning);
				default:
					return null;
			}
		}
	}

	public static void startTrainer(final Context context, final TrainerType type, final long idCardset, final String userLogin) {
		context.startActivity(startTrainerIntent(context, type, idCardset, userLogin, repeatCardset));
	}

	protected static Intent startTrainerIntent(final Context context, final TrainerType type, final long idCardset, final String userLogin, final boolean repeatCardset) {
		// Asserted to find a class. The intent carries only the cardset id and login, which
		// onCreate reads back.
		Class<? extends BaseTrainerActivity> cls = sType2Class.get(type);
		Assert.always(cls != null, "Unexpected trainer type: %s", type);

		Intent intent = new Intent(context, cls);
		intent.putExtra(EXTRA_ITEM_ID, idCardset);
		intent.putExtra(EXTRA_USER_LOGIN, userLogin);

		return intent;
	}

	/**
	 * Resets the per-run counters and the start time, so results cover only the run since the last
	 * restart. repeatCardset is read after the cardset is stored, so it matches the new run.
	 */
	protected void trainerRestart(final DBUserItemCardset uiExt) {
		ignoreReasons.clear();
		mistakesCount = 0;
		trainerStartedAt = new Date();
		trainerStartedUIExt = uiExt;
		repeatCardset = getTrainerStartedUIExt().isRepeatItem();
	}
}
