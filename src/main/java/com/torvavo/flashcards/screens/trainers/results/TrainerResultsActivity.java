/*
 * Shows the result screen for a finished training session: a title with the mistake count, one or
 * two trophy views with the user's best places fetched from the server, and buttons to start
 * another trainer. start() packs the session data into intent extras, and onCreate reads them back
 * and builds a CardsetViewModel. The first item the ViewModel emits decides which trainer buttons
 * appear, then triggers the trophy refresh, button placement and the results request. updateLayout
 * sizes the top, middle and bottom zones in code and defers button placement and the trophy
 * refresh to the next global layout pass. requestingData, apiResults, ignoreReasons and
 * trainersVisible are the shared state that updateTrophies reads on every call. The background
 * request is cancelled before the screen finishes or is destroyed.
 */
package com.torvavo.flashcards.screens.trainers.results;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.gui.dialog.DialogFragment;
import com.torvavo.flashcards.gui.navigation.NavigationToolbar;
import com.torvavo.flashcards.model.api.command.TrainerResultsCommand;
import com.torvavo.flashcards.model.api.command.task.ApiCommandTask;
import com.torvavo.flashcards.model.parser.TrainerCardsetResults;
import com.torvavo.flashcards.model.parser.TrainerResult;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.storage.raw.BrbkItemType;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.task.DBTaskUpdateUserItem;
import com.torvavo.flashcards.model.trainers.TrainerHolder;
import com.torvavo.flashcards.model.trainers.TrainerState;
import com.torvavo.flashcards.model.trainers.TrainerType;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.view_model.CardsetViewModel;
import com.torvavo.flashcards.screens.trainers.BaseTrainerActivity;
import com.torvavo.flashcards.screens.trainers.ResultIgnoreReason;

import java.util.Date;
import java.util.EnumSet;
import java.util.Map;

/**
 * Общая для всех тренеров страница результатов упражнения.
 */
public class TrainerResultsActivity extends AppCompatActivity
        implements View.OnLayoutChangeListener {
    /**
     * Tag for the warning logged when the results link cannot be opened.
     */
    private static final String LOG_TAG = "TrainerResults";

    /**
     * True while the results request is running; updateTrophies ignores apiResults while it is
     * set, so the progress view stays up.
     */
    private boolean requestingData = false;
    /**
     * Handle of the running results request, kept so cancelBgTask can stop it on back, retry,
     * trainer switch or destroy.
     */
    private AsyncTask bgTask;
    /**
     * Any entry here skips the server request in loadApiResults, and makes updateTrophies show the
     * overall cup with these reasons instead of the progress view.
     */
    private EnumSet<ResultIgnoreReason> ignoreReasons = EnumSet.noneOf(ResultIgnoreReason.class);
    /**
     * Server results keyed by item id; updateTrophies picks the entry for the current item, then
     * the entry for trainerType inside it.
     */
    private LongSparseArray<TrainerCardsetResults> apiResults;
    private int mistakesCount = 0;
    private Date startedAt;
    private Date finishedAt;
    /**
     * Trainer that was just finished; it selects which server result is shown and is sent with the
     * results command.
     */
    private TrainerType trainerType;

    private CardsetViewModel viewModel;

    private TrophyView cupsTrophyAllView;
    private TrophyView cupsTrophyClassView;
    private RelativeLayout cupsContainerView;
    private View loadingProgress;
    private Button marathonFollowBtn;

    private ViewGroup zoneBottom;
    private View zoneMiddle;
    private View zoneTop;

    /**
     * Trainer types that get a button; filled once in onUiExtFirstLoaded. Being an EnumSet, it
     * iterates in the enum's declaration order, which fixes the button order.
     */
    private EnumSet<TrainerType> trainersVisible = EnumSet.noneOf(TrainerType.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_results);

        NavigationToolbar toolbar = findViewById(R.id.t_navigation);

        toolbar.getNavigationView().setBackButtonOnClickListener(view -> {
            cancelBgTask();
            this.finish();
        });

        setSupportActionBar(toolbar);

        cupsContainerView = findViewById(R.id.cups_container);
        cupsTrophyAllView = findViewById(R.id.tv_trophy_all);
        cupsTrophyClassView = findViewById(R.id.tv_trophy_class);
        loadingProgress = findViewById(R.id.ll_progress_container);
        marathonFollowBtn = findViewById(R.id.b_marathon_follow);

        zoneBottom = findViewById(R.id.zone_bottom);
        zoneMiddle = findViewById(R.id.zone_middle);
        zoneTop = findViewById(R.id.zone_top);

        // Both trophy titles report layout changes to onLayoutChange, which keeps their text sizes
        // equal.
        cupsTrophyAllView.getTextTitleView().addOnLayoutChangeListener(this);
        cupsTrophyClassView.getTextTitleView().addOnLayoutChangeListener(this);

        Bundle args = getIntent().getExtras();

        Assert.always(args != null, "No intent args when expected");

        // Both dates come back as Serializable because start() stores them as Date objects.
        finishedAt = (Date) args.getSerializable(Extra.FINISHED_AT.name());
        mistakesCount = args.getInt(Extra.MISTAKES_COUNT.name(), 0);
        startedAt = (Date) args.getSerializable(Extra.STARTED_AT.name());
        trainerType = (TrainerType) args.getSerializable(Extra.TRAINER_TYPE.name());

        EnumSet<ResultIgnoreReason> ignoreReasonsTmp =
                (EnumSet<ResultIgnoreReason>) args.getSerializable(Extra.IGNORE_REASONS.name());

        ignoreReasons = ignoreReasonsTmp == null
                ? EnumSet.noneOf(ResultIgnoreReason.class)
                : ignoreReasonsTmp;

        String userLogin = args.getString(Extra.USER_LOGIN.name());
        // Long.MIN_VALUE marks a missing item id and is checked together with the login just
        // below.
        long id = args.getLong(Extra.ITEM_ID.name(), Long.MIN_VALUE);

        Assert.always(id != Long.MIN_VALUE && userLogin != null,
                "Unexpected item (%d) or user (%s)", id, userLogin);

        // The factory keys the ViewModel by login and item id; ViewModelProviders hands back the
        // same instance for this activity while it is retained.
        viewModel = ViewModelProviders.of(this, new CardsetViewModel.Factory(userLogin, id))
                .get(CardsetViewModel.class);

        // Реагируем только на первую загрузку данных
        boolean uiIsFirstLoaded[] = {true};

        // LiveData delivers values only once the activity is at least started, so this runs after
        // onCreate has returned. The one-element array lets the lambda clear the flag, because
        // captured locals must be effectively final.
        viewModel.getUIExt().observe(this, (ui) -> {
            if (uiIsFirstLoaded[0]) {
                onUiExtFirstLoaded();
                uiIsFirstLoaded[0] = false;
            }
        });

        // Stays empty until onUiExtFirstLoaded knows the item type.
        trainersVisible.clear();

        Button retryBtn = findViewById(R.id.trainer_retry);
        // Hidden until the item turns out to be an exercise.
        retryBtn.setVisibility(View.GONE);

        String titleText;
        int mistakesCountInt = mistakesCount;

        int mkey;

        // Picks one of four string forms by the count and its last digit: 1 gives mistakes1, 22
        // gives mistakes2 (ends in 2 to 4, outside 12 to 14), 21 gives mistakes3 (ends in 1, not
        // 11), and 0, 11, 13 or 25 give mistakes4.
        if (1 == mistakesCountInt) {
            mkey = R.string.mistakes1;
        } else if ((mistakesCountInt % 10) >= 2 && (mistakesCountInt % 10) <= 4
                && (mistakesCountInt < 12 || mistakesCountInt > 14))
        {
            mkey = R.string.mistakes2;
        } else if (1 == mistakesCountInt % 10
                && 11 != mistakesCountInt)
        {
            mkey = R.string.mistakes3;
        } else {
            mkey = R.string.mistakes4;
        }

        // Вывод числа ошибок
        titleText = String.format(getString(mkey), mistakesCount);

        titleText += getString(R.string.you_make_zero_mistakes);

        TextView titleView = findViewById(R.id.results_title_text);
        titleView.setText(titleText);

        // Анонимный пользователь не может получить результаты
        if (ignoreReasons.size() == 0
                && (viewModel == null || DBUser.isAnonymousLogin(viewModel.getUserLogin())))
        {
            // Added only when no reason was passed in. Because LiveData delivers later, this is in
            // place before loadApiResults checks ignoreReasons, so the request is not sent.
            ignoreReasons.add(ResultIgnoreReason.UNAUTHORIZED);
        }
    }

    /**
     * Runs on the first ViewModel emission only. trainersVisible must be filled before
     * generateTrainingButtons reads it, and loadApiResults comes last so the request starts with
     * the trophy area already set up.
     */
    protected void onUiExtFirstLoaded() {
        Button retryBtn = findViewById(R.id.trainer_retry);

        DBUserItemCardset uiExt = getUIExt();

        // With no item, no buttons appear; loadApiResults then just clears the request flag.
        if (uiExt != null) {
            // Для упражнения показываем только кнопку повтора
            if (uiExt.getItem().getType() == BrbkItemType.EXERCISE) {
                retryBtn.setVisibility(View.VISIBLE);

                // For an exercise the finished trainer is the only entry, and
                // generateTrainingButtons skips exercises, so the retry button is the only way to
                // restart.
                trainersVisible.add(trainerType);

                retryBtn.setOnClickListener((View view) -> {
                    BaseTrainerActivity.startTrainer(
                            TrainerResultsActivity.this, trainerType, uiExt.getItemId(),
                            uiExt.getUserLogin());

                    // Stops the pending results request before leaving, so its callback does not
                    // update a finishing screen.
                    cancelBgTask();
                    finish();
                });
            } else {
                retryBtn.setVisibility(View.GONE);

                // Only trainers reported as AVAILABLE get a button; every other state is left out.
                Map<TrainerType, TrainerState> availability =
                        TrainerHolder.getInstance().getAvailability(uiExt);

                for (TrainerType trainerType : TrainerType.ORDERED) {
                    if (availability.get(trainerType) == TrainerState.AVAILABLE) {
                        trainersVisible.add(trainerType);
                    }
                }
            }
        }

        updateTrophies();
        generateTrainingButtons();
        loadApiResults();
    }

    @Override
    protected void onDestroy() {
        // Cancels the request so its callback does not touch views of a destroyed activity.
        cancelBgTask();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Zone sizes and trophies are recomputed on every start, including a return from another
        // screen.
        updateLayout();
        updateTrophies();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only for changes the activity handles itself without being recreated; zone sizes
        // depend on orientation, so they are rebuilt.
        updateLayout();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only the two trophy titles register this listener; any other view is ignored.
        if (v != cupsTrophyAllView.getTextTitleView() && v != cupsTrophyClassView.getTextTitleView()) {
            return;
        }

        TrophyView[] twins = new TrophyView[] { cupsTrophyAllView, cupsTrophyClassView };

        float minSize = Float.MAX_VALUE;

        // First pass lets each visible cup shrink its title and keeps the smallest pixel size; the
        // second pass applies that size to both, so the cups match. Invisible or gone cups are
        // skipped in both passes, so with none visible nothing changes.
        for (int twinIdx = 0; twinIdx < 2; ++twinIdx) {
            TrophyView twin = twins[twinIdx];

            if (twin.getVisibility() != View.VISIBLE) {
                continue;
            }

            twin.dropTextTitleSize();
            minSize = Math.min(minSize, twin.getTextTitleView().getTextSize());
        }

        for (int twinIdx = 0; twinIdx < 2; ++twinIdx) {
            TrophyView twin = twins[twinIdx];

            if (twin.getVisibility() != View.VISIBLE) {
                continue;
            }

            TextView title =  twin.getTextTitleView();

            // getTextSize returns pixels, so the size is set back in pixels, not scaled units.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);
            title.invalidate();
            // requestLayout can fire this listener again if the title's bounds change on the next
            // pass.
            title.requestLayout();
        }
    }

    /**
     * Only entry point that fills every Extra key. FINISHED_AT is the moment of this call, so
     * loadApiResults measures the session from startedAt to here. ignoreReasons may be null;
     * onCreate substitutes an empty set.
     */
    public static void start(Context context, long itemId, String userLogin, TrainerType trainerType,
                             Date startedAt, EnumSet<ResultIgnoreReason> ignoreReasons,
                             int mistakesCount)
    {
        Intent intent = new Intent(context,
                TrainerResultsActivity.class);

        intent.putExtra(Extra.FINISHED_AT.name(), new Date());
        intent.putExtra(Extra.IGNORE_REASONS.name(), ignoreReasons);
        intent.putExtra(Extra.MISTAKES_COUNT.name(), mistakesCount);
        intent.putExtra(Extra.ITEM_ID.name(), itemId);
        intent.putExtra(Extra.STARTED_AT.name(), startedAt);
        intent.putExtra(Extra.TRAINER_TYPE.name(), trainerType);
        intent.putExtra(Extra.USER_LOGIN.name(), userLogin);

        context.startActivity(intent);
    }

    private ImageButton generateTrainingButton(TrainerType trainerType) {
        // The tag holds the trainer type; the click handler reads it, and findViewWithTag uses it
        // to reuse the button when layout is recomputed.
        ImageButton result = new ImageButton(this);

        Drawable drawable = getButtonStateDrawable(trainerType);

        if (drawable != null) {
            result.setImageDrawable(drawable);
        }

        result.setPadding(0, 0, 0, 0);

        // Transparent background, so only the state selector drawable shows.
        result.setBackgroundColor(0);
        result.setTag(trainerType);

        result.setOnClickListener((View view) -> {
            if (!(view.getTag() instanceof TrainerType)) {
                return;
            }

            // The item is read at click time; if the ViewModel has no value yet, the click does
            // nothing.
            DBUserItemCardset uiExt = getUIExt();

            if (uiExt == null) {
                return;
            }

            BaseTrainerActivity.startTrainer(
                    TrainerResultsActivity.this, (TrainerType) view.getTag(), uiExt.getItemId(),
                    uiExt.getUserLogin());

            cancelBgTask();
            finish();
        });

        return result;
    }

    /**
     * Places buttons in a grid inside zoneBottom by absolute margins, each centred on a computed
     * point. For a 1080x1920 portrait screen, buttonWidth is round(1080*0.23)=248; with 5 columns
     * and 7 trainers the first row's centres are at x = 44, 292, 540, 788 and 1036.
     */
    private void generateTrainingButtonsPhone() {
        Point rowCount = getRowCountForButtons();

        DisplayMetrics metrics = Utils.getDisplayMetrics(this);
        int minScreenSize = Math.min(metrics.widthPixels, metrics.heightPixels);

        int buttonWidth = Math.round(minScreenSize * 0.23f);

        int training_buttons_offset;
        int row;
        int col;
        int colCount;
        int y_spacing;
        int singlePadding;

        colCount = Math.min(trainersVisible.size(), rowCount.x);
        // Here singlePadding is the x of the first column's centre, so the colCount centres sit
        // symmetrically: (1080 - 4*248) / 2 = 44.
        singlePadding = (metrics.widthPixels - (colCount - 1) * buttonWidth) / 2;

        // zoneBottom height is valid only after layout, hence the rerun from updateLayout's
        // listener. One row is centred vertically; with more, the first row sits at 28% of the
        // height and each next row 44% lower, so a 500 px zone gives centres at 140 and 360.
        if (1 == rowCount.y) {
            training_buttons_offset = zoneBottom.getHeight() / 2;
            y_spacing = (int)(zoneBottom.getHeight() * 0.44f);
        } else {
            training_buttons_offset = (int)(zoneBottom.getHeight() * 0.28f);
            y_spacing = (int)(zoneBottom.getHeight() * 0.44f);
        }

        row = 0;
        col = 0;

        int xOffset;
        int yOffset;
        int width;
        int height;

        for (TrainerType trainerType : trainersVisible) {
            ImageButton button;

            // Reusing a tagged button keeps repeated calls from adding duplicates; buttons are
            // never removed here.
            View foundView = zoneBottom.findViewWithTag(trainerType);

            if (foundView instanceof ImageButton) {
                button = (ImageButton) foundView;
            } else {
                button = generateTrainingButton(trainerType);
                zoneBottom.addView(button);
            }

            Drawable drawable = button.getDrawable();

            xOffset = 0;
            yOffset = 0;
            width = 0;
            height = 0;

            // Without a drawable, width and height stay 0 and the button's top-left corner lands
            // on the centre point.
            if (drawable != null && drawable.getIntrinsicHeight() > 0) {
                height = drawable.getIntrinsicHeight();
                width = drawable.getIntrinsicWidth();
            }

            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            layout.setMargins(
                    xOffset + col * buttonWidth + singlePadding  - width / 2,
                    yOffset + y_spacing * row + training_buttons_offset  - height / 2,
                    0, 0);

            button.setLayoutParams(layout);

            // After colCount buttons, placement wraps to the first column of the next row.
            if (++col >= colCount) {
                col = 0;
                ++row;
            }
        }
    }

    /**
     * Tablet variant: one column centred in the panel, the button at index i placed i *
     * buttons_vspacing from the top.
     */
    private void generateTrainingButtonsTablet() {
        int zoneWidth = getResources().getDimensionPixelSize(R.dimen.buttons_panel_width);

        int grvSize = zoneWidth / 2;
        int row = 0;
        int y_spacing = getResources().getDimensionPixelSize(R.dimen.buttons_vspacing);

        int width;

        for (TrainerType trainerType : trainersVisible) {
            ImageButton button;

            View foundView = zoneBottom.findViewWithTag(trainerType);

            if (foundView instanceof ImageButton) {
                button = (ImageButton) foundView;
            } else {
                button = generateTrainingButton(trainerType);
                zoneBottom.addView(button);
            }

            Drawable drawable = button.getDrawable();

            width = 0;

            if (drawable != null && drawable.getIntrinsicHeight() > 0) {
                width = drawable.getIntrinsicWidth();
            }

            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Кнопки в один столбец по центру панели
            layout.setMargins(
                    grvSize - width / 2,
                    y_spacing * row,
                    0, 0);

            button.setLayoutParams(layout);

            ++row;
        }
    }

    private void generateTrainingButtons() {
        // Exercises and a not-yet-loaded item get no trainer buttons. This runs from the first
        // load and after each global layout, so it must stay repeatable, which the tag reuse
        // provides.
        if (getUIExt() == null || getUIExt().getItem().getType() == BrbkItemType.EXERCISE) {
            return;
        }

        if (getResources().getBoolean(R.bool.isTablet)) {
            generateTrainingButtonsTablet();
        } else {
            generateTrainingButtonsPhone();
        }
    }

    /**
     * Each trainer type maps to its own selector drawable; any other value trips a debug assert
     * and falls back to the cards icon.
     */
    private Drawable getButtonStateDrawable(TrainerType trainerType) {
        int drawableId;

        switch (trainerType) {
            case CARDS:
                drawableId = R.drawable.mode_cards_selector;
                break;
            case COMPOSE:
                drawableId = R.drawable.mode_sentence_selector;
                break;
            case TESTS:
                drawableId = R.drawable.mode_tests_selector;
                break;
            case LEARN:
                drawableId = R.drawable.mode_write_selector;
                break;
            case MATCH:
                drawableId = R.drawable.mode_match_selector;
                break;
            case CONTEXT:
                drawableId = R.drawable.mode_context_selector;
                break;
            case FIND:
                drawableId = R.drawable.mode_find_selector;
                break;
            default:
                Assert.debug(false, "Unexpected trainer type: %s", trainerType);
                drawableId = R.drawable.mode_cards_selector;
        }

        return ContextCompat.getDrawable(this, drawableId);
    }

    /**
     * x is the column count: how many button widths fit in the width minus padding on both sides,
     * plus one. With 40 px padding on 1080 px, 1000/248=4, giving 5. Landscape forces one row;
     * portrait uses ceil(visible/columns), so 7 trainers give 2 rows.
     */
    private Point getRowCountForButtons() {
        int column_count;

        DisplayMetrics metrics = Utils.getDisplayMetrics(this);
        int minScreenSize = Math.min(metrics.heightPixels, metrics.widthPixels);
        int singlePadding = getResources().getDimensionPixelSize(R.dimen.training_buttons_padding);
        int screenWidth = metrics.widthPixels - 2 * singlePadding;
        int buttonWidth = Math.round(minScreenSize * 0.23f);

        column_count = screenWidth / buttonWidth + 1;

        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE)
        {
            return new Point(column_count, 1);
        } else {
            return new Point(
                    column_count, (int) Math.ceil(((float) trainersVisible.size()) / column_count));
        }
    }

    private DBUserItemCardset getUIExt() {
        // Null until the ViewModel has emitted; every caller checks for that.
        return viewModel != null ? viewModel.getUIExt().getValue() : null;
    }

    /**
     * Splits the height below the status bar and navbar into three zones, fixing the bottom zone
     * with a top margin. Portrait example with workingHeight 1600, cup 400, subtitle 80, one row:
     * trainersSpace 1200, top round(504)=504, middle 480, bottom 616, summing to 1600.
     */
    private void initUIPhone() {
        int statusBarHeight = Utils.getStatusBarHeight(getWindow());
        int screenHeight = Utils.getDisplayMetrics(this).heightPixels - statusBarHeight;
        int navbarHeight = getResources().getDimensionPixelSize(R.dimen.navbar_height);
        int cupSubtitleHeight = getResources().getDimensionPixelSize(R.dimen.cup_subtitle_height);
        int workingHeight = screenHeight - navbarHeight;

        float topHeightPct;

        topHeightPct = 0.42f;

        int topHeight;
        int midHeight;
        int bottomHeight;
        int bottomY;

        int middleHeight = getResources().getDimensionPixelSize(R.dimen.cup_height);
        int bottomMargin;
        int trainersSpace;

        if (getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // Landscape gives each zone floor(workingHeight / 3), so up to 2 px can be left
            // unused.
            topHeight = (int) Math.floor( (float)workingHeight / 3 );
            midHeight = topHeight;
            bottomHeight = topHeight;

            bottomY = topHeight + midHeight;

            bottomMargin = bottomY;
        } else {
            int row = getRowCountForButtons().y;

            int topHeightTmp;

            // With several rows the subtitle comes out of trainersSpace up front and the top gets
            // only 36%: 1120 gives top 403 and bottom 717, still summing to 1600 with the 480
            // middle.
            if (row > 1) {
                trainersSpace = workingHeight - middleHeight - cupSubtitleHeight;
                topHeightTmp = Math.round(trainersSpace * 0.36f);
            } else {
                trainersSpace = workingHeight - middleHeight;
                topHeightTmp = Math.round(trainersSpace * topHeightPct);
            }

            topHeight = topHeightTmp;
            bottomY = topHeight + middleHeight + cupSubtitleHeight;
            bottomMargin = bottomY;
            midHeight = middleHeight + cupSubtitleHeight;

            if (row > 1) {
                bottomHeight = trainersSpace - topHeight;
            } else {
                bottomHeight = trainersSpace - topHeight - cupSubtitleHeight;
            }
        }

        ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) zoneTop.getLayoutParams();
        ViewGroup.MarginLayoutParams middleParams = (ViewGroup.MarginLayoutParams) zoneMiddle.getLayoutParams();
        ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) zoneBottom.getLayoutParams();

        topParams.height = topHeight;
        topParams.setMargins(0, 0, 0, 0);

        zoneTop.setLayoutParams(topParams);

        middleParams.height = midHeight;

        zoneMiddle.setLayoutParams(middleParams);

        bottomParams.height = bottomHeight;
        bottomParams.setMargins(0, bottomMargin, 0, 0);

        zoneBottom.setLayoutParams(bottomParams);
    }

    /**
     * On tablets only the top zone is sized, taking half of the height left after the cup and its
     * subtitle; the other zones keep their layout values.
     */
    private void initUITablet() {
        int statusBarHeight = Utils.getStatusBarHeight(getWindow());
        int screenHeight = Utils.getDisplayMetrics(this).heightPixels - statusBarHeight;
        int navbarHeight = getResources().getDimensionPixelSize(R.dimen.navbar_height);
        int cupSubtitleHeight = getResources().getDimensionPixelSize(R.dimen.cup_subtitle_height);
        int workingHeight = screenHeight - navbarHeight;

        int topHeight = 0;

        int trainersSpace;

        int middleHeight = getResources().getDimensionPixelSize(R.dimen.cup_height);

        trainersSpace = workingHeight - middleHeight - cupSubtitleHeight;
        topHeight = (trainersSpace) / 2;

        ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) zoneTop.getLayoutParams();

        topParams.height = topHeight;
        topParams.setMargins(0, 0, 0, 0);
        zoneTop.setLayoutParams(topParams);
    }

    private void cancelBgTask() {
        // cancel(true) may interrupt the running task; clearing the field makes repeated calls do
        // nothing.
        if (bgTask != null) {
            bgTask.cancel(true);
            bgTask = null;
        }
    }

    /**
     * Sends a request only when there is no ignore reason and the item is known. The command
     * carries the finish time and the duration, both in milliseconds (finishing 150000 ms after
     * startedAt sends 150000), plus the mistake count.
     */
    private void loadApiResults() {
        DBUserItemCardset uiExt = getUIExt();

        if (ignoreReasons.size() == 0 && uiExt != null) {
            // Setting the flag first makes updateTrophies show the progress view while waiting.
            toggleDataRequest(true);

            TrainerResultsCommand command = new TrainerResultsCommand(uiExt.getItemId(),
                    trainerType, finishedAt.getTime(), finishedAt.getTime() - startedAt.getTime(),
                    mistakesCount);

            // Any earlier task is cancelled so only one callback writes apiResults.
            cancelBgTask();

            bgTask = ApiCommandTask.execute(command, (task, response) -> {
                // Stored before the flag is cleared below, so the refresh that follows sees the
                // new results.
                apiResults = response.getParsedPayload();

                // The update lambda sets the learnt percent to 100 and returns true only when the
                // item is an exercise; otherwise it returns false without changes.
                DBTaskUpdateUserItem.execute(uiExt, userItem -> {
                    if (uiExt.getItem().getType().equals(BrbkItemType.EXERCISE)) {
                        userItem.setLearntPercent(100);

                        return true;
                    }

                    return false;
                });

                toggleDataRequest(false);
            });
        } else {
            // No request was made, so the flag is cleared; updateTrophies then shows the ignore
            // reasons, or the progress view if there are none.
            toggleDataRequest(false);
        }
    }

    /**
     * Состояние загрузки результатов
     */
    public void toggleDataRequest(boolean state) {
        // Every change refreshes the trophies at once.
        requestingData = state;
        updateTrophies();
    }

    /**
     * Zone sizes are set first. Button positions and cup sizes depend on measured zone sizes, so
     * both are redone on the next global layout. Each listener removes itself, so it fires once
     * per updateLayout call.
     */
    private void updateLayout() {
        if (getResources().getBoolean(R.bool.isTablet)) {
            initUITablet();
        } else {
            initUIPhone();
        }

        zoneBottom.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        zoneBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        generateTrainingButtons();
                    }
                });

        zoneMiddle.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        zoneMiddle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        updateTrophies();
                    }
                });
    }

    /**
     * Called from start, first load, flag changes and global layout, so it rebuilds the cup views
     * from current state each time rather than relying on earlier calls.
     */
    private void updateTrophies() {
        TrainerResult bestResult = null;

        TrainerCardsetResults cardsetResults = null;

        DisplayMetrics metrics = Utils.getDisplayMetrics(this);
        int minScreenSize = Math.min(metrics.heightPixels, metrics.widthPixels);
        Uri resultsUrl;

        // On phones the cup container fills the height in landscape and wraps its content in
        // portrait.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            ViewGroup.LayoutParams params = cupsContainerView.getLayoutParams();

            if (getResources().getConfiguration()
                    .orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        // A result is used only when no request is running, results exist, nothing is ignored and
        // the item is known; it is looked up by item id, then by trainer type.
        if (!requestingData && apiResults != null && ignoreReasons.size() == 0
                && getUIExt() != null)
        {
            cardsetResults = apiResults.get(getUIExt().getItemId());

            if (cardsetResults != null) {
                bestResult = cardsetResults.getTrainerResult(trainerType);
            }
        }

        // With no result and no reason the screen is still waiting, so both cups are hidden and
        // the progress view shows. With a reason it carries on with a null result so the overall
        // cup can show that reason.
        if (bestResult == null && ignoreReasons.size() == 0) {
            cupsTrophyAllView.setVisibility(View.INVISIBLE);
            cupsTrophyClassView.setVisibility(View.INVISIBLE);

            if (marathonFollowBtn != null) {
                marathonFollowBtn.setVisibility(View.GONE);
            }

            this.loadingProgress.setVisibility(View.VISIBLE);
            return;
        }

        this.loadingProgress.setVisibility(View.GONE);

        int originalCupWidth;
        int originalCupHeight;

        // On tablets, when a class result exists the two cups share the middle width: with 800 px
        // and a 1200 px short side, the margin is 60 and each cup is (800 - 60) / 2 = 370.
        if (getResources().getBoolean(R.bool.isTablet)) {
            originalCupWidth = getResources().getDimensionPixelSize(R.dimen.middle_zone_width);

            if (bestResult != null
                    && bestResult.getClassInfo() != null)
            {
                int margin = Math.round(minScreenSize * 0.05f);

                originalCupWidth = (originalCupWidth - margin) / 2;
            }
        } else {
            originalCupWidth = getResources().getDimensionPixelSize(R.dimen.cup_width);
        }

        if (getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            originalCupHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            originalCupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The link drives both the dialog's follow button and the marathon button; without it
        // neither offers the link.
        resultsUrl = getUIExt() != null ? getUIExt().getItem().getResultsUrlWithToken() : null;

        // Shared by both cups: opens a dialog with the given title and message, plus a neutral
        // button that opens the results link with ACTION_VIEW. A failure to open it, such as
        // having no app for the link, is only logged.
        TrophyView.OnClickListener globClickDialog = (v, title, message) -> {
            DialogFragment.Builder builder =
                    DialogFragment.createBuilder(true).setTitle(title).setMessage(message);

            if (resultsUrl != null) {
                builder.setButtonNeutral(R.string.results_alert_marathon_button_follow, (dialog, which) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, resultsUrl);
                        startActivity(intent);
                    } catch (Exception ex) {
                        Log.w(LOG_TAG, "Can't open '" + resultsUrl + "': " + ex);
                    }
                });
            }

            builder.create().show(getSupportFragmentManager(), null);
        };

        if (bestResult != null) {
            cupsTrophyAllView.setModel(
                    false,
                    bestResult.getBestAllPlace(),
                    bestResult.getBestAllPlaceLast(),
                    bestResult.getBestAllOwner(),
                    resultsUrl != null,
                    globClickDialog);
        } else {
            // With no result, every placeholder is null and no click handler is set.
            cupsTrophyAllView.setModel(false, null, null, null, false, null);
        }

        cupsTrophyAllView.setIgnoreReasons(ignoreReasons);

        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) cupsTrophyAllView.getLayoutParams();

        params.height = originalCupHeight;
        params.width = originalCupWidth;

        cupsTrophyAllView.setLayoutParams(params);
        cupsTrophyAllView.setVisibility(View.VISIBLE);

        if (bestResult != null && bestResult.getClassInfo() != null) {
            TrainerResult.ClassInfo classInfo = bestResult.getClassInfo();

            cupsTrophyClassView.setIgnoreReasons(ignoreReasons);
            // The class cup passes the best place for both place arguments.
            cupsTrophyClassView.setModel(
                    true,
                    classInfo.getBestPlace(),
                    classInfo.getBestPlace(),
                    classInfo.getBestOwner(),
                    resultsUrl != null,
                    globClickDialog);

            params =
                    (ViewGroup.MarginLayoutParams) cupsTrophyClassView.getLayoutParams();

            params.height = originalCupHeight;
            params.width = originalCupWidth;

            // The same 5% of the short side that the tablet width split reserves separates the
            // class cup from the overall cup.
            int margin = Math.round(minScreenSize * 0.05f);

            params.setMargins(margin, 0, 0, 0);
            cupsTrophyClassView.setLayoutParams(params);
            cupsTrophyClassView.setVisibility(View.VISIBLE);
        } else {
            cupsTrophyClassView.setVisibility(View.GONE);
        }

        // findViewById returns null when the layout has no such view, hence the check.
        if (marathonFollowBtn != null) {
            if (resultsUrl != null) {
                marathonFollowBtn.setVisibility(View.VISIBLE);

                marathonFollowBtn.setOnClickListener((v) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, resultsUrl);
                        startActivity(intent);
                    } catch (Exception ex) {
                        Log.w(LOG_TAG, "Can't open '" + resultsUrl + "': " + ex);
                    }
                });
            } else {
                marathonFollowBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Intent extra keys, used by name(); start() writes each of them and onCreate reads each back.
     */
    private enum Extra {
        FINISHED_AT,
        IGNORE_REASONS,
        MISTAKES_COUNT,
        ITEM_ID,
        STARTED_AT,
        TRAINER_TYPE,
        USER_LOGIN,
    }
}
