/*
 * Synthesizes speech for a text into a file through the kit's TTSManager. It maps the manager's
 * status codes onto OperationResultType so the step fits the same polling scheme as file
 * downloads.
 */
package com.torvavo.flashcards.model.download;

import com.torvavo.flashcards.model.BrbkTaskLogger;
import com.torvavo.flashcards.model.TTSManager;
import com.torvavo.flashcards.model.storage.AppDB;
import com.torvavo.flashcards.model.storage.entity.DBVariantCard;
import com.torvavo.flashcards.model.utils.Assert;

import java.io.File;

public class DownloadTTS extends DownloadBase {
    final File file;
    final String text;
    final String language;
    final float rate;

    public DownloadTTS(DownloadKit kit, File file, String text, String language, float rate) {
        super(kit);
        this.file = file;
        this.text = text;
        this.language = language;
        this.rate = rate;
    }

    @Override
    OperationResultType downloadNext(AppDB db) {
        // As with resources, an existing file means the work is done. Null or empty text yields
        // nothing to synthesize.
        if (file == null || file.exists() || text == null || text.isEmpty())
            return OperationResultType.UNNECESSARY;

        switch (getTTSManager().synthesizeToFile(file, text, language, rate)) {
            // LATER_CURRENT is logged, while plain LATER is not. Both map to LATER, which makes a
            // DownloadList retry this step on a later call.
            case TTSManager.LATER_CURRENT:
                BrbkTaskLogger.T3768d.log("TTS %s", file.getAbsolutePath());
                return OperationResultType.LATER;
            case TTSManager.LATER:
                return OperationResultType.LATER;
            // FAILED_UNKNOWN is a failure, so a DownloadList stops its scan and returns it.
            case TTSManager.ERROR:
                return OperationResultType.FAILED_UNKNOWN;
            case TTSManager.SUCCESS:
                return OperationResultType.SUCCESSFUL;
            case TTSManager.UNNECESSARY:
                return OperationResultType.UNNECESSARY;
        }
        // Reached only for a code not handled above. Returning UNNECESSARY lets a containing list
        // move past this step.
        Assert.debug(true, "Impossible variant");
        return OperationResultType.UNNECESSARY;
    }

    public static DownloadTTS ttsFromVC(DownloadKit kit, DBVariantCard vc) {
        return null;
    }
}
