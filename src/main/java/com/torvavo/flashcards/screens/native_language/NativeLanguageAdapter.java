/*
 * Builds the whole language list once, in the constructor: a titled header, the frequent locales
 * from AppData in their given order, an untitled header, then one locale for each remaining
 * language sorted by display name. Each Item is either a HEADER with an optional string resource
 * or a LOCALE, and the ordinal of its type serves as the view type. The ListAdapter base holds the
 * selection as a position; getSelectedLanguage and setSelectedLanguage convert between that
 * position and the string from DBUser.convertLocaleToNativeLanguage. Clicking a locale row moves
 * the selection and then tells the delegate.
 */
package com.torvavo.flashcards.screens.native_language;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.gui.cells.RecyclerDefaultHolder;
import com.torvavo.flashcards.gui.cells.headers.RecyclerHeaderHolder;
import com.torvavo.flashcards.model.ListAdapter;
import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.storage.entity.DBUser;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class NativeLanguageAdapter
        extends ListAdapter<NativeLanguageAdapter.Item, RecyclerView.ViewHolder> {

    static class Item {
        enum Type {
            HEADER,
            LOCALE,
        }

        /* It is not {null} only if ( {@link #type} == {@link NativeLanguageAdapter.Item.Type#LOCALE} ). */
        private final Locale locale;
        /* It is not {-1} only if ( {@link #type} == {@link NativeLanguageAdapter.Item.Type#HEADER} ). */
        private final int titleRes;
        /**
         * Decides which of locale and titleRes is set and which view holder the row uses.
         */
        private final Type type;

        Item(final @NonNull Locale locale) {
            this.locale = locale;
            this.titleRes = -1;
            this.type = Type.LOCALE;
        }

        Item(final @StringRes int titleRes) {
            this.locale = null;
            this.titleRes = titleRes;
            this.type = Type.HEADER;
        }

        /**
         * Header without a title; requireTitle returns null for it, and the constructor uses it to
         * separate frequent languages from the rest.
         */
        Item() {
            this.locale = null;
            this.titleRes = -1;
            this.type = Type.HEADER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Item) {
                Item item = (Item) obj;
                return this.getType() == item.getType() &&
                        this.titleRes == item.titleRes &&
                        Compare.objectsEqual(this.locale, item.locale);
            }
            return super.equals(obj);
        }

        @NonNull
        Locale requireLocale() {
            // Assert.always fails for headers, so callers must check the type first.
            Assert.always(this.locale != null && this.getType() == Type.LOCALE, "No locale found");
            return locale;
        }

        /* Context is needed here, because there's no constructor with general title as string. */
        String requireTitle(final Context context) {
            Assert.always(this.getType() == Type.HEADER, "No title found");
            // -1 marks the untitled header, which gets null text.
            return titleRes != -1 ? context.getString(titleRes) : null;
        }

        public Type getType() {
            return type;
        }
    }

    /**
     * Identity decides whether two rows are the same item, and equals decides whether the content
     * changed.
     */
    private final static DiffUtil.ItemCallback<Item> DIFF_CALLBACK = new DiffUtil.ItemCallback<Item>() {

        @Override
        public boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
            return oldItem == newItem;
        }
    };

    interface Delegate {
        void onItemClick(final NativeLanguageAdapter adapter, final Item item, final int pos);
    }

    private Delegate delegate;

    /**
     * The delegate is optional; with none set, clicks still move the selection but are not
     * reported.
     */
    public void setDelegate(final Delegate delegate) {
        this.delegate = delegate;
    }

    private Delegate getDelegate() {
        return delegate;
    }

    NativeLanguageAdapter() {
        super(DIFF_CALLBACK);
        List<Locale> localesOften = AppData.getInstance().getLocalesOften();
        /* Map each language to one of its available locales. */
        Map<String, Locale> mapAll = new HashMap<>();
        // Collapses locales to one per language code, so en_US and en_GB share the key en. The
        // first locale seen is stored, and a later one replaces it only if its native-language
        // string compares LESSER under Compare.strings with false.
        for (Locale it : Locale.getAvailableLocales()) {
            String key = it.getLanguage();
            Locale old = mapAll.get(key);
            String oldName = old != null ? DBUser.convertLocaleToNativeLanguage(old) : null;
            String newName = DBUser.convertLocaleToNativeLanguage(it);
            if (oldName == null || Compare.Result.LESSER == Compare.strings(newName, oldName, false)) {
                /* Keep the locale whose native language compares lesser. */
                mapAll.put(key, it);
            }
        }
        /* Drop languages already listed as frequent. */
        for (Locale it : localesOften) {
            mapAll.remove(it.getLanguage());
        }
        List<Locale> localesOthers = new ArrayList<>(mapAll.values());
        // Sorted by display name in the default locale, which is the summary line, not the title
        // shown to the user.
        Collections.sort(localesOthers, (o1, o2) -> o1.getDisplayName().compareTo(o2.getDisplayName()));
        /* Single array with all data. */
        List<Item> items = new ArrayList<>();
        items.add(new Item(R.string.native_language_header));
        for (Locale it : localesOften) {
            items.add(new Item(it));
        }
        items.add(new Item());
        for (Locale it : localesOthers) {
            items.add(new Item(it));
        }
        submitList(items);
    }

    /**
     * Returns null for headers, so header positions never match a language.
     */
    private String getItemLanguage(final int pos) {
        Item item = getItem(pos);
        if (item.getType() == Item.Type.LOCALE) {
            return DBUser
                    .convertLocaleToNativeLanguage(item.requireLocale());
        }
        return null;
    }

    @Nullable
    String getSelectedLanguage() {
        // -1 means nothing is selected.
        return (getSelectedPosition() != -1) ? getItemLanguage(getSelectedPosition()) : null;
    }

    /**
     * Selects the first row whose language string equals the given one; if no row matches, the
     * previous selection stays as it was. A null language clears the selection.
     */
    void setSelectedLanguage(final @Nullable String language) {
        if (language == null) {
            setSelectedPosition(-1);
            return;
        }
        for (int i = 0, j = getItemCount(); i < j; i ++) {
            if (Compare.objectsEqual(language, getItemLanguage(i))) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder turns the ordinal back into a Type through values().
        return getItem(position).getType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item.Type type = Item.Type.values()[viewType];
        switch (type) {
            case HEADER:
                RecyclerHeaderHolder header = new RecyclerHeaderHolder(parent);

                header.getTextView().setSingleLine(false);
                header.setPaddingEqual();

                return header;

            case LOCALE:
                RecyclerDefaultHolder holder = new RecyclerDefaultHolder(parent);

                holder.dropVerticalPaddings();
                holder.forceTextDirectionFromLocale();
                holder.setPreferredHeightDimension(R.dimen.cell_native_preferred_height);
                holder.itemView.setBackgroundResource(R.drawable.learn_row_background);

                // The position is read at click time because holders are reused. NO_POSITION is
                // -1, the same value used for no selection, so such a click clears the selection
                // and the delegate is not called.
                holder.itemView.setOnClickListener((view) -> {
                    final int adapterPos = holder.getAdapterPosition();
                    setSelectedPosition(adapterPos);
                    NativeLanguageAdapter.Delegate delegate = this.getDelegate();
                    if (delegate != null) {
                        if (RecyclerView.NO_POSITION != adapterPos) {
                            delegate.onItemClick(this, getItem(adapterPos), adapterPos);
                        } else {
                            Assert.debug(false, "Unexpected view holder clicked: %s", holder);
                        }
                    }
                });
                return holder;
        }
        throw Assert.assertionError("Unexpected view type: %d", viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerDefaultHolder) {
            RecyclerDefaultHolder defaultHolder = (RecyclerDefaultHolder) holder;
            Locale locale = getItem(position).requireLocale();
            // The title is the language's name in its own language, the summary its name in the
            // default locale; the checkmark shows only on the selected position.
            defaultHolder.setTitle(locale.getDisplayName(locale));

            defaultHolder.setSummary(locale.getDisplayName());
            defaultHolder.forceTextDirectionFromLocale();
            defaultHolder.setCheckmarkIndicatorHidden(position != getSelectedPosition());

        } else if (holder instanceof RecyclerHeaderHolder) {
            RecyclerHeaderHolder headerHolder = (RecyclerHeaderHolder) holder;
            // The untitled header gets null text.
            String text = getItem(position).requireTitle(headerHolder.itemView.getContext());
            headerHolder.getTextView().setText(text);

        } else {
            Assert.debug(false, "Unexpected view holder: %s", holder);
        }

    }
}
