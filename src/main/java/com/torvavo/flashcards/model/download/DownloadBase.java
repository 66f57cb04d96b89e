/*
 * Defines the common shape of a download step. Each subclass implements downloadNext, and callers
 * normally go through downloadNextIfNecessary, which remembers the last result and stops calling
 * downloadNext once it has returned UNNECESSARY. The shared kit gives subclasses the TTS manager
 * and the factory, so they can build nested steps. Static helpers write one-line progress records
 * to Logger. The map helpers turn arrays or index ranges into lists for building child steps.
 */
package com.torvavo.flashcards.model.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvavo.flashcards.components.logger.Logger;
import com.torvavo.flashcards.model.TTSManager;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBItem;
import com.torvavo.flashcards.model.utils.Assert;
import com.torvavo.flashcards.model.utils.Compare;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

abstract class DownloadBase {
    //common
    private final DownloadKit kit;
    protected DownloadKit getKit() {return kit;}
    protected TTSManager getTTSManager() {return kit.getTTSManager();}
    protected DownloadFactory getFactory() {return kit.getFactory();}
    public DownloadBase(DownloadKit kit) {
        this.kit = kit;
    }

    /**
     * Last result of downloadNext, null before the first call. UNNECESSARY here latches the step
     * as finished.
     */
    private OperationResultType resultType;

    abstract OperationResultType downloadNext(AppDB appDB);
    /**
     * Example: a first call returns LATER, which is stored, so the next call runs downloadNext
     * again. After a call returns UNNECESSARY, every later call returns it without running
     * downloadNext.
     */
    public OperationResultType downloadNextIfNecessary(AppDB appDB) {
        if (resultType == OperationResultType.UNNECESSARY) return resultType;
        return resultType = downloadNext(appDB);
    }

    protected enum Type { THUMBNAIL, DETAILS, RESOURCE}

    /**
     * Passes a null state, which getDebugMessage prints as "----".
     */
    protected static void itemPrepare(DBItem item, Type type) {
        Logger.getInstance().write(String.format(Locale.getDefault(),
                "%s: %s",
                getDebugCode(item.getId(), type), getDebugMessage(item, type, null)));
    }

    /**
     * Cancelled is tested first, so it reads STOP whatever its isFailed flag is. Other failures
     * read FAIL and the rest read SUCC. A null progressInfo or exception is printed by
     * String.format as "null".
     */
    protected static void itemFinalize(DBItem item, Type type, OperationResponse response,
                              String progressInfo) {
        Logger.getInstance().write(String.format(Locale.getDefault(),
                "%s: %s %s %s",
                getDebugCode(item.getId(), type), getDebugMessage(item, type,
                        response.getType() == OperationResultType.FAILED_CANCELLED
                        ? "STOP" : response.getType().isFailed ? "FAIL" : "SUCC"), progressInfo,
                response.getResponseException()));
    }

    /**
     * Example: RESOURCE with state "SUCC", title "Verbs" and id 7 gives "RR[SUCC]'Verbs':7". A
     * state that Compare.stringIsEmpty reports empty is shown as "----".
     */
    protected static String getDebugMessage(@NonNull DBItem item,
                                  @NonNull Type type, @Nullable String state) {
        char code;
        switch (type) {
            case RESOURCE: code = 'R'; break;
            case DETAILS: code = 'F'; break;
            case THUMBNAIL: code = 'I'; break;
            default:
                // None of the three constants reach this branch. The '?' code lets the message
                // still be built.
                Assert.debug(false, "Unexpected type: %s", type);
                code = '?';
        }
        return String.format(Locale.getDefault(),
                "R%c[%s]'%s':%d",
                code, Compare.stringIsEmpty(state) ? "----" : state, item.getTitle(), item.getId());
    }
    /**
     * Example: id 7 with DETAILS gives "Res[7]DETAILS".
     */
    private static String getDebugCode(long id, Type type) {
        return String.format(Locale.getDefault(), "Res[%d]%s", id, type);
    }

    interface Mapper<T1, T2> { T2 map(T1 val); }
    /**
     * Produces one output per input in the same order. The list is presized to the array length.
     */
    public static <T1, T2> List<T2> map(@NonNull T1[] vals, @NonNull Mapper<T1, T2> mapper) {
        List<T2> result = new ArrayList<>(vals.length);
        for (T1 val : vals) result.add(mapper.map(val));
        return result;
    }

    /**
     * The filter runs before the mapper, so the mapper is called only for accepted elements.
     */
    public static <T1, T2> List<T2> mapFilter(@NonNull T1[] vals, @NonNull Mapper<T1, T2> mapper, @NonNull Mapper<T1, Boolean> filter) {
        List<T2> result = new ArrayList<>(vals.length);
        for (T1 val : vals) if (filter.map(val)) result.add(mapper.map(val));
        return result;
    }

    /**
     * Calls the mapper with 0 to count-1 in order. A count of zero gives an empty list, and a
     * negative count makes the ArrayList constructor throw IllegalArgumentException.
     */
    public static <T2> List<T2> mapRange(int count, @NonNull Mapper<Integer, T2> mapper) {
        List<T2> result = new ArrayList<>(count);
        for (int i = 0; i < count; i++) result.add(mapper.map(i));
        return result;
    }
}
