/*
 * Static helpers for moving bytes between files, streams, strings and JSON, and for deleting
 * directory trees. Readers return null on any failure and log it instead of throwing. saveFile
 * with the atomic flag stages data in a temporary sibling file and renames it over the target.
 * This keeps a complete previous file in place if the rename step fails.
 */
package com.torvavo.flashcards.model.storage.file;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FileManager
{
    private static final String LOG_TAG = "FileManager";

    private FileManager()
    {

    }

    public static void clearOutdated(final Context context)
    {
        // Context.getDir creates a missing directory, so each one is created if needed and then
        // deleted along with its contents.
        deleteWithSubdirectories(getDirPrivate(context, "sets"));
        deleteWithSubdirectories(getDirPrivate(context, "thumbnails"));
        deleteWithSubdirectories(getDirPrivate(context, "zips"));
    }

    public static void closeSafe(final Closeable closeable)
    {
        // A null argument is ignored, and close errors are logged rather than propagated.
        try {
            if(closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "Can't close: "+e);
        }
    }

    public static boolean copyFile(final File src, final File dst)
    {
        if(src == null || dst == null || !src.exists()) return false;
        // Copying a file onto itself would truncate it when the output stream opens, so identical
        // paths succeed without any I/O.
        if(src.getAbsolutePath().equals(dst.getAbsolutePath())) return true;

        FileInputStream   in = null;
        FileOutputStream out = null;
        try {
            in  = new FileInputStream(src);
            out = new FileOutputStream(dst);
            readStream(in, out);
        } catch (IOException e) {
            Log.w(LOG_TAG, "Can't copy '"+src+"' to '"+dst+"': "+e);
            // On failure the destination may hold a partial copy. Both streams are still closed in
            // the finally block.
            return false;
        }
        finally {
            closeSafe(in);
            closeSafe(out);
        }
        return true;
    }

    private static void deleteWithSubdirectories(final File file)
    {
        if(!file.exists()) return;
        // Children are removed first because a directory can only be deleted once it is empty.
        // Failures are logged and the walk continues.
        if(file.isDirectory()){
            File[] subfiles = file.listFiles();
            if(subfiles != null){
                for(final File v : subfiles){
                    deleteWithSubdirectories(v);
                }
            }
        }
        if(!file.delete()){
            Log.d(LOG_TAG, "Can't delete "+file.getAbsolutePath());
        }
    }

    public static File getDirPrivate(final Context context, final String name)
    {
        return context.getDir(name, Context.MODE_PRIVATE);
    }

    public static ByteArrayOutputStream loadFile(final File file)
    {
        // A missing file and a read error both yield null.
        if(!file.exists()) return null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return loadStream(fis);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Can't read file ("+file.getAbsolutePath()+"): "+e);
        }
        finally {
            closeSafe(fis);
        }
        return null;
    }

    public static ByteArrayOutputStream loadStream(final InputStream inputStream)
            throws IOException
    {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        readStream(inputStream, result);
        return result;
    }

    public static String loadFileString(final File file)
    {
        ByteArrayOutputStream buffer = loadFile(file);
        if(buffer != null){
            // Bytes are decoded with the platform default charset.
            return buffer.toString();
        }
        return null;
    }

    public static JSONArray loadFileJSONArray(final File file)
    {
        String str = loadFileString(file);
        // Null means the file is missing, unreadable, or not a JSON array. The unparsable text is
        // logged in full.
        if(str == null) return null;
        try {
            return new JSONArray(str);
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Can't parse JSON array from specified content: "+e+"\n"+str);
        }
        return null;
    }

    public static JSONObject loadFileJSONObject(final File file)
    {
        String str = loadFileString(file);
        // Null means the file is missing, unreadable, or not a JSON object.
        if(str == null) return null;
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            Log.e(LOG_TAG, "Can't parse JSON object from specified content: "+e+"\n"+str);
        }
        return null;
    }

    private final static int READ_PAGE_SIZE = 4096;

    public static void readStream(final InputStream input, final OutputStream output)
            throws IOException
    {
        byte[] buffer = new byte[READ_PAGE_SIZE];
        int bytesRead;
        while (true) {
            // A read may return fewer bytes than the buffer holds, so only bytesRead bytes are
            // written. Neither stream is closed here.
            bytesRead = input.read(buffer);
            if (-1 == bytesRead) break;
            output.write(buffer, 0, bytesRead);
        }
    }

    public static boolean saveFile(final File file, final JSONObject object, final boolean atomic)
    {
        return saveFile(file, object.toString(), atomic);
    }

    public static boolean saveFile(final File file, final JSONArray array, final boolean atomic)
    {
        return saveFile(file, array.toString(), atomic);
    }

    public static boolean saveFile(final File file, final String content, final boolean atomic)
    {
        try {
            // Encodes with the platform default charset. Any IOException becomes a false result.
            saveFile(file, content.getBytes(), atomic);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void saveFile(final File file, final byte[] data, final boolean atomic)
            throws IOException
    {
        if(atomic){
            // Temporary and backup names append a millisecond timestamp to the target path, e.g.
            // "data.json.~bak_<millis>". Each name calls the clock separately, so the two suffixes
            // can differ.
            File temp = new File(file.getAbsolutePath()+".~bak_"+System.currentTimeMillis());
            // If this write fails, the non-atomic branch deletes the temporary file and the
            // exception propagates before the target is touched.
            saveFile(temp, data, false);
            File old = new File(file.getAbsolutePath()+".~old_"+System.currentTimeMillis());
            // The old file is moved aside only if it exists. When that rename fails, hadOld stays
            // false and the old file is not restored or deleted later.
            boolean hadOld = file.exists() && file.renameTo(old);
            if(!temp.renameTo(file)) {
                // When the rename fails, the temp file is removed, the previous target is put back
                // and the failure is thrown to the caller.
                temp.delete();
                if(hadOld) old.renameTo(file);
                throw new IOException("File can't be renamed from '"+temp.getAbsolutePath()+"' to '"+file.getAbsolutePath()+"' ");
            }
            // The backup is removed only after the new content is in place under the target name.
            if(hadOld) old.delete();
        }
        else{
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                fos.write(data);
                fos.flush();
                fos.close();
                // Nulling the stream after an explicit close keeps the finally block from closing
                // it a second time.
                fos = null;
            } catch (IOException e) {
                Log.e(LOG_TAG, "Can't write to file ("+file.getAbsolutePath()+"): "+e);
                // A partially written file is deleted so that a truncated file is not left behind.
                // The error is then rethrown.
                file.delete();
                throw e;
            }
            finally {
                closeSafe(fos);
            }
        }
    }
}
