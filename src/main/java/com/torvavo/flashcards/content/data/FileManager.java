/*
 * Static helpers that copy files, read them as bytes, text or JSON, and write bytes, text or JSON.
 * Failures are logged and reported by returning false or null instead of throwing; only
 * loadFileStream passes its IOException on.
 */
package com.torvavo.flashcards.content.data;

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

public class FileManager
{
	private final static String LOG_TAG = "FileManager";
	private final static int READ_PAGE_SIZE = 4096;

	private FileManager()
	{
	}

	// =========================================================================
	// Private methods
	// =========================================================================
	private static void closeSafe(Closeable stream)
	{
		// Accepts null; an error while closing is logged and swallowed.
		if (null != stream)
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
				Log.e(LOG_TAG, "Can't close: " + e);
			}
		}
	}

	// =========================================================================
	// Public methods
	// =========================================================================
	public static boolean copyFile(File src, File dst)
	{
		// Returns false when either file is null or the source does not exist.
		if (null == src || null == dst)
		{
			return false;
		}

		if (!src.exists())
		{
			return false;
		}

		// When both paths are the same, it returns true without copying, because opening the
		// output stream would truncate the source before it is read.
		if (src.getAbsolutePath().equals(dst.getAbsolutePath()))
		{
			return true;
		}

		InputStream in = null;
		OutputStream out = null;

		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);

			byte[] buffer = new byte[READ_PAGE_SIZE];
			int read;
			while (-1 != (read = in.read(buffer)))
			{
				out.write(buffer, 0, read);
			}

			return true;
		}
		catch (IOException e)
		{
			Log.w(LOG_TAG, "Can't copy '" + src + "' to '" + dst + "': " + e);
		}
		finally
		{
			closeSafe(in);
			closeSafe(out);
		}

		return false;
	}

	/**
	 * Returns null for a missing file or a read error; the input stream is always closed in
	 * finally.
	 */
	public static ByteArrayOutputStream loadFile(File source)
	{
		if (!source.exists())
		{
			return null;
		}

		FileInputStream is = null;

		try
		{
			is = new FileInputStream(source);
			return loadFileStream(is);
		}
		catch (IOException e)
		{
			Log.e(LOG_TAG, "Can't read file (" + source.getAbsolutePath()
				+ "): " + e);
			return null;
		}
		finally
		{
			closeSafe(is);
		}
	}

	/**
	 * Reads until end of stream in chunks of READ_PAGE_SIZE bytes and leaves the stream open, so
	 * the caller must close it.
	 */
	public static ByteArrayOutputStream loadFileStream(InputStream is)
		throws IOException
	{
		byte[] buf = new byte[READ_PAGE_SIZE];
		int size;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		while (-1 != (size = is.read(buf)))
		{
			baos.write(buf, 0, size);
		}

		return baos;
	}

	public static String loadFileString(File source)
	{
		ByteArrayOutputStream raw = loadFile(source);

		if (null == raw)
		{
			return null;
		}

		// Decodes the bytes with the platform's default charset.
		return raw.toString();
	}

	/**
	 * Returns null when the file is missing, cannot be read or does not hold a JSON array; on a
	 * parse error the whole content is logged.
	 */
	public static JSONArray loadFileJSONArray(File source)
	{
		String raw = loadFileString(source);
		if (null == raw)
		{
			return null;
		}

		try
		{
			return new JSONArray(raw);
		}
		catch (JSONException e)
		{
			Log.e(LOG_TAG, "Can't parse JSON array from specified content: "
				 + e + "\n" + raw);
			return null;
		}
	}

	/**
	 * Returns null when the file is missing, cannot be read or does not hold a JSON object; on a
	 * parse error the whole content is logged.
	 */
	public static JSONObject loadFileJSONObject(File source)
	{
		String raw = loadFileString(source);
		if (null == raw)
		{
			return null;
		}

		try
		{
			return new JSONObject(raw);
		}
		catch (JSONException e)
		{
			Log.e(LOG_TAG, "Can't parse JSON object from specified content: "
				 + e + "\n" + raw);
			return null;
		}
	}

	public static boolean saveFile(File destination, JSONObject content, boolean safely)
	{
		return saveFile(destination, content.toString(), safely);
	}

	public static boolean saveFile(File destination, JSONArray content, boolean safely)
	{
		return saveFile(destination, content.toString(), safely);
	}

	public static boolean saveFile(File destination, String content, boolean safely)
	{
		return saveFile(destination, content.getBytes(), safely);
	}

	/**
	 * In safe mode it writes to a sibling named destination + ".~bak_" + the current millis and
	 * then renames that file over the destination. The destination is left as it was if the
	 * temporary write fails, and the temporary file is deleted if the rename fails.
	 */
	public static boolean saveFile(File destination, byte[] content, boolean safely)
	{
		if (safely)
		{
			File temp;
			temp = new File(destination.getAbsolutePath()
				 + ".~bak_" + System.currentTimeMillis());

			if (saveFile(temp, content, false))
			{
				boolean result = temp.renameTo(destination);
				if (!result)
				{
					temp.delete();
				}
				return result;
			}
			else
			{
				return false;
			}
		}
		else
		{
			FileOutputStream fos = null;

			try
			{
				fos = new FileOutputStream(destination);
				fos.write(content);
				fos.close();
				return true;
			}
			catch (IOException e)
			{
				// A failed direct write closes the stream and deletes the destination, so no
				// partial file is left behind.
				Log.e(LOG_TAG, "Can't toJSON to file ("
					 + destination.getAbsolutePath()
					 + "): " + e);

				closeSafe(fos);
				destination.delete();
				return false;
			}
		}
	}
}
