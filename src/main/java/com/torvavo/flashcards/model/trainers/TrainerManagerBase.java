/*
 * Base for the per-type trainer managers. It decides which of a card's variants plays the first
 * side and which plays the second for a given native language. From that choice it derives text,
 * language, image and sound. Every helper goes through getTrainerVariant, so a swap applies
 * consistently across them all. When both sides carry the same raw text, the second side's text
 * and sound are suppressed, because they are shown with the first side. Subclasses define
 * canUseCard, which getState uses to scan a cardset.
 */
package com.torvavo.flashcards.model.trainers;

import com.torvavo.flashcards.model.storage.relative.cardset_full.DBCardFull;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBUserItemCardset;
import com.torvavo.flashcards.model.storage.relative.cardset_full.DBVariantCardFull;
import com.torvavo.flashcards.model.utils.Compare;

import java.io.File;
import java.util.EnumSet;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class TrainerManagerBase {
    static final boolean DETERMINE_USAGE_WITH_FILTER_DISPLAYING = false;
    private final TrainerType type;
    private final String nativeLanguage;

    TrainerManagerBase(TrainerType type, String nativeLanguage) {
        this.nativeLanguage = nativeLanguage;
        this.type = type;
    }

    // Returns the absolute path of the chosen side's foreground image file. It is null when that
    // side has no variant or no image file. Existence on disk is not checked here.
    String getImageHashCardTrainer(DBCardFull _cardExt, boolean _variant) {
        DBVariantCardFull tVariant = getTrainerVariant(_cardExt, _variant);
        File file = ((tVariant == null) ? null : tVariant.getRaw().getFgImageFile());
        return ((file == null) ? null : file.getAbsolutePath());
    }

    // Prefers the first side's image and falls back to the second side's.
    String getImageHashCardTrainer1Or2(DBCardFull _cardExt) {
        String ret = getImageHashCardTrainer(_cardExt, true);
        return ((ret == null) ? getImageHashCardTrainer(_cardExt, false) : ret);
    }

    String getNativeLanguage() {
        return this.nativeLanguage;
    }

    private String getSoundHashCardTrainer(DBCardFull _cardExt, boolean _variant) {
        DBVariantCardFull tVariant = getTrainerVariant(_cardExt, _variant);
        File file = ((tVariant == null) ? null : tVariant.getRaw().getSoundFile());
        return ((file == null) ? null : file.getAbsolutePath());
    }

    // Tries the requested side first, then the opposite side.
    String getSoundHashCardTrainer1Or2(DBCardFull _cardExt, boolean _variant) {
        String ret = getSoundHashCardTrainer(_cardExt, _variant);
        return ((ret == null) ? getSoundHashCardTrainer(_cardExt, !_variant) : ret);
    }

    // When both sides share their text, asking for the first side falls back to the second side's
    // sound if the first has none, while asking for the second side always yields null.
    public String getSoundPathWithCard(DBCardFull _cardExt, boolean _variant) {
        // в данных отсутствует информация об исходном тексте, поэтому по этому признаку
        // пытаемся определить, отображается ли слово в одном тренажёре
        if (isSameTextForCardTrainerVariants(_cardExt)) {
            // в одном тренажёре только
            // на звук отдельно не реагируем (они и так отображаются вместе)
            return ((_variant) ? getSoundHashCardTrainer1Or2(_cardExt, _variant) : null);
        }

        // в разных тренажёрах - вернём тот звук, который просят
        return getSoundHashCardTrainer(_cardExt, _variant);
    }

    // With shared text, a request for the second side returns null and falls through to the first
    // side. Either request therefore yields the shared sound.
    String getSoundPathWithCardTryBoth(DBCardFull _cardExt, boolean _variant) {
        String ret = getSoundPathWithCard(_cardExt, _variant);
        return ((ret == null) ? getSoundPathWithCard(_cardExt, !_variant) : ret);
    }

    // Files are only required to exist once the download has reached 100 percent. The first usable
    // card decides the result: AVAILABLE when downloaded, PREPARING otherwise. An empty cardset,
    // or one with no usable card, gives DISABLED.
    public TrainerState getState(DBUserItemCardset _ui) {
        boolean stateDownloaded = (_ui.getDownloadPercent() >= 100);
        for (DBCardFull cardExt : _ui.getCardsExt()) {
            if (canUseCard(_ui, cardExt, stateDownloaded)) {
                return stateDownloaded ? TrainerState.AVAILABLE : TrainerState.PREPARING;
            }
        }
        return TrainerState.DISABLED;
    }

    // The second side yields null when its raw text equals the first side's. Otherwise the chosen
    // side's raw text is formatted with its own language and the given filter.
    String getTextWithCard(DBCardFull _cardExt, EnumSet<TrainerStringOperation> _filter, boolean _variant) {
        if ((!_variant) && isSameTextForCardTrainerVariants(_cardExt)) {
            // в одном тренажёре только
            // текст отдельно не реагируем (они и так отображаются вместе)
            return null;
        }

        DBVariantCardFull tVariant = getTrainerVariant(_cardExt, _variant);
        return ((tVariant == null) ? null :
                TrainerStringOperation.formatString(tVariant.getRaw().getText(),
                        tVariant.getRaw().getLanguage(), _filter));
    }

    public String getTrainerLanguage(DBCardFull _cardExt, boolean _variant) {
        DBVariantCardFull tVariant = getTrainerVariant(_cardExt, _variant);
        return ((tVariant == null) ? null : tVariant.getRaw().getLanguage());
    }

    // Uses the native language this manager was built for.
    public DBVariantCardFull getTrainerVariant(DBCardFull _cardExt, boolean _variant) {
        return getTrainerVariant(_cardExt, _variant, getNativeLanguage());
    }

    // Example: variants [ru, en] with native "ru". Variant 0 is native and variant 1 is not, so
    // _variant is flipped: true then picks index 1 (en) and false picks index 0 (ru). The first
    // side is thus the non-native one. With a single variant no swap happens, so true gives index
    // 0 and false gives null.
    public static DBVariantCardFull getTrainerVariant(DBCardFull _cardExt, boolean _variant, String nativeLanguage) {
        // по умолчанию первый вариант карты - с индексом 0
        if (_cardExt.getVariantCardsExt().length > 1) {
            // если первый вариант родной, а второй - нет, то меняем их местами
            if (_cardExt.isVariantLanguageNative(0, nativeLanguage) && (!_cardExt.isVariantLanguageNative(1, nativeLanguage))) {
                _variant = !_variant;
            }
        }

        // индекс выбранного варианта
        int index = (_variant ? 0 : 1);
        // An index past the end yields null, as for the second side of a one-variant card.
        return (index < _cardExt.getVariantCardsExt().length ? _cardExt.getVariantCardsExt()[index] : null);
    }

    TrainerType getType() {
        return this.type;
    }

    // With _checkExist false, a file reference is enough. With true, the file must also exist on
    // disk.
    boolean hasImageCardTrainer(DBCardFull _cardExt, boolean _variant, boolean _checkExist) {
        DBVariantCardFull tVariant = getTrainerVariant(_cardExt, _variant);
        return ((tVariant != null) && (tVariant.getRaw().getFgImageFile() != null) &&
                (!_checkExist || tVariant.getRaw().getFgImageFile().exists()));
    }

    boolean hasImageCardTrainer1Or2(DBCardFull _cardExt, boolean _checkExist) {
        return hasImageCardTrainer(_cardExt, true, _checkExist) || hasImageCardTrainer(_cardExt, false, _checkExist);
    }

    // Compares raw, unformatted texts. Sides that both lack a variant or text count as the same.
    private boolean isSameTextForCardTrainerVariants(DBCardFull _cardExt) {
        DBVariantCardFull tVariant1 = getTrainerVariant(_cardExt, true);
        DBVariantCardFull tVariant2 = getTrainerVariant(_cardExt, false);
        String text1 = ((tVariant1 == null) ? null : tVariant1.getRaw().getText());
        String text2 = ((tVariant2 == null) ? null : tVariant2.getRaw().getText());
        return Compare.objectsEqual(text1, text2);
    }

    // Same rules as hasImageCardTrainer, applied to the sound file.
    public boolean isSoundPathExists(DBCardFull _cardExt, boolean _variant, boolean _checkExist) {
        DBVariantCardFull tVariant = getTrainerVariant(_cardExt, _variant);
        return ((tVariant != null) && (tVariant.getRaw().getSoundFile() != null) &&
                (!_checkExist || tVariant.getRaw().getSoundFile().exists()));
    }

    // A missing variant clears both text and language. A suppressed second side still sets its
    // language, so formatting stays tied to that side.
    void setComponentText(TrainerComponent _component, DBCardFull _card, boolean _variant) {
        DBVariantCardFull tVariant = getTrainerVariant(_card, _variant);
        if (tVariant == null) {
            _component.setText(null, null);
        } else {
            if ((!_variant) && isSameTextForCardTrainerVariants(_card)) {
                // в одном тренажёре только и второй вариант
                // на текст отдельно не реагируем (они и так отображаются вместе)
                _component.setText(null, tVariant.getRaw().getLanguage());
            } else {
                _component.setText(tVariant.getRaw().getText(),
                        tVariant.getRaw().getLanguage());
            }
        }
    }

    /**
     * Пытается определить, можно ли использовать карточку в тренировке
     *
     * @param _ui            - набор карточек пользователя
     * @param _card          - данные карточки
     * @param _checkResource - нужно ли проверять на наличие файлов
     * @return false - если нельзя использовать
     */
    public abstract boolean canUseCard(DBUserItemCardset _ui, DBCardFull _card, boolean _checkResource);
}
