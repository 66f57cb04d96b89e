/*
 * Wraps an Android TextToSpeech engine for two jobs: play speaks text at once, and
 * synthesizeToFile renders text to an MP3 file. For a file, the engine first writes a WAV to one
 * fixed temp file in the app's files directory. The progress callback then encodes that WAV with
 * the LAME Encoder. synthesizeToFile does not wait for the result; it returns a status code, and
 * the processing flag, currentFileName and utteranceError it shares with the callbacks decide what
 * a later call for the same file returns.
 */
package com.torvavo.flashcards.model;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import net.sourceforge.lame.Encoder;

public class TTSManager {

    /**
     * Codes returned by synthesizeToFile. ERROR means a failed engine or a failed earlier attempt
     * on the same file. LATER means the engine is busy or not yet initialized. LATER_CURRENT means
     * synthesis for the requested file has been started.
     */
    public static final int ERROR = -1;
    public static final int SUCCESS = 0;
    public static final int UNNECESSARY = 1;
    public static final int LATER = -2;
    public static final int LATER_CURRENT = -3;

    public interface DoneHandler {
        void onDone(boolean success);
    }

    private final TextToSpeech tts;
    private final String tmpFile;
    /**
     * Both flags stay false until onInit runs; after that exactly one of them is true.
     */
    boolean init =  false;
    boolean initFailed =  false;
    /**
     * Set from the moment synthesizeToFile claims the engine until the file utterance stops, fails
     * or finishes encoding, so only one file job runs at a time.
     */
    final AtomicBoolean processing =  new AtomicBoolean(false);
    /**
     * Path of the MP3 being produced, also used as the utterance ID. Callbacks ignore utterances
     * with any other ID, such as play's "one play".
     */
    String currentFileName =  null;
    /**
     * Set when synthesis or encoding of currentFileName fails; the next synthesizeToFile call for
     * that path reports it.
     */
    final AtomicBoolean utteranceError =  new AtomicBoolean(false);
    /**
     * Language last set for file synthesis; null forces the next file job to set language and rate
     * again.
     */
    String lastLanguage =  null;
    int status;
    DoneHandler doneHandler;

    public TTSManager (final Context context) {
        this.tts = new TextToSpeech(context, this::onInit);
        this.tmpFile = context.getFilesDir().getAbsolutePath() + "/ttstemp.wav";
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                if (!utteranceId.equals(currentFileName)) return;
                processing.set(true);
            }

            @Override
            public void onDone(String utteranceId) {
                // Runs for whichever utterance ends first, before the ID check, and is cleared so
                // it fires only once.
                if (doneHandler != null) {
                    doneHandler.onDone(true);
                    doneHandler =  null;
                }
                if (!utteranceId.equals(currentFileName)) return;
                // Encoding finishes before processing is released, so a new file job cannot
                // overwrite the temp WAV while it is being read.
                convertToMP3();
                processing.set(false);
            }

            @Override
            public void onError(String utteranceId) {
                if (doneHandler != null) {
                    doneHandler.onDone(false);
                    doneHandler =  null;
                }
                if (!utteranceId.equals(currentFileName)) return;
                processing.set(false);
                utteranceError.set(true);
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                if (!utteranceId.equals(currentFileName)) return;
                processing.set(false);
            }
        });
    }

    /**
     * Any failure opening, configuring or encoding sets utteranceError; the numeric code only
     * tracks which step failed, and encoding is skipped after an earlier failure. cleanup always
     * runs because every IOException is caught.
     */
    private void convertToMP3() {
        Encoder lameEncoder = new Encoder(tmpFile, currentFileName);
        int error = 0;

        try {
            lameEncoder.initializeWave();
            lameEncoder.setPreset(0);
        } catch (FileNotFoundException e1) {
            error = 1;
        } catch (IOException e1) {
            error = 2;
        }

        try {
            if (error == 0) lameEncoder.encodeWave();
        } catch (IOException e) {
            error = 3;
        }
        if (error != 0) {
            utteranceError.set(true);
        }
        lameEncoder.cleanup();
        return;
    }

    void onInit(int status) {
        this.status = status;
        init = (status == TextToSpeech.SUCCESS);
        initFailed = !init;
    }

    public void play(final String languageCode, final String text, final DoneHandler doneHandler) {
        tts.setLanguage(new Locale(languageCode));
        // play has changed the engine's language, so the next file job must set its own language
        // and rate.
        lastLanguage =  null;
        this.doneHandler = doneHandler;
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "one play");
    }

    public void stop() {
        tts.stop();
    }

    public int synthesizeToFile(final File audioFileToSave, final String text, final String languageCode, final float rate) {
        String fileName = audioFileToSave.getAbsolutePath();
        // A failed engine is a permanent ERROR. An uninitialized or busy engine gives LATER
        // without touching any state. Every early return after processing is claimed releases it
        // again.
        if (initFailed) return ERROR;
        if (!init || !processing.compareAndSet(false, true)) return LATER;
        if (status != TextToSpeech.SUCCESS) {
            processing.set(false);
            return ERROR;
        }
        // An error for this same path is reported once and then cleared. For example: a call
        // returns LATER_CURRENT, encoding fails, the next call returns ERROR, and a third call
        // starts a fresh attempt.
        if (fileName.equals(currentFileName) && utteranceError.get()) {
            utteranceError.set(false);
            currentFileName =  null;
            processing.set(false);
            return ERROR;
        }
        BrbkTaskLogger.TTSLoad.log("TTS for '" + text + "' to file " + audioFileToSave.getName());
        utteranceError.set(false);
        currentFileName =  fileName;
        // Same language as the last file job: synthesis starts on the caller's thread without
        // setting language or rate, so a changed rate only takes effect when the language also
        // changes.
        if (lastLanguage != null && languageCode.compareTo(lastLanguage) == 0) {
            tts.synthesizeToFile(text, new Bundle(), new File(tmpFile), fileName);
            return LATER_CURRENT;
        }
        lastLanguage =  languageCode;
        // Switching the language can be slow, so it is done off the caller's thread
        new Thread(()->{
            BrbkTaskLogger.TTSLoad.log("Set language " + languageCode);
            tts.setLanguage(new Locale(languageCode));
            BrbkTaskLogger.TTSLoad.log("Set language done");
            tts.setSpeechRate(rate);
            tts.synthesizeToFile(text, new Bundle(), new File(tmpFile), fileName);
        }).start();
        return LATER_CURRENT;
    }
}
