/*
 * Supplies download steps with a shared factory and text-to-speech manager.
 */
package com.torvavo.flashcards.model.download;

import com.torvavo.flashcards.model.TTSManager;

public interface DownloadKit {
    DownloadFactory getFactory();
    TTSManager getTTSManager();
}
