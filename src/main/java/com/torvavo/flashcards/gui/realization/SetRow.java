/*
 * Wraps one inflated list row and its child views, so adapters can reuse it for any set. createRow
 * resets every part of the row from a set, the manager's download queue and the stored progress.
 * After that, the list and download code change single parts through the setters: progress and
 * waiting marks, status and info text, delete button, pressed icons and the drag line. The info
 * icon's default action is a toast of infoText, which setStatus and setInfoOnClickText fill.
 */
package com.torvavo.flashcards.gui.realization;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.content.data.CardSetDefinition;
import com.torvavo.flashcards.content.data.CardSetFolderDefinition;
import com.torvavo.flashcards.content.data.ReadApproval;
import com.torvavo.flashcards.content.data.sql.SetsBaseHelper;
import com.torvavo.flashcards.content.torvavo.DownloadQueue;
import com.torvavo.flashcards.content.torvavo.TorvavoCardSetManager;
import com.torvavo.flashcards.gui.realization.utils.PieDiagram;

/**
 * One card set or folder row of the older lists (layout screen_torvavo_learn_row). The view keeps
 * this object as its tag in the adapters, so createRow binds it again to another set.
 */
public class SetRow {

    /**
     * What the info icon tells about the set. NORMAL hides it.
     */
    public enum Status {
        NORMAL,
        ERROR,
        /**
         * The author's approval is needed and has not been asked for.
         */
        APPROVAL_DEFAULT,
        APPROVAL_REQUESTED
    }

    private final Context context;
    private final View view;
    private final ImageView expand;
    private final ImageView delete;
    private final ImageView thumbnail;
    private final TextView title;
    private final TextView author;
    private final TextView price;
    private final ProgressBar progress;
    private final PieDiagram learnt;
    private final ProgressBar waiting;
    private final ImageView info;
    /**
     * The layout's own text colors, kept so createRow can restore colors that a caller changed for
     * an earlier set.
     */
    private final ColorStateList titleColors, authorColors, priceColors;
    /**
     * One blue drawable reused for both drag lines; showDragLine moves its bounds and adds it to
     * the view's overlay.
     */
    private final ColorDrawable dragLine = new ColorDrawable(Color.BLUE);

    /**
     * null until setSet or createRow; setStatus and setCachedProgress check for that.
     */
    private CardSetDefinition set;
    private Status status = Status.NORMAL;
    private String infoText;
    private boolean dragEnabled = true;
    /**
     * Kept as well as set on the view, so show() can run the same action without a click.
     */
    private View.OnClickListener showListener;

    /**
     * Shows infoText, the default action of the info icon.
     */
    private final View.OnClickListener showInfo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (infoText != null)
                Toast.makeText(context, infoText, Toast.LENGTH_LONG).show();
        }
    };

    public SetRow(Context context) {
        this.context = context;
        // Inflated without a parent, so the root's layout attributes are not turned into layout
        // parameters here.
        view = LayoutInflater.from(context).inflate(R.layout.screen_torvavo_learn_row, null);
        expand = (ImageView) view.findViewById(R.id.iv_learn_expand);
        delete = (ImageView) view.findViewById(R.id.iv_learn_delete);
        thumbnail = (ImageView) view.findViewById(R.id.iv_learn_thumbnail);
        title = (TextView) view.findViewById(R.id.tv_learn_title);
        author = (TextView) view.findViewById(R.id.tv_learn_author);
        price = (TextView) view.findViewById(R.id.tv_learn_price);
        progress = (ProgressBar) view.findViewById(R.id.pb_learn_progress);
        learnt = (PieDiagram) view.findViewById(R.id.pd_learn_learnt);
        waiting = (ProgressBar) view.findViewById(R.id.pb_learn_waiting);
        info = (ImageView) view.findViewById(R.id.iv_learn_info);
        titleColors = title.getTextColors();
        authorColors = author.getTextColors();
        priceColors = price.getTextColors();
    }

    /**
     * Binds the row to set and resets everything an earlier set or a selection changed: texts and
     * their colors, background, thumbnail, price, learnt mark, download state and status. The
     * download state comes from the manager's queue and the progress stored in setsDB (100: the
     * set is downloaded and can be opened, which shows the expand mark). screen names the list
     * ("search" from the search); rows look the same in every list.
     */
    public void createRow(CardSetDefinition set, TorvavoCardSetManager manager, SetsBaseHelper setsDB, String screen) {
        // setSet comes first because setStatus below reads the set for the error text.
        setSet(set);
        title.setText(set.getTitle());
        title.setTextColor(titleColors);
        author.setText(set.getAuthor());
        author.setTextColor(authorColors);
        price.setTextColor(priceColors);
        setPrice("");
        setImageLevel(0);
        setDeleteVisible(false);
        // Removes a drag line left over from the set the row showed before.
        hideDragHighlight();
        thumbnail.setImageResource(set instanceof CardSetFolderDefinition
                ? R.drawable.cell_thumbnail_folder : R.drawable.cell_thumbnail_cardset);

        // A folder counts as learnt only at exactly 100 percent, which also keeps its pie hidden.
        // Below that the pie shows the percent: 40 gives a visible pie at 40 and the normal
        // background. A single set is learnt when its learnt value is nonzero, and it never shows
        // the pie.
        boolean isLearnt;
        learnt.setVisibility(View.GONE);
        if (set instanceof CardSetFolderDefinition) {
            int percent = ((CardSetFolderDefinition) set).getLearntPercent();
            isLearnt = percent == 100;
            if (!isLearnt)
                setLearntPercent(percent);
        } else {
            isLearnt = set.getLearnt() != 0;
        }
        view.setBackgroundResource(isLearnt ? R.drawable.learn_row_background_learned : R.drawable.learn_row_background);

        // A set counts as downloading only when the manager's current request has its id. The
        // progress bar then shows the progress cached on the set by setCachedProgress. A set that
        // is queued but not current shows the waiting mark instead.
        DownloadQueue.DownloadRequest downloading = manager.getDownloading();
        boolean isDownloading = downloading != null && downloading.getSetId() == set.getId();
        setProgressVisible(isDownloading);
        progress.setProgress(set.getProgress());
        setWaitingVisible(!isDownloading && manager.containsId(set.getId()));
        // Folders always show the expand mark; single sets show it only once setsDB's progress is
        // at least 100.
        expand.setVisibility(set instanceof CardSetFolderDefinition || setsDB.getProgress(set) >= 100
                ? View.VISIBLE : View.GONE);

        // Restores the default action, since setInfoOnClick may have replaced it for an earlier
        // set.
        info.setOnClickListener(showInfo);
        // An approval restriction wins over an invalid set or a download error.
        if (set.isReadAccessRestrictedByApproval()) {
            setStatus(set.getReadApproval() == ReadApproval.REQUESTED ? Status.APPROVAL_REQUESTED : Status.APPROVAL_DEFAULT);
        } else if (!set.isValid() || set.isDownloadError()) {
            setStatus(Status.ERROR);
        } else {
            setStatus(Status.NORMAL);
        }
    }

    public View getView() {
        return view;
    }

    public CardSetDefinition getSet() {
        return set;
    }

    public void setSet(CardSetDefinition set) {
        this.set = set;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getAuthor() {
        return author;
    }

    public TextView getPriceText() {
        return price;
    }

    public void setPrice(String text) {
        price.setText(text);
    }

    public void setThumbnail(Bitmap bitmap) {
        thumbnail.setImageBitmap(bitmap);
    }

    /**
     * Level 3 draws the icons for a pressed row, 0 for a normal one.
     */
    public void setImageLevel(int level) {
        expand.setImageLevel(level);
        info.setImageLevel(level);
        delete.setImageLevel(level);
    }

    /**
     * Shows a folder's learnt percent.
     */
    public void setLearntPercent(int percent) {
        learnt.setProgress(percent);
        learnt.setVisibility(View.VISIBLE);
    }

    /**
     * DOWNLOADING and SPEECH show progress (0..100), WAITING shows the waiting mark, NOTHING
     * hides both.
     */
    public void updateProgressState(int progress, IProgressView.ProgressState state) {
        // The progress value is set even when the bar ends up hidden; WAITING, for example, hides
        // the bar and shows the waiting mark.
        this.progress.setProgress(progress);
        setProgressVisible(state == IProgressView.ProgressState.DOWNLOADING
                || state == IProgressView.ProgressState.SPEECH);
        setWaitingVisible(state == IProgressView.ProgressState.WAITING);
    }

    /**
     * Keeps the progress on the set, so the row shows it again when it is bound to the set anew.
     */
    public void setCachedProgress(int progress) {
        if (set != null)
            set.setProgress(progress);
    }

    public void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWaitingVisible(boolean visible) {
        waiting.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isExpandVisible() {
        return expand.getVisibility() == View.VISIBLE;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Shows the info icon for any status but NORMAL, with the status's message as its text.
     */
    public void setStatus(Status status) {
        this.status = status;
        // NORMAL clears infoText, so showInfo then shows no toast.
        info.setVisibility(status == Status.NORMAL ? View.GONE : View.VISIBLE);
        switch (status) {
            case ERROR:
                // An error text stored on the set is preferred; without a set or a text, the
                // generic loading error is used.
                infoText = set != null && set.getErrorText() != null
                        ? set.getErrorText() : context.getString(R.string.error_loading_resources);
                break;
            case APPROVAL_DEFAULT:
                infoText = context.getString(R.string.access_restricted);
                break;
            case APPROVAL_REQUESTED:
                infoText = context.getString(R.string.wait_author_approval);
                break;
            default:
                infoText = null;
        }
    }

    /**
     * The info text becomes the message of a purchase that ended with error.
     */
    public void setInfoOnClickText(CardSetDefinition.PurchaseError error) {
        // Any other error value keeps maybe_purchased. Only the text changes, not the status or
        // the icon's visibility, and the next setStatus or createRow replaces it.
        int text = R.string.maybe_purchased;
        switch (error) {
            case PURCHASE_OK_IN_LEARN:
                text = R.string.purchased_in_learn;
                break;
            case PURCHASE_FAIL_IN_LEARN:
                text = R.string.maybe_purchased_learn;
                break;
            case PURCHASE_OK_NOT_LEARN:
                text = R.string.purchased_not_in_learn;
                break;
        }
        infoText = context.getString(text);
    }

    /**
     * Replaces the info icon's action, which shows the info text by default.
     */
    public void setInfoOnClick(View.OnClickListener listener) {
        // A listener given here stays until the next createRow restores the default.
        info.setOnClickListener(listener);
    }

    public boolean isInfoVisibleAndClickable() {
        // Setting a click listener makes the icon clickable, so after createRow this is true
        // whenever the status is not NORMAL.
        return info.getVisibility() == View.VISIBLE && info.isClickable();
    }

    public boolean performInfoClick() {
        // Returns true only when a listener was called.
        return info.performClick();
    }

    /**
     * The action of a click on the row (rows outside a list view), which show() runs too.
     */
    public void setOnShowListener(View.OnClickListener listener) {
        showListener = listener;
        view.setOnClickListener(listener);
    }

    public void show() {
        // Does nothing until setOnShowListener is called; the row's own view is passed as the
        // clicked view.
        if (showListener != null)
            showListener.onClick(view);
    }

    public void setDeleteListener(View.OnClickListener listener) {
        delete.setOnClickListener(listener);
    }

    public void setDeleteVisible(boolean visible) {
        delete.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the row shows where a dragged row would land. The list decides whether a drag
     * starts (from ll_icons).
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        if (!enabled)
            hideDragHighlight();
    }

    /**
     * A line under the row: the dragged row lands below it.
     */
    public void showDragHighlight() {
        showDragLine(false);
    }

    /**
     * A line over the row: the dragged row lands above it.
     */
    public void showDragHighlightTop() {
        showDragLine(true);
    }

    public void hideDragHighlight() {
        view.getOverlay().remove(dragLine);
    }

    private void showDragLine(boolean top) {
        // With drag turned off nothing is drawn, so callers need not check.
        if (!dragEnabled)
            return;
        // Three density-independent pixels, at least one: density 2 gives 6 pixels, and density
        // 0.3 gives 0.9, which is cut to 0 and raised to 1.
        int height = Math.max(1, (int) (3 * context.getResources().getDisplayMetrics().density));
        // The bounds use the view's current size, so the line is placed right only after layout;
        // for a 100 pixel row and a 6 pixel line, the bottom line spans 94 to 100.
        dragLine.setBounds(0, top ? 0 : view.getHeight() - height, view.getWidth(), top ? height : view.getHeight());
        view.getOverlay().add(dragLine);
        view.invalidate();
    }
}
