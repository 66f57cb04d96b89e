/*
 * Builds and holds, as one process-wide instance, the bitmaps and off-screen view used to render
 * card textures: a default background, a square power-of-two background texture and a tall
 * all-sides bitmap. The constructor reads card width and height from Configurator, so those keys
 * must be set first, and it retries each allocation at a growing sample size until it succeeds.
 * setBackgrounds paints the two side backgrounds into the square texture, and free recycles
 * everything and clears the instance so that the next getInstance rebuilds it. The initialized
 * flag, guarded by initializedMutex, is set at the end of construction and cleared at the start of
 * freeing.
 */
package com.torvavo.flashcards.content.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvavo.flashcards.R;
import com.torvavo.flashcards.graphics.realization.NewCard20;

import java.util.HashSet;

public class CardTextureUpdaterMemory {
	
	/**
	 * Overwritten by the constructor with the height of one side of the all-sides bitmap.
	 */
	public static int SHARE_PICTURE_HEIGHT = 300;
	/**
	 * Upper bound on either side of the all-sides bitmap; at Integer.MAX_VALUE the check never
	 * rejects a size.
	 */
	public static int MAX_TEXTURE = Integer.MAX_VALUE;

	private TextView drawingCache;
	private ImageView image;
	private Bitmap allSides;
	private Bitmap sharePicture;
	private Bitmap bgTexture;
	private Bitmap side1BG;
	private Bitmap side2BG;
	private Bitmap defaultBG;
	private int dimensionX;
	private int dimensionY;
	private float sampleSize = 1;
	/**
	 * Final sample size of the all-sides step, published for other code; it may be fractional
	 * because that step grows by 0.2.
	 */
	public static float SAMPLE_SIZE = 1;
	public static float fontScale = 1;

	public static Object initializedMutex = new Object();
	private static boolean initialized = false;
	private View layout;

	private static CardTextureUpdaterMemory instance = null;
	
	/**
	 * Updaters are added only when a call to getInstance creates the instance.
	 */
	private static HashSet<CardTextureUpdater> updaters = new HashSet<CardTextureUpdater>();

	private CardTextureUpdaterMemory(Context context) {

		Log.e("TEXTURE", "start init");
		
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.getMemoryInfo(info);
		sampleSize = 1;

		BitmapFactory.Options opt = null;

		/* default bg */
		boolean isOk = false;
		opt = new BitmapFactory.Options();
		sampleSize = 1;
		opt.inSampleSize = (int) sampleSize;

		// No upper limit: the sample size grows by one on each out-of-memory error or null decode
		// until the decode succeeds.
		while (!isOk) {
			try {
				opt.inSampleSize = (int) sampleSize;
				defaultBG = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.square1024, opt);
				if(defaultBG == null){
					throw new NullPointerException();
				}
				isOk = true;
			} catch (OutOfMemoryError e) {
				sampleSize++;
			} catch (NullPointerException e) {
				sampleSize++;
			}
		}

		// parseInt throws if either key is missing or not a number.
		dimensionX = Integer.parseInt(Configurator.getInstance().getConfig(Configurator.CONFIG_CARD_WIDTH));
		dimensionY = Integer.parseInt(Configurator.getInstance().getConfig(Configurator.CONFIG_CARD_HEIGHT));

		// align the card dimensions to a multiple of 16
		dimensionX = dimensionX / 16 * 16;
		dimensionY = dimensionY / 16 * 16;

		/* bg texture */
		isOk = false;
		sampleSize = 1;
		
		int length = 0;
		while (!isOk) {
			try {
				opt.inSampleSize = (int) sampleSize;

				// Example: dimensionY 800 at sample size 1 gives scale 800, so the loop stops at
				// length 1024, count drops back to 9 and the texture is 512x512.
				int scale = dimensionY / (int) sampleSize;
				scale = scale / 16 * 16;
				// largest power of two not above scale
				int count = 1;
				length = 2;
				while (length <= scale) {
					count++;
					length = 1 << count;
				}
				count--;

				length = 1 << count;

				bgTexture = Bitmap.createBitmap(length, length,
						Bitmap.Config.ARGB_8888);
				if(bgTexture == null){
					throw new NullPointerException();
				}
				
				// Textures above 1024 on a side are recycled and retried at a larger sample size,
				// which halves, thirds and so on the scale.
				if (bgTexture.getWidth() > 1024 || bgTexture.getHeight() > 1024) {
					bgTexture.recycle();
					throw new NullPointerException();
				}
				
				isOk = true;
				// Must run after defaultBG and bgTexture exist, because it falls back to defaultBG
				// and draws into bgTexture.
				setBackgrounds(null, null);
			} catch (OutOfMemoryError e) {
				sampleSize++;
				System.gc();
			} catch (NullPointerException e) {
				sampleSize++;
				System.gc();
			}
		}

		layout = View.inflate(context, R.layout.card_texture, null);
		
        drawingCache = (TextView) layout.findViewById(R.id.textView1);
        image = (ImageView) layout.findViewById(R.id.imageView1);

        /* all sides */
		isOk = false;
		sampleSize = 1;
		while (!isOk) {
			try {
				// Width and height are divided by the fractional sample size and then rounded down
				// to a multiple of 16; for example, 480x800 at 1.2 gives 400x656.
				int w = (int) (dimensionX / sampleSize) / 16 * 16;
				int h = (int) (dimensionY / sampleSize) / 16 * 16;
				// The text band below the two sides is the smaller dimension times NewCard20.WIDE.
				int textheight = (int) ((w < h) ? (w * NewCard20.WIDE) : (h * NewCard20.WIDE));
				
				drawingCache.setPadding(w / 20, w / 20, w / 20, w / 20);
				drawingCache.setTextColor(Color.BLACK);
				drawingCache.setTextSize(dimensionY/ sampleSize / 10f);

				image.setBackgroundColor(0xFFFFFF);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setPadding(w / 20, w / 20, w / 20, w / 20);

				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				layout.setLayoutParams(param);
				// The view is measured and laid out at exactly w by h, so its drawing cache
				// matches one card side.
				layout.setDrawingCacheEnabled(true);
				layout.invalidate();
				layout.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
				layout.layout(0, 0, w, h);
				layout.forceLayout();
				layout.buildDrawingCache();
				
				SHARE_PICTURE_HEIGHT = h;
				// Two stacked sides plus the text band.
				allSides = Bitmap.createBitmap(w, (h * 2) + textheight,
						Bitmap.Config.ARGB_8888);
				float k = Utils.getFontScale(w, h);
				
				TextView tv_hidden = (TextView) layout.findViewById(R.id.tv_hidden);
				tv_hidden.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * k);
				
				TextView tv_hidden2 = (TextView) layout.findViewById(R.id.tv_hidden2);
				tv_hidden2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15 * k);
				
				if(allSides == null){
					throw new NullPointerException();
				}
				
				if (allSides.getWidth() > MAX_TEXTURE || allSides.getHeight() > MAX_TEXTURE) {
					allSides.recycle();
					throw new NullPointerException();
				}
				
				isOk = true;
			} catch (OutOfMemoryError e) {
				// This step retries in steps of 0.2 rather than 1, so the size shrinks more
				// gently.
				sampleSize+=0.2f;
				System.gc();
			} catch (NullPointerException e) {
				sampleSize+=0.2f;
				System.gc();
			} 
		}

		SAMPLE_SIZE = sampleSize;

		// Computed from the unrounded scaled dimensions, unlike the 16-aligned w and h used above.
		fontScale = Utils.getFontScale(dimensionX/sampleSize, dimensionY/sampleSize);

		synchronized (initializedMutex) {
			initialized = true;			
			Log.d("FONT", "init " + dimensionX + ":" + dimensionY + " cache "
					+ layout.getWidth() + ":" + layout.getHeight());
		}
	}
	
	/**
	 * Only the first call builds; later calls return the existing instance and ignore the updater.
	 * A null updater at build time makes every updater registered so far reload its sizes.
	 */
	public static CardTextureUpdaterMemory getInstance(Context context, CardTextureUpdater updater) {
		if (instance == null) {
			instance = new CardTextureUpdaterMemory(context);
			if (updater == null) {
				// let all registered updaters reload their sizes
				for (CardTextureUpdater registeredUpdater : updaters) {
					registeredUpdater.reloadSizes();
				}
			} else {
				updaters.add(updater);
			}
		}
		return instance;
	}

	public TextView getDrawingCache() {
		return drawingCache;
	}

	public ImageView getImage() {
		return image;
	}

	public Bitmap getAllSides() {
		return allSides;
	}

	public Bitmap getSharePicture() {
		return sharePicture;
	}
	
	public Bitmap getBgTexture() {
		return bgTexture;
	}

	public Bitmap getSide1BG() {
		return side1BG;
	}

	public Bitmap getSide2BG() {
		return side2BG;
	}
	
	public Bitmap getDefaultBG() {
		return defaultBG;
	}

	public int getDimensionX() {
		return dimensionX;
	}

	public int getDimensionY() {
		return dimensionY;
	}

	public float getSampleSize() {
		return sampleSize;
	}
	
	public View getLayout() {
		return layout;
	}

	/**
	 * A null argument selects defaultBG for that side.
	 */
	public void setBackgrounds(Bitmap side1BG, Bitmap side2BG) {
		if (side1BG != null) {
			this.side1BG = side1BG;
		} else {
			this.side1BG = defaultBG;
		}
		
		if (side2BG != null) {
			this.side2BG = side2BG;			
		} else {
			this.side2BG = defaultBG;			
		}
		
		// Side 1 is scaled into the top half and side 2 into the bottom half; on a 512 texture
		// these are rows 0–256 and 256–512.
		Canvas bgCanvas = new Canvas(bgTexture);
		bgCanvas.drawBitmap(this.side1BG, new Rect(0, 0, this.side1BG.getWidth(), this.side1BG.getHeight()), 
				new Rect(0, 0, bgCanvas.getWidth(), bgCanvas.getHeight() / 2), null);
		bgCanvas.drawBitmap(this.side2BG, new Rect(0, 0, this.side2BG.getWidth(), this.side2BG.getHeight()), 
				new Rect(0, bgCanvas.getHeight() / 2, bgCanvas.getWidth(), bgCanvas.getHeight()), null);
	}

	public static void free() {
		if (instance != null) {			
			instance.freeInternal();
		}
	}
	
	/**
	 * The flag is cleared before any recycling so that isInitialized reports false first. The
	 * isRecycled checks keep shared bitmaps, such as a side that is defaultBG, from being recycled
	 * twice, and exceptions are swallowed.
	 */
	private void freeInternal() {
		try {
			synchronized (initializedMutex) {
				initialized = false;
				Log.e("TEXTURE", "free");
			}
			if (allSides != null) {
				if (!allSides.isRecycled()) {
					allSides.recycle();
				}
			}
			if (sharePicture != null) {
				if (!sharePicture.isRecycled()) {
					sharePicture.recycle();
				}
			}
			if (defaultBG != null) {
				if (!defaultBG.isRecycled()) {
					defaultBG.recycle();
				}
			}
			if (bgTexture != null) {
				if (!bgTexture.isRecycled()) {
					bgTexture.recycle();
				}
			}
			if (side1BG != null) {
				if (!side1BG.isRecycled()) {
					side1BG.recycle();
				}
			}
			if (side2BG != null) {
				if (!side2BG.isRecycled()) {
					side2BG.recycle();
				}
			}
			if (layout != null) {
				layout.destroyDrawingCache();
				layout.setDrawingCacheEnabled(false);
				layout = null;
			}
			fontScale = 1;
			System.gc();
			// With the instance dropped, the next getInstance runs the constructor again.
			instance = null;
		} catch (Exception e) {
			// failures while releasing resources are ignored
		}		
	}
	
	public static boolean isInitialized() {
		synchronized (initializedMutex) {
			return initialized;
		}
	}

}
