package com.torvavo.flashcards.content.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

public class BitmapUtil {

	/**
	 * Every bitmap decoded here stays listed until freeBitmaps recycles it, so a returned bitmap
	 * must not be used after that call.
	 */
	private static HashSet<Bitmap> bitmaps = new HashSet<Bitmap>();

	public static Bitmap decodeResource(Resources res, int id) {
		int scale = 1;

		boolean isOk = false;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 1;

		Bitmap b = null;

		// Each failure, out-of-memory or a null result, raises the sample size by one and decodes
		// a smaller image, up to sample size 20; then null is returned.
		while (!isOk && scale <= 20) {
			try {
				opt.inSampleSize = scale;
				b = BitmapFactory.decodeResource(res, id, opt);
				if(b == null){
					throw new NullPointerException();
				}
                isOk = true;
			} catch (OutOfMemoryError e) {
				scale++;
			} catch (NullPointerException e) {
                scale++;
			}
		}

		if (b != null) {
			bitmaps.add(b);
		}

		return b;

	}
	
	public static Bitmap decodeFile(String filePath) {
		int scale = 1;

		boolean isOk = false;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inSampleSize = 1;

		Bitmap b = null;

		while (!isOk && scale <= 20) {
			try {
				opt.inSampleSize = scale;
				b = BitmapFactory.decodeFile(filePath, opt);
				if(b == null){
					throw new NullPointerException();
				}
					isOk = true;
			} catch (OutOfMemoryError e) {
				scale++;
			} catch (NullPointerException e) {
				scale++;
			}
		}

		if (b != null) {
			bitmaps.add(b);
		}

		return b;

	}
	
	public static Bitmap decodeStream(InputStream is) {
		Bitmap result = null;
		byte[] buffer = new byte[1024];
		int readed = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			// The whole stream is buffered first so the same bytes can be decoded again at each
			// sample size.
			while ((readed = is.read(buffer)) >= 0) {
				bos.write(buffer, 0, readed);
			}

			byte[] image = bos.toByteArray();
			
			int sampleSize = 1;
			boolean isOk = false;
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = 1;

			Bitmap b = null;

			// Like the other decoders, this gives up after sample size 20 and returns null.
			while (!isOk && sampleSize <= 20) {
				try {
					opt.inSampleSize = sampleSize;
					b = BitmapFactory.decodeByteArray(image, 0, image.length, opt);
					if(b == null){
						throw new NullPointerException();
					}
					isOk = true;
				} catch (OutOfMemoryError e) {
					sampleSize++;
				} catch (NullPointerException e) {
					sampleSize++;
				}
			}
			result = b;
		} catch (IOException e) {
			// unreadable stream yields no bitmap
		} catch (OutOfMemoryError e){
			
		}

		if (result != null) {
			bitmaps.add(result);
		}
		
		return result;

	}
	
	/**
	 * Lines are built by appending a space and a word, so every line except a lone over-wide word
	 * starts with a space.
	 */
	public static String[] wrapText(final String text, final int width, final Paint paint) {
		// words of the text
		String[] retrievedTextList = text.split("\\s");
		// collected lines
		String[] text2 = new String[retrievedTextList.length+1];
		// line being built
		String str = "";
		// number of collected lines
		int row = 0;
		for (int i = 0; i < retrievedTextList.length; ++i) {
			String nextWord = retrievedTextList[i];
			int realSize = (int) paint.measureText(str + " " + nextWord);
			if (realSize > width) {
				if ("".equals(str)) {
					// a single word wider than the line takes a line of its own
					text2[row] = nextWord;
					row++;
				} else {
					// close the current line and retry the word on the next one
					text2[row] = str;
					i--;
					row++;
				}
				str = "";
			} else {
				str += " " + nextWord;
			}
		}

		if (!"".equals(str)) {
			text2[row] = str;
			row++;
		}

		String[] table = new String[row];
		for (int j = 0; j < row; j++)
			table[j] = text2[j];
		return table;
	}

	/**
	 * Recycles every bitmap handed out by the decode methods and forgets them.
	 */
	public static void freeBitmaps() {
		for (Bitmap b : bitmaps) {
			b.recycle();
		}
		bitmaps.clear();
	}

}
