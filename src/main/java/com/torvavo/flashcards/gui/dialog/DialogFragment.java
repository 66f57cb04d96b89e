/*
 * Builds and shows alert dialogs as fragments from settings gathered by a Builder. The Builder
 * puts the title, message and button titles (raw text or string resource ids) into an argument
 * Bundle, and puts list items and listeners into a Config that create copies into the new
 * fragment. onCreateDialog reads the arguments back and adds each button only when its title is
 * present. onClick sends each button or list tap to the listener stored for it. Static factory
 * methods preset the app's common dialogs, most of them with a default OK button.
 */
package com.torvavo.flashcards.gui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.Utils;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.storage.relative.item_relative.DBUserItemRelative;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DialogFragment extends androidx.fragment.app.DialogFragment implements DialogInterface.OnClickListener {

    private static final String LOG_TAG = "Dialog";
    /**
     * Keys and values are string resource ids: a key's text is compared with an item's error
     * message, and the matching value is the localized message shown in its place.
     */
    private static final SparseIntArray sItemErrorAssociations = createItemErrorAssociations();
    /**
     * Filled only by Builder.create through copy; the arguments hold only texts and resource ids,
     * not items or listeners.
     */
    private final Config config = new Config();

    /**
     * Each text is resolved from the arguments, and a button is added only when its title key was
     * set. A dialog built with createBuilder(false) and no button setter therefore has no buttons.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getArgumentStringOrRes(BundleKey.TITLE));
        builder.setMessage(getArgumentStringOrRes(BundleKey.MESSAGE));
        builder.setItems(config.getItemTitles(), this);
        String btnTitle = getArgumentStringOrRes(BundleKey.BTN_POSITIVE_TITLE);
        if (btnTitle != null) {
            builder.setPositiveButton(btnTitle, this);
        }

        btnTitle = getArgumentStringOrRes(BundleKey.BTN_NEGATIVE_TITLE);
        if (btnTitle != null) {
            builder.setNegativeButton(btnTitle, this);
        }

        btnTitle = getArgumentStringOrRes(BundleKey.BTN_NEUTRAL_TITLE);
        if (btnTitle != null) {
            builder.setNeutralButton(btnTitle, this);
        }
        return builder.create();
    }

    /**
     * BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL are negative constants; any other value
     * is a list position. Tapping the second list entry gives 1, which runs the listener of
     * items.get(1).
     */
    @Override
    public void onClick(final DialogInterface dialog, final int btnIndex) {
        switch (btnIndex) {
            case DialogInterface.BUTTON_POSITIVE:
                if (config.listenerBtnPositive != null) {
                    config.listenerBtnPositive.onClick(dialog, btnIndex);
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                if (config.listenerBtnNegative != null) {
                    config.listenerBtnNegative.onClick(dialog, btnIndex);
                }
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                if (config.listenerBtnNeutral != null) {
                    config.listenerBtnNeutral.onClick(dialog, btnIndex);
                }
                break;
            default: {
                // Disabled items and items without a listener ignore the tap; an index outside the
                // list only triggers a debug assertion.
                if (btnIndex >= 0 && btnIndex < config.items.size()) {
                    Item item = config.items.get(btnIndex);
                    if (item.enabled && item.listener != null) {
                        item.listener.onClick(dialog, btnIndex);
                    }
                } else {
                    Assert.debug(false, "Unexpected dialog button clicked: %d %s", btnIndex, dialog);
                }
            }
        }
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        // The dismiss listener runs before the superclass handles the dismissal.
        if (config.listenerDismiss != null) {
            config.listenerDismiss.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    private static SparseIntArray createItemErrorAssociations() {
        SparseIntArray map = new SparseIntArray();
        map.put(R.string.c_To_Learn_cardset_not_supported, R.string.To_Learn_cardset_not_supported);
        map.put(R.string.c_update_to_open, R.string.update_to_open);
        return map;
    }

    /**
     * When isDefaultButton is set, the builder gets a default "OK" positive button without a listener.
     */
    public static Builder createBuilder(final boolean isDefaultButton) {
        Builder builder = new Builder();
        if (isDefaultButton) {
            return builder.setButtonPositiveDefault(null);
        }
        return builder;
    }

    /**
     * An Integer is resolved as a string resource id, a String is returned as is, and an absent
     * key gives null, which makes onCreateDialog skip that part. The CharSequence setters can
     * store other CharSequence types, which fail both checks, reach the debug assertion and come
     * back as null.
     */
    private String getArgumentStringOrRes(final BundleKey key) {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        Object obj = args.get(key.rawKey);
        if (obj instanceof Integer) {
            return requireContext().getString((Integer) obj);
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        Assert.debug(obj == null, "Unexpected value type: %s", obj);
        return null;
    }

    /**
     * Walks the fragment tree depth first, so dialogs nested in child fragment managers are
     * dismissed too; dismissAllowingStateLoss lets this run after state has been saved.
     */
    public static void dismissAll(final FragmentManager fm) {
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
            dismissAll(fragment.getChildFragmentManager());
        }
    }

    /**
     * A purchase error comes first, with an error title and a text chosen by whether the user item
     * has a learn order. Next, a server error message gives a hint title with that message. If
     * there is neither, a generic loading error is shown.
     */
    public static Builder builderErrorItem(final Context context, final DBUserItemRelative uiExt) {
        boolean isOrderLearn = uiExt.getUserItem().getOrderLearn() != null;
        Builder builder = createBuilder(true);

        if (uiExt.getUserItem().isPurchaseError()) {
            builder.setTitleError().setMessage(isOrderLearn ? R.string.maybe_purchased_learn : R.string.maybe_purchased);
        } else {
            String originalMessage = uiExt.getItem().getErrorMessage();
            if (originalMessage != null) {
                builder.setTitleHint().setMessage(originalMessage);
                // If the message equals the text of c_update_to_open, it is replaced by the
                // update_to_open resource; without a match the server's text stays as it is.
                for (int i = 0; i < sItemErrorAssociations.size(); i++) {
                    if (Compare.objectsEqual(originalMessage, context.getString(sItemErrorAssociations.keyAt(i)))) {
                        builder.setMessage(sItemErrorAssociations.valueAt(i));
                        break;
                    }
                }
            } else {
                builder.setTitleError().setMessage(R.string.error_loading_resources);
            }
        }
        return builder;
    }

    /**
     * These hint builders all share the default OK button and the hint title and differ only in
     * their message.
     */
    public static Builder builderHintCardsetCreationUnavailable() {
        return createBuilder(true).setTitleHint().setMessage(R.string.Learn_Cardset_Create_Msg);
    }

    public static Builder builderHintItemAccessRestricted() {
        return createBuilder(true).setTitleHint().setMessage(R.string.access_restricted);
    }

    public static Builder builderHintItemDeletedByAuthor() {
        return createBuilder(true).setTitleHint().setMessage(R.string.cardset_deleted);
    }

    public static Builder builderHintItemOnFirstDeletion() {
        return createBuilder(true).setTitleHint().setMessage(R.string.hint_delete);
    }

    public static Builder builderHintItemUnapprovedWaiting() {
        return createBuilder(true).setTitleHint().setMessage(R.string.wait_author_approval);
    }

    public static Builder builderHintItemProcessingPayment() {
        return createBuilder(true).setTitleHint().setMessage("Processing payment...");
    }

    /**
     * There is no default button here. Retry runs the given listener, and Later has no listener,
     * so it only closes the dialog. The message depends on the purchase error flag and on whether
     * a learn order exists.
     */
    public static Builder builderItemPurchaseFailed(final DBUserItemRelative uiExt, final DialogInterface.OnClickListener listenerPurchaseRetry) {
        Builder builder = createBuilder(false).setTitle(uiExt.getItem().getTitle());
        boolean isOrderLearn = uiExt.getUserItem().getOrderLearn() != null;
        if (uiExt.getUserItem().isPurchaseError()) {
            builder.setMessage(isOrderLearn ? R.string.maybe_purchased_learn : R.string.maybe_purchased);
        } else {
            builder.setMessage(isOrderLearn ? R.string.purchased_in_learn : R.string.purchased_not_in_learn);
        }

        return builder
                .setButtonPositive(R.string.retry, listenerPurchaseRetry)
                .setButtonNeutral(R.string.later, null);
    }

    /**
     * Yes runs listenerOkBy; No has no listener and only closes the dialog.
     */
    public static Builder builderItemUnapproved(final DialogInterface.OnClickListener listenerOkBy) {
        return createBuilder(false)
                .setTitle(R.string.item_list_unauth_unapproved_title)
                .setMessage(R.string.item_list_unauth_unapproved_message)
                .setButtonsYesNo(listenerOkBy, null);
    }

    /**
     * Chooses the message by item type, with the cardset text for any type not listed, and puts
     * the access start date into it.
     */
    public static DialogFragment.Builder builderLockedAlert(final Context context, final DBItem item) {
        Builder builder = createBuilder(true).setTitle(R.string.no_access_yet_header);
        final int msgId;
        switch (item.getType()) {
            case CLASS:
                msgId = R.string.no_access_yet_class;
                break;
            case FOLDER_NORMAL:
            case FOLDER_FEATURED:
                msgId = R.string.no_access_yet_folder;
                break;
            case EXERCISE:
                msgId = R.string.no_access_yet_exercise;
                break;
            default:
                msgId = R.string.no_access_yet_cardset;
                break;
        }
        // access time is stored in seconds
        long dateMS = item.getAccessSince() != null ? item.getAccessSince().intValue() * 1000L : 0L;
        // The formatted date fills the format placeholder of the chosen resource. For example,
        // accessSince 1,000 seconds becomes 1,000,000 ms. A missing access time gives 0 ms, so the
        // epoch is shown in local time.
        builder.setMessage(String.format(Locale.getDefault(), context.getString(msgId),
                new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.getDefault()).format(new Date(dateMS))));

        final Uri resultsUrlWithToken = item.getResultsUrlWithToken();
        // The neutral button appears only when the item has a results URL. If the viewer can't be
        // started, for example when no app handles the URL, the error is logged and not thrown.
        if (resultsUrlWithToken != null) {
            builder.setButtonNeutral(R.string.results_alert_marathon_button_follow, (d, w) -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, resultsUrlWithToken);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.w(LOG_TAG, "Can't open '" + resultsUrlWithToken + "': " + e);
                }
            });
        }
        return builder;
    }

    /**
     * The account name becomes the title; Yes runs listenerOk and No only closes.
     */
    public static Builder builderLogout(final String authName, final DialogInterface.OnClickListener listenerOk) {
        return createBuilder(false)
                .setTitle(authName)
                .setMessage(R.string.logout_question)
                .setButtonsYesNo(listenerOk, null);
    }

    public static Builder builderMaintenance(final DialogInterface.OnClickListener listenerRetry) {
        Builder builder = createBuilder(true).setTitle(R.string.maintenance_error);
        // Retry is added only when a listener is given; the default OK button is there either way.
        if (listenerRetry != null) {
            builder.setButtonNeutral(R.string.retry, listenerRetry);
        }
        return builder;
    }

    public static Builder builderNetworkError(final DialogInterface.OnClickListener listenerRetry) {
        // Unlike builderMaintenance, Retry is always added; with a null listener it only closes
        // the dialog.
        return createBuilder(true).setTitle(R.string.network_error)
                .setButtonNeutral(R.string.retry, listenerRetry);
    }

    public static Builder builderServerError() {
        return createBuilder(true).setTitle(R.string.server_error);
    }

    /**
     * Lists an email entry and a copy-link entry, plus a Cancel neutral button. listenerOnCancel
     * runs after either entry's action as well as on Cancel.
     */
    public static Builder builderShareMenu(final Context context, final DBItem item, final DialogInterface.OnClickListener listenerOnCancel) {
        Builder builder = createBuilder(false);
        builder.setTitle(item.getTitle());

        boolean isEnvProd = AppData.getInstance().isEnvironmentProd();
        Intent email = item.createShareEmailIntent(context, isEnvProd);
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(email, PackageManager.MATCH_DEFAULT_ONLY);
        // The email entry opens a chooser only when some activity can handle the share intent.
        // Otherwise it shows a no-email-configured text, and tapping it only runs
        // listenerOnCancel.
        if (resInfo != null && resInfo.size() > 0) {
            builder.addItem(context.getString(R.string.post_email), (d, w) -> {
                String title = context.getString(R.string.email);
                context.startActivity(Intent.createChooser(email, title));
                if (listenerOnCancel != null) {
                    listenerOnCancel.onClick(d, w);
                }
            });
        } else {
            builder.addItem(context.getString(R.string.post_email_no_config), listenerOnCancel);
        }

        builder.addItem(context.getString(R.string.share_copy_link), (d, w) -> {
            // The share URL is generated at tap time, not when the menu is built.
            String shareUrl = item.generateShareURL(context, isEnvProd);
            Utils.copyToClipboard(context, shareUrl);
            if (listenerOnCancel != null) {
                listenerOnCancel.onClick(d, w);
            }
        });

        return builder.setButtonNeutral(R.string.cancel, listenerOnCancel);
    }

    /**
     * Argument keys for the dialog texts, read back in onCreateDialog through
     * getArgumentStringOrRes.
     */
    private enum BundleKey {
        TITLE,
        MESSAGE,
        BTN_POSITIVE_TITLE,
        BTN_NEGATIVE_TITLE,
        BTN_NEUTRAL_TITLE;

        final String rawKey;

        {
            // Prefixes the constant name, so TITLE is stored under "bundle:TITLE".
            rawKey = "bundle:" + toString();
        }
    }

    /**
     * Each setter overwrites the earlier value under its key, so the last title, message or
     * listener set for a button is the one used.
     */
    public static class Builder {
        private final Bundle args = new Bundle();
        private final Config config = new Config();

        public void addItem(final String item, final DialogInterface.OnClickListener listener) {
            addItem(item, true, listener);
        }

        /**
         * Disabled entries are still listed, but onClick ignores taps on them.
         */
        void addItem(final String item, final boolean enabled, final DialogInterface.OnClickListener listener) {
            config.items.add(new Item(item, enabled, listener));
        }

        public DialogFragment create() {
            DialogFragment dialog = new DialogFragment();
            dialog.setArguments(args);
            // Items and listeners reach the fragment only through this copy, not through the
            // arguments.
            dialog.config.copy(config);
            return dialog;
        }

        public Builder setButtonNegative(final int titleResId, final DialogInterface.OnClickListener listener) {
            args.putInt(BundleKey.BTN_NEGATIVE_TITLE.rawKey, titleResId);
            config.listenerBtnNegative = listener;
            return this;
        }

        public Builder setButtonNeutral(final int titleResId, final DialogInterface.OnClickListener listener) {
            args.putInt(BundleKey.BTN_NEUTRAL_TITLE.rawKey, titleResId);
            config.listenerBtnNeutral = listener;
            return this;
        }

        public Builder setButtonPositive(final int titleResId, final DialogInterface.OnClickListener listener) {
            args.putInt(BundleKey.BTN_POSITIVE_TITLE.rawKey, titleResId);
            config.listenerBtnPositive = listener;
            return this;
        }

        Builder setButtonPositiveDefault(final DialogInterface.OnClickListener listener) {
            return setButtonPositive(R.string.ok, listener);
        }

        public Builder setButtonsYesNo(final DialogInterface.OnClickListener listenerYes, final DialogInterface.OnClickListener listenerNo) {
            return setButtonPositive(R.string.yes, listenerYes).setButtonNegative(R.string.no, listenerNo);
        }

        /**
         * This int overload stores a resource id, and the CharSequence overload stores raw text
         * under the same key, so whichever is called last is shown.
         */
        public Builder setMessage(final int message) {
            args.putInt(BundleKey.MESSAGE.rawKey, message);
            return this;
        }

        public Builder setMessage(final CharSequence cs) {
            args.putCharSequence(BundleKey.MESSAGE.rawKey, cs);
            return this;
        }

        public Builder setOnDismissListener(final DialogInterface.OnDismissListener listener) {
            config.listenerDismiss = listener;
            return this;
        }

        public Builder setTitle(final int titleResId) {
            args.putInt(BundleKey.TITLE.rawKey, titleResId);
            return this;
        }

        public Builder setTitle(final CharSequence title) {
            args.putCharSequence(BundleKey.TITLE.rawKey, title);
            return this;
        }

        Builder setTitleError() {
            return setTitle(R.string.error);
        }

        public Builder setTitleHint() {
            return setTitle(R.string.hint);
        }
    }

    /**
     * Holds the parts of a dialog that don't go into the argument Bundle. A null listener means
     * its button or item does nothing beyond the dialog's own closing.
     */
    private static final class Config {
        final List<Item> items = new ArrayList<>();
        DialogInterface.OnClickListener listenerBtnNegative;
        DialogInterface.OnClickListener listenerBtnNeutral;
        DialogInterface.OnClickListener listenerBtnPositive;
        DialogInterface.OnDismissListener listenerDismiss;

        /**
         * Copies the list's contents, so later addItem calls on the builder don't change a
         * fragment already created. The Item objects are shared, but all their fields are final.
         */
        void copy(final Config other) {
            items.clear();
            items.addAll(other.items);
            listenerBtnNegative = other.listenerBtnNegative;
            listenerBtnNeutral = other.listenerBtnNeutral;
            listenerBtnPositive = other.listenerBtnPositive;
            listenerDismiss = other.listenerDismiss;
        }

        /**
         * Titles keep list order, so array position i is items index i, which onClick relies on
         * when it maps a tap back to its Item.
         */
        private String[] getItemTitles() {
            String[] array = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                array[i] = items.get(i).title;
            }
            return array;
        }
    }

    private static class Item {
        final boolean enabled;
        final DialogInterface.OnClickListener listener;
        final String title;

        Item(final String title, final boolean enabled, final DialogInterface.OnClickListener listener) {
            this.enabled = enabled;
            this.listener = listener;
            this.title = title;
        }
    }
}
