/*
 * Displays settings rows in a RecyclerView, using each SettingItem's view type to choose between a
 * header holder for separators and a clickable default holder for the rest. User details given to
 * updateUser are kept in fields, and only the rows that show them are refreshed, so the login,
 * locale name and sound checkmark are redrawn on the next bind. Clicks on default rows are passed
 * to an optional delegate together with the item and its current adapter position.
 */
package com.torvavo.flashcards.screens.settings;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.cells.RecyclerDefaultHolder;
import com.torvavo.flashcards.gui.cells.headers.RecyclerHeaderHolder;
import com.torvavo.flashcards.model.ArrayAdapter;
import com.torvavo.flashcards.model.utils.Assert;

import java.util.List;
import java.util.Locale;

/**
 * Adapter for the settings list
 */
public class SettingsAdapter extends ArrayAdapter<SettingsAdapter.SettingItem, RecyclerView.ViewHolder> {

    /**
     * The ordinal of this enum is used as the RecyclerView view type integer, both when reporting
     * a type and when creating a holder for it.
     */
    public enum ViewType { HEADER, DEFAULT }

    /**
     * Each setting carries the view type that decides which holder renders it; only SEPARATOR uses
     * the header holder.
     */
    public enum SettingItem {
        ABOUT(ViewType.DEFAULT),
        FEEDBACK(ViewType.DEFAULT),
        LOGOUT(ViewType.DEFAULT),
        NATIVE_LANGUAGE(ViewType.DEFAULT),
        PURCHASES(ViewType.DEFAULT),
        SOUND(ViewType.DEFAULT),
        SEPARATOR(ViewType.HEADER);

        final ViewType viewType;
        SettingItem(final @NonNull ViewType type) {
            this.viewType = type;
        }
    }

    interface Delegate {
        void onItemClick(@NonNull SettingsAdapter adapter, @NonNull SettingItem item, int position);
    }

    @Nullable private Delegate delegate;
    @Nullable private Locale userLocale;
    @Nullable private String userLogin;
    /**
     * Decides whether the sound row's checkmark is shown.
     */
    private boolean soundStatus;

    private @Nullable Delegate getDelegate() {
        return delegate;
    }
    public void setDelegate(@Nullable Delegate delegate) {
        this.delegate = delegate;
    }

    @Override public boolean setItems(final @NonNull List<SettingItem> items) {
        final boolean result = super.setItems(items);
        // When the base setItems returns false, the native language row is still refreshed, and
        // the outcome of that refresh is returned instead.
        return !result ? notifyItemChanged(SettingItem.NATIVE_LANGUAGE) : result;
    }

    void updateUser(@Nullable final String login, @Nullable final Locale locale, final boolean soundStatus) {
        this.userLocale = locale;
        this.userLogin = login;
        this.soundStatus = soundStatus;
        // Only the three rows whose text or checkmark depends on these fields are rebound.
        notifyItemChanged(SettingItem.SOUND);
        notifyItemChanged(SettingItem.NATIVE_LANGUAGE);
        notifyItemChanged(SettingItem.LOGOUT);
    }

    /* RecyclerView.Adapter */

    @Override public int getItemViewType(int position) {
        // For example, SEPARATOR maps to HEADER and yields 0, while every other item maps to
        // DEFAULT and yields 1.
        return getItem(position).viewType.ordinal();
    }

    @Override public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(final @NonNull ViewGroup viewGroup, final int viewTypeOrdinal) {
        // This reverses the ordinal mapping; a value outside the enum's range would fail on this
        // array index before reaching the switch default.
        final ViewType viewType = ViewType.values()[viewTypeOrdinal];
        switch (viewType) {
            case DEFAULT: {
                final RecyclerDefaultHolder holder = new RecyclerDefaultHolder(viewGroup);
                holder.setPreferredHeightDimension(R.dimen.cell_settings_preferred_height);
                holder.itemView.setOnClickListener(view -> {
                    final Delegate delegate = getDelegate();
                    if (delegate == null) return;
                    // The position is read at click time rather than at creation, because a holder
                    // is reused for different rows.
                    final int position = holder.getAdapterPosition();
                    if (RecyclerView.NO_POSITION != position) {
                        delegate.onItemClick(this, getItem(position), position);
                    } else {
                        Assert.debug(false, "Unexpected view holder clicked: %s", holder);
                    }
                });
                return holder;
            }
            case HEADER: {
                return new RecyclerHeaderHolder(viewGroup);
            }
            default: {
                throw Assert.assertionError("Unexpected view type: %d", viewTypeOrdinal);
            }
        }
    }

    private void bindViewHolder(final @NonNull RecyclerDefaultHolder holder, final int position) {
        // A recycled holder may still show a previous row's summary or hidden accessory, so both
        // are reset before the rows that need them set them again.
        holder.setSummary(null);
        holder.setAccessoryIndicatorHidden(false);
        final SettingItem item = getItem(position);
        switch (item) {
            case ABOUT: {
                holder.setTitle(R.string.about);
                break;
            }
            case FEEDBACK: {
                holder.setTitle(R.string.feedback);
                break;
            }
            case LOGOUT: {
                final Context context = holder.itemView.getContext();
                holder.setTitle(context.getString(R.string.logout) +
                    " " + context.getString(R.string.logout_from) + " " +
                    (userLogin != null ? userLogin : ""));
                holder.setAccessoryIndicatorHidden(true);
                break;
            }
            case SOUND: {
                holder.setTitle(R.string.sound_enabled);
                holder.setSummary(R.string.sound_summary);
                holder.setCheckmarkIndicatorHidden(!soundStatus);
                holder.setAccessoryIndicatorHidden(true);
                break;
            }
            case NATIVE_LANGUAGE: {
                holder.setTitle(R.string.native_language_row_title);
                // The locale name is rendered in the device's default locale; with no locale the
                // summary is cleared.
                holder.setSummary((userLocale != null ? userLocale.getDisplayName() : null));
                break;
            }
            case PURCHASES: {
                holder.setTitle(R.string.purchases);
                break;
            }
            default: {
                Assert.debug(false, "Unexpected setting item: %s", item);
                break;
            }
        }
    }

    @Override public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Header holders need no binding; any other holder type only triggers a debug assertion.
        if (viewHolder instanceof RecyclerDefaultHolder) {
            bindViewHolder((RecyclerDefaultHolder)viewHolder, position);
        } else {
            Assert.debug(viewHolder instanceof RecyclerHeaderHolder, "Unexpected view holder: %s", viewHolder);
        }
    }

}
