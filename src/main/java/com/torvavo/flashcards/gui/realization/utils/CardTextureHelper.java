/*
 * Builds the two side textures of the shown card and queues them for the graphic card, using side
 * variants count/2-1 and count/2 of the current set. Side images that are not stored yet are
 * requested on a private loader thread, and until they arrive both sides are drawn from the hidden
 * card. When a download succeeds the viewer is asked to set the card sides again, which lets the
 * textures be rebuilt with the real images. Callers must supply the manager, texture updater, set
 * and index through the setters before makeTextures, updateBackground or updateEdge can work, and
 * must call onDestroy to end the loader thread. Side images, edge and backgrounds are recycled
 * here when they are replaced.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvavo.flashcards.content.data.Card;
import com.torvavo.flashcards.content.data.CardSet;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip.GenericDownloadResult;
import com.torvavo.flashcards.content.data.CardSetManagerNoZip.LoadListener;
import com.torvavo.flashcards.content.utils.CardTextureUpdater;
import com.torvavo.flashcards.content.utils.CardTextureUpdater.TextureUpdater;
import com.torvavo.flashcards.content.utils.Utils;
import com.torvavo.flashcards.graphics.realization.NewCard20;
import com.torvavo.flashcards.gui.realization.SetViewer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Changes card index, card sides, set. Reloads textures. Then can reset textures in viewer.
 * Ensures state with textures recycling.
 */
public class CardTextureHelper implements LoadListener {
	private CardSetManagerNoZip noZipManager;
	/**
	 * hiddenSet supplies fonts for a side only when that side's hidden flag is set.
	 */
	private CardSet hiddenSet, set;
	private Card hiddenCard, currentCard;
	/**
	 * Owned by this helper: each is recycled before being replaced in updateEdge or
	 * updateBackground.
	 */
	private Bitmap tempEdge, bg1, bg2;
	private NewCard20 graphicCard;
	/**
	 * Per-side flags; hidden1 affects the first side and hidden2 the second.
	 */
	private boolean hidden1, hidden2;
	private int index;
	private CardTextureUpdater textureUpdater;
	/**
	 * Created on the loader thread; the constructor waits until it is set.
	 */
	private Handler handler;
	private Thread thread;
	/**
	 * Urls already queued for download, so one image is not requested twice; it is shared between
	 * the calling thread and the loader thread, so every use locks it.
	 */
	private HashSet<String> requestedUrls;
	private float constDeltaY;
	
	/**
	 * Side images from the last makeTextures call, recycled at the start of the next one.
	 */
	private List<Bitmap> bitmaps;
	private SetViewer viewer;
	
	public CardTextureHelper(NewCard20 graphicCard, SetViewer viewer) {
		this.viewer = viewer;
		requestedUrls = new HashSet<>();
		
		this.graphicCard = graphicCard;
		bitmaps = new ArrayList<>();
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// A thread needs its own Looper before a Handler can be created on it.
				Looper.prepare();
				
				handler = new Handler();
				
				Looper.loop();
			}
		});
		// Lower than the normal priority of 5, so image loading competes less with other threads.
		thread.setPriority(3);
		thread.start();
		
		// wait until the loader thread has created its handler
		while (handler == null)
			Utils.sleep(100);
	}
	
	/**
	 * Ends the loader thread; no image is loaded after this.
	 */
	public void onDestroy() {
		// Quitting the looper drops downloads that are still queued.
		handler.getLooper().quit();
	}

	public void makeTextures() {
		if (set == null)
			return;
		// Releases the side images handed to the previous texture before new ones are loaded.
		for (Bitmap b : bitmaps)
			b.recycle();
		bitmaps.clear();
		boolean proceedHideForDownload = false;
		// request side images that are not stored yet
		String url1 = currentCard.getImage(set.getVariants() / 2 - 1);
		String url2 = currentCard.getImage(set.getVariants() / 2);
		if (url1 != null && !noZipManager.hasImage(currentCard.getImage(set.getVariants() / 2 - 1))) {
			proceedHideForDownload = true;
			loadImage(currentCard.getImage(set.getVariants() / 2 - 1));
		}
		if (url2 != null && !noZipManager.hasImage(currentCard.getImage(set.getVariants() / 2))) {
			proceedHideForDownload = true;
			loadImage(currentCard.getImage(set.getVariants() / 2));
		}
		// Set id 42 and index 3 give the key "42_3".
		String imageKey = set.getId() + "_" + index;
		// we may need to load edge
		GenericDownloadResult res = noZipManager.loadImage(set.getEdge());
		// A null result keeps the edge already held.
		if (res != null)
			tempEdge = (Bitmap) res.data;

		// adjust current card if it should be hidden: use hidden card
		Card firstCard = hidden1 || proceedHideForDownload ? hiddenCard : currentCard;
		Card secondCard = hidden2 || proceedHideForDownload ? hiddenCard : currentCard;
		// Fonts come from hiddenSet only for sides marked hidden, not for sides covered during a
		// download.
		CardSet set1 = hidden1 ? hiddenSet : set;
		CardSet set2 = hidden2 ? hiddenSet : set;

		res = noZipManager.loadImage((hidden1 || proceedHideForDownload ? hiddenCard : currentCard).getImageRaw(set
				.getVariants() / 2 - 1));
		Bitmap bmp1 = (Bitmap) res.data;
		res = noZipManager.loadImage((hidden2 || proceedHideForDownload ? hiddenCard : currentCard).getImageRaw(set
				.getVariants() / 2));
		Bitmap bmp2 = (Bitmap) res.data;
		// Only non-null images are tracked, so the next call recycles exactly what was loaded
		// here.
		if (bmp1 != null)
			bitmaps.add(bmp1);
		if (bmp2 != null)
			bitmaps.add(bmp2);
		// The flags argument packs the hidden sides as bits: first only gives 1, second only gives
		// 2, both give 3.
		TextureUpdater texUpdater = new TextureUpdater(firstCard.getText(set.getVariants() / 2 - 1), secondCard.getText(set
				.getVariants() / 2), bmp1, bmp2, imageKey,
				currentCard, (hidden1 ? 0x01 : 0) | (hidden2 ? 0x02 : 0), bg1, bg2, tempEdge, set.getColor(),
				set.getRibColor(), firstCard.getFontAlign(set.getVariants() / 2 - 1), secondCard
						.getFontAlign(set.getVariants() / 2), set1.getFont(firstCard
						.getFontIndex(set.getVariants() / 2 - 1)), set2.getFont(secondCard
						.getFontIndex(set.getVariants() / 2)), firstCard.isSideFormatted(set.getVariants() / 2 - 1),
				secondCard.isSideFormatted(set.getVariants() / 2), null, null);

		// mark that side images are still being downloaded
		texUpdater.isDownloading = proceedHideForDownload;

		// Queues the texture for the graphic card; this method does not draw it.
		textureUpdater.addObjectForUpdate(graphicCard, texUpdater);
	}

	@Override
	public void onCardLoaded(Card card, int imageIndex) {
		
	}

	@Override
	public void onSoundLoad(byte[] sound, Card card, int side) {
		
	}

	@Override
	public boolean onCardError(Card card, int index, int side) {
		return false;
	}

	@Override
	public void onImageLoad(final Bitmap b, final String url) {
		// Only the event matters here, so the delivered bitmap is freed at once.
		if (b != null)
			b.recycle();
		Log.d("TextureHelper", "Image loaded");
		// rebuild textures
		textureUpdater.clear();
		makeTextures();
		textureUpdater.reload();
		
	}

	@Override
	public boolean needContinue() {
		// Always true, so loading is never stopped from this side.
		return true;
	}

	@Override
	public void onUnsupportedClient() {
		
	}

	public void setIndex(int index) {
		this.index = index;
		// The current card is looked up only when a set exists, so after setSet the index must be
		// set again.
		if (set != null)
			currentCard = set.get(index);
	}

	public void setConstDeltaY(float constDeltaY) {
		this.constDeltaY = constDeltaY;
	}

	public void setGraphicCard(NewCard20 newCard20) {
		this.graphicCard = newCard20;		
	}

	public void setNoZipManager(CardSetManagerNoZip noZipManager) {
		this.noZipManager = noZipManager;		
	}

	public void setSet(CardSet set) {
		this.set = set;
	}

	public void setHiddenCard(Card hiddenCard) {
		this.hiddenCard = hiddenCard;
	}

	public void setHiddenSet(CardSet hiddenSet) {
		this.hiddenSet = hiddenSet;
	}

	public void setTempEdge(Bitmap tempEdge) {
		this.tempEdge = tempEdge;
	}

	public void setBg1(Bitmap bg1) {
		this.bg1 = bg1;		
	}

	public void setBg2(Bitmap bg2) {
		this.bg2 = bg2;		
	}

	public void setTextureUpdater(CardTextureUpdater textureUpdater) {
		this.textureUpdater = textureUpdater;		
	}

	public void updateBackground() {
		if (set == null)
			return;
		// With 4 variants the backgrounds come from variants 1 and 2.
		int firstVariant = set.getVariants() / 2 - 1, secondVariant = set.getVariants() / 2;
		// With one variant, count/2-1 would be -1, so both sides use variant 0.
		if (set.getVariants() == 1)
			firstVariant = secondVariant = 0;
		
		// The old backgrounds are recycled before new ones are loaded into the same fields.
		if (bg1 != null)
			bg1.recycle();
		if (bg2 != null)
			bg2.recycle();
		
		bg1 = (Bitmap) noZipManager.loadImage(set.getVariantInfo(firstVariant).texture).data;
		bg2 = (Bitmap) noZipManager.loadImage(set.getVariantInfo(secondVariant).texture).data;
		
		// A flat colour is used only when no background image loaded and the set colour is neither
		// 0 nor opaque black.
		if (bg1 == null && bg2 == null && set.getColor() != 0 && set.getColor() != 0xFF000000) {
			textureUpdater.setBackground(set.getColor());
		}
		else
			textureUpdater.setBackgrounds(bg1, bg2, set.getVariantInfo(secondVariant).samples, set
					.getVariantInfo(secondVariant).samples);
		
		// The card's background is rebuilt only when the first variant's sample count differs from
		// the card's current one.
		if (set.getVariantInfo(firstVariant).samples != graphicCard.getSampleX()) {
			graphicCard.rebuildBackground(set.getVariantInfo(firstVariant).samples);
		}
		
		// store result
		graphicCard.setBackground(textureUpdater.getBGTexture());
	}

	public void updateEdge() {
		if (set == null)
			return;
		// The recycled check avoids recycling the same bitmap twice.
		if (tempEdge != null && !tempEdge.isRecycled())
			tempEdge.recycle();
		tempEdge = (Bitmap) noZipManager.loadImage(set.getEdge()).data;
	}

	public void setHidden(boolean hidden1, boolean hidden2) {
		this.hidden1 = hidden1;
		this.hidden2 = hidden2;
	}
	
	private void loadImage(final String url) {
		// The lock covers both the check and the add, so two calls for the same url cannot both
		// queue it.
		synchronized (requestedUrls) {
			if (requestedUrls.contains(url)) {
				Log.d("TextureHelper", "skip requested url");
				return;
			}
			requestedUrls.add(url);
		}
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				// Runs on the loader thread, off the thread that called makeTextures.
				Bitmap bmp = (Bitmap) noZipManager.loadImage(url).data;
				synchronized (requestedUrls) {
					// Removed whether or not the load worked, so a failed url can be requested
					// again later.
					requestedUrls.remove(url);
				}
				// The bitmap is not kept; only a successful load asks the viewer to set the card
				// sides again.
				if (bmp != null)
					bmp.recycle();
				if (bmp != null)
					viewer.setCardSidesNew();
			}
		});
	}
}
