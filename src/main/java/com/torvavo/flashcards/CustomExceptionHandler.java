/*
 * Handles uncaught exceptions by turning the throwable's stack trace into text, saving it to a
 * timestamped file in a Torvavo folder on external storage, and logging it. It then passes the
 * exception on to the default handler that was in place when this instance was built.
 */
package com.torvavo.flashcards;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultUEH;

    public CustomExceptionHandler() {
        // This is read at construction, so building the instance before installing it captures the
        // earlier handler rather than this one.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();

        // The name has second resolution, and FileWriter replaces an existing file, so two crashes
        // in the same second leave only the later trace.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        String filename = timestamp + ".stacktrace.txt";

        writeToFile(stacktrace, filename);


        Log.d("EXCEPTION", stacktrace);
        // Delegating after the trace is saved lets the platform's normal crash handling still run.
        defaultUEH.uncaughtException(t, e);
    }

    private void writeToFile(String current, String filename) {

        File folder = new File(Environment.getExternalStorageDirectory() + "/Torvavo");
        // The result of mkdirs is ignored; if the folder cannot be made, the FileWriter below
        // throws an IOException that is logged at the first catch.
        if (!folder.exists()) {
            folder.mkdirs();
        }


        try {
            File file = new File(folder, filename);
            Log.d("EXCEPTION", "write to " + file.getAbsolutePath());
            BufferedWriter oStreamWriter = new BufferedWriter(new FileWriter(file));
            oStreamWriter.write(current);
            oStreamWriter.flush();
            oStreamWriter.close();
        } catch (IOException e) {
            Log.d("EXCEPTION", "Fail to write " + e.getLocalizedMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("EXCEPTION", "Fail to write " + e.getLocalizedMessage());
        }
    }

}
