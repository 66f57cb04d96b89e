/*
 * Manages one card set's local copy. The constructors read cached set JSON from the app-private
 * "sets" directory, and downloadCardSet fetches and caches it from the server API. Each card's
 * images and sounds are cached in the "images" and "sounds" directories, under file names taken
 * from the URL-safe Base64 of the source URL or text. Every download is written under a temporary
 * name and then renamed into place. downloadFully walks all cards, fetching missing media (sounds
 * from a URL or synthesized through TorvavoSpeech), and writes a ".download" marker when the loop
 * completes. The shared field set must be loaded first for card queries, and startDownloading runs
 * the walk on the background thread kept in downloadThread.
 */
package com.torvavo.flashcards.content.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.torvavo.flashcards.TorvavoFlashcards;
import com.torvavo.flashcards.content.torvavo.TorvavoApi;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.TorvavoException;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.DownloadResult;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.DownloadState;
import com.torvavo.flashcards.content.torvavo.TorvavoProvider.UnsupportedTorvavoClient;
import com.torvavo.flashcards.content.ispeech.TorvavoSpeech;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.content.utils.KeyGen;
import com.torvavo.flashcards.content.utils.Logger;
import com.torvavo.flashcards.content.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CardSetManagerNoZip {

	private static final String LOG_TAG = "CardSetManagerNoZip";

	private Context context;
	/**
	 * Parsed card set, or null when no valid cached or downloaded JSON is available; most media
	 * lookups depend on it being loaded.
	 */
	private CardSet set;
	private CardSetDefinition def;
	/**
	 * Speech client that readCard uses to synthesize sound for cards whose sound entry is not a
	 * URL.
	 */
	private TorvavoSpeech iSpeech;
	private TorvavoApi api;
	/**
	 * Background thread from startDownloading; downloadFully polls it between cards and stops when
	 * closeCardSet has cleared it.
	 */
	private Thread downloadThread;

	/**
	 * Reads the stored user preference and passes it through KeyGen.unshuffleString; when the
	 * preference is absent, the default literal is passed instead.
	 */
	public static String getDefaultUser(Context context){
		return KeyGen.unshuffleString(PreferenceManager.getDefaultSharedPreferences(context)
				.getString("torvavoUser", "empty"));
	}

	public byte[] getFontData(String fontFile) {
		return null;
	}

	/**
	 * Delegates with the user returned by getDefaultUser.
	 */
	public CardSetManagerNoZip(Context context, CardSetDefinition def){
		this(context, getDefaultUser(context), def);
	}
	
	/**
	 * Loads the cached set for def if present, leaving set null when the file is missing, the JSON
	 * fails to parse, or isValid rejects it.
	 */
	public CardSetManagerNoZip(Context context, String torvavoUser, CardSetDefinition def){
		this.def = def;
		this.context = context;
		api = TorvavoApi.api(context);
		
		File folder = context.getDir("sets", Context.MODE_PRIVATE);
		// The cache name joins the set id and the user-modified timestamp in hex; for example id
		// 42 with timestamp 255 gives 42_ff.json, so a changed timestamp points at a different
		// file.
		File cardsFile = new File(folder, def.getId() + "_" + Long.toHexString(def.getUserModified()) + ".json");

		if (cardsFile.exists()) {
			String content = Utils.getFileContent(cardsFile);
			set = new CardSet();
			try {
				set.init(new JSONObject(content));
				// An invalid set is dropped here, and the set != null guard in the loop below then
				// skips font processing.
				if (!set.isValid())
					set = null;
				
				for (int i = 0; set != null && i < set.getFontsSize(); i++) {
					CardSet.FontClass f = set.getFont(i);
					if (f != null && f.fontFile != null) {
						byte[] data = getFontData(f.fontFile);
						if (data != null) {
							// the typeface is loaded through a temporary file
							File file = null;
							try {
								file = new File(TorvavoFlashcards.TEMP_PATH + f.fontFile + ".ttf");
								FileOutputStream fos = new FileOutputStream(file);
								fos.write(data);
								fos.close();
								f.typeface = Typeface.createFromFile(file);
								file.delete();
							} catch (Exception e) {
							}
							// This second delete covers an exception thrown after the file was
							// created, which skips the delete inside the try.
							if (file != null && file.exists()) {
								file.delete();
							}
						}
					}
				}
			} catch (JSONException e) {
				set = null;
			}
		}
			
	}
	
	/**
	 * Loads the cache the same way as the three-argument constructor and also keeps the speech
	 * client for readCard; an invalid set returns early, before the font loop.
	 */
	public CardSetManagerNoZip(Context context, String torvavoUser, CardSetDefinition def, TorvavoSpeech iSpeech) {
		this.def = def;
		this.context = context;
		this.iSpeech = iSpeech;
		api = TorvavoApi.api(context);

		File folder = context.getDir("sets", Context.MODE_PRIVATE);
		File cardsFile = new File(folder, def.getId() + "_" + Long.toHexString(def.getUserModified()) + ".json");

		if (cardsFile.exists()) {
			String content = Utils.getFileContent(cardsFile);
			set = new CardSet();
			try {
				set.init(new JSONObject(content));
				if (!set.isValid()) {
					set = null;
					return;
				}

				for (int i = 0; set != null && i < set.getFontsSize(); i++) {
					CardSet.FontClass f = set.getFont(i);
					if (f != null && f.fontFile != null) {
						byte[] data = getFontData(f.fontFile);
						if (data != null) {
							// the typeface is loaded through a temporary file
							File file = null;
							try {
								file = new File(TorvavoFlashcards.TEMP_PATH + f.fontFile + ".ttf");
								FileOutputStream fos = new FileOutputStream(file);
								fos.write(data);
								fos.close();
								f.typeface = Typeface.createFromFile(file);
								file.delete();
							} catch (Exception e) {
							}
							if (file != null && file.exists()) {
								file.delete();
							}
						}
					}
				}
			} catch (JSONException e) {
				set = null;
			}
		}
	}

	/**
	 * True only while a valid set is loaded from cache or download.
	 */
	public boolean isSetExists(){
		return set != null;
	}
	
	public CardSet getCardSet(){
		return set;
	}
	
	/**
	 * Interrupts a running download and clears the field; downloadFully checks both signs before
	 * each card, so the walk stops at the next card boundary.
	 */
	public void closeCardSet() {
		if (downloadThread != null) {
			downloadThread.interrupt();
			downloadThread = null;
		}
	}

	/**
	 * Fetches the set JSON from the server, parses and validates it, then saves it to the same
	 * cache file the constructors read and marks the result DOWNLOADED with the set attached. A
	 * null result or null content is returned as is, leaving set untouched. A parse or validation
	 * failure nulls set and marks ERROR_IN_CARDSET.
	 */
	public DownloadResult downloadCardSet() throws TorvavoException, UnsupportedTorvavoClient {
		String url = TorvavoApi.getServerApiUrl() + "/cardset?id=" + def.getId();

		Logger.getInstance().write("Downloading cardset at: " + url, "Downloading cardset at: " + url);
		// TorvavoException or UnsupportedTorvavoClient thrown here reaches the caller before set
		// is replaced.
		DownloadResult result = api.downloadUrl(url);
		if(result != null && result.content != null){
			String content = result.content;
			set = new CardSet();
			try {
				set.init(new JSONObject(content));
				if (!set.isValid()) {
					set = null;
					result.setState(DownloadState.ERROR_IN_CARDSET);
					return result;
				}
				
				for (int i = 0; i < set.getFontsSize(); i++) {
					CardSet.FontClass f = set.getFont(i);
					if (f != null && f.fontFile != null) {
						byte[] data = getFontData(f.fontFile);
						if (data != null) {
							// the typeface is loaded through a temporary file
							File file = null;
							try {
								file = new File(TorvavoFlashcards.TEMP_PATH + f.fontFile + ".ttf");
								FileOutputStream fos = new FileOutputStream(file);
								fos.write(data);
								fos.close();
								f.typeface = Typeface.createFromFile(file);
								file.delete();
							} catch (Exception e) {
							}
							if (file != null && file.exists()) {
								file.delete();
							}
						}
					}
				}
			} catch (JSONException e) {
				set = null;
				result.setState(DownloadState.ERROR_IN_CARDSET);
				return result;
			}
			// The JSON is written under a "~" prefixed name and then renamed, so the final cache
			// name is not used for a half-written file.
			File folder = context.getDir("sets", Context.MODE_PRIVATE);
			File tmp = new File(folder, "~" + def.getId() + "_" + Long.toHexString(def.getUserModified()) + ".json");
			File cardsFile = new File(folder, def.getId() + "_" + Long.toHexString(def.getUserModified()) + ".json");
			Utils.saveFileContent(content, tmp);
			tmp.renameTo(cardsFile.getAbsoluteFile());
			
			result.cardSet = set;
			result.setState(DownloadState.DOWNLOADED);
		}
		return result;
	}

	/**
	 * Runs the blocking downloadCardSet on a new thread and judges the outcome by isSetExists, not
	 * by exceptions. A TorvavoException is swallowed. A set already loaded from cache still counts
	 * as success when the download returns nothing. After UnsupportedTorvavoClient,
	 * onUnsupportedClient runs and then onSuccess or onFailure also runs. Null callbacks are
	 * skipped, and the callbacks run on the background thread.
	 */
	public void downloadCardSet(final Runnable onSuccess, final Runnable onFailure, final Runnable onUnsupportedClient){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Priority 3 is below Thread.NORM_PRIORITY (5), which keeps the download behind
				// normal-priority work.
				Thread.currentThread().setPriority(3);
				try {
					downloadCardSet();
				} catch (TorvavoException e1) {
				} catch (UnsupportedTorvavoClient e) {
					if(onUnsupportedClient != null)
						onUnsupportedClient.run();
				}
				if(isSetExists()){
					if(onSuccess != null)
						onSuccess.run();
				} else {
					if(onFailure != null)
						onFailure.run();
				}
			}
		}).start();
	}

	/**
	 * Pairs fetched data with a status. In this class, 0 means success (and also a null image
	 * URL), -1 means a local read, save or decode failure, and any other value is the code
	 * reported by Utils.downloadUrl.
	 */
	public static class GenericDownloadResult<T> {
		public T data = null;
		public int responseCode = 0;
	}

	/**
	 * Returns the cached bitmap for url, downloading and caching it first when absent. After a
	 * successful save it calls itself once, and that call decodes from the new cache file.
	 * Out-of-memory or other read failures give -1, and a failed download passes on the download's
	 * response code.
	 */
	public GenericDownloadResult<Bitmap> loadImage(String url) {
		GenericDownloadResult<Bitmap> result = new GenericDownloadResult<Bitmap>();
		result.data = null;
		result.responseCode = 0;
		if (url == null){
			return result;
		}
		// The file name is the URL-safe Base64 of the URL. Encodings over 100 characters keep
		// their first 100 characters plus an underscore and the full length; for example, a
		// 160-character encoding becomes its first 100 characters followed by _160.
		String secUrl = Base64.encodeToString(url.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
		String fileName;
		if(secUrl.length() > 100)
			fileName = secUrl.substring(0, 100) + "_" + secUrl.length();
		else
			fileName = secUrl;

		File folder = context.getDir("images", Context.MODE_PRIVATE);
		File imgFile = new File(folder, fileName);
		if (imgFile.exists()) {
			try {
				// BitmapFactory.decodeFile returns null instead of throwing for an undecodable
				// file, so data can come back null with code 0.
				Bitmap b = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
				result.data = b;
				return result;
			} catch (OutOfMemoryError t) {
				result.data = null;
				result.responseCode = -1;
				return result;
			} catch (Exception e) {
				Log.d(LOG_TAG, "exception " + e.getLocalizedMessage());
				result.data = null;
				result.responseCode = -1;
				return result;
			}
		} else {
			Utils.DownloadUrlResult tmp = Utils.downloadUrl(url);
			byte[] data = tmp.data;
			if (data != null) {
				File dir = context.getDir("images", Context.MODE_PRIVATE);
				File tmpFile = new File(dir, "~" + fileName);
				File newFile = new File(dir, fileName);
				// If either the save or the rename fails, the temp file is removed and -1
				// returned, so a partial download is never taken as a cached image.
				if (Utils.saveFileBytes(data, tmpFile) && tmpFile.renameTo(newFile)) {
					return loadImage(url);
				}
				tmpFile.delete();
				result.data = null;
				result.responseCode = -1;
				return result;
			} else {
				result.data = null;
				result.responseCode = tmp.responseCode;
				return result;
			}
		}
	}
	/**
	 * The card's trainer variant index picks which image URL to load; no variant means
	 * loadImage(null), which returns no data with code 0.
	 */
	public GenericDownloadResult<Bitmap> loadImageCardTrainer(Card card, boolean imageType1or2) {
		Integer cti = card.getTrainerVariant(imageType1or2);
		return loadImage(cti != null ? card.getImage(cti) : null);
	}

	/**
	 * Resolves an image's cache file by trying the full Base64 name first. It falls back to the
	 * truncated form that loadImage writes only when the full name is over 100 characters and no
	 * file exists under it. Returns null for an empty name, and the returned file may not exist.
	 */
	public File getImageFile(String name) {
		if (Compare.stringIsEmpty(name))
			return null;
		String fn = Base64.encodeToString(name.getBytes(), Base64.NO_PADDING
				| Base64.NO_WRAP | Base64.URL_SAFE);
		File folder = context.getDir("images", Context.MODE_PRIVATE);
		File resolvedFile = new File(folder, fn);
		if (fn.length() > 100 && !resolvedFile.exists()) {
			fn = fn.substring(0, 100) + "_" + fn.length();
			resolvedFile = new File(folder, fn);
		}
		return resolvedFile;
	}

	public boolean hasImage(String name) {
		File imageFile = getImageFile(name);
		return imageFile != null && imageFile.exists();
	}

	/**
	 * Returns the absolute cache path whether or not the file exists, or null for an empty name.
	 */
	public String getImageHash(String name) {
		File imageFile = getImageFile(name);
		return (imageFile != null) ? imageFile.getAbsolutePath() : null;
	}

	/**
	 * With checkExists false, this only reports whether the card has a trainer image name; with
	 * true it also requires the cached file.
	 */
	public boolean hasImageCardTrainer(Card card, boolean imageType1or2, boolean checkExists) {
		File imageFile = getImageFileCardTrainer(card, imageType1or2);
		if (imageFile != null && checkExists)
			return imageFile.exists();
		return imageFile != null;
	}

	public File getImageFileCardTrainer(Card card, boolean imageType1or2) {
		Integer cti = card.getTrainerVariant(imageType1or2);
		return getImageFile(cti != null ? card.getImage(cti) : null);
	}

	public String getImageHashCardTrainer(Card card, boolean imageType1or2) {
		File imageFile = getImageFileCardTrainer(card, imageType1or2);
		return (imageFile != null) ? imageFile.getAbsolutePath() : null;
	}

	/**
	 * Prefers the image for flag true and falls back to false; because a path is returned whenever
	 * a name exists, the fallback applies only when the first variant has no image name.
	 */
	public String getImageHashCardTrainer1Or2(Card card) {
		String s = getImageHashCardTrainer(card, true);
		if (s != null)
			return s;
		return getImageHashCardTrainer(card, false);
	}

	public boolean hasImageCardTrainer1Or2(Card card, boolean checkExists) {
		return hasImageCardTrainer(card, true, checkExists) || hasImageCardTrainer(card, false, checkExists);
	}

	/**
	 * Sound files use the encoded identifier from getSoundTextIdentifier, with the same
	 * over-100-character truncation fallback as images; null when the variant needs no sound.
	 */
	public File getSoundFile(Card card, int index) {
		String soundName = getSoundTextIdentifier(card, index, true);
		if (soundName == null)
			return null;

		String fn = soundName;
		File folder = context.getDir("sounds", Context.MODE_PRIVATE);
		File resolvedFile = new File(folder, fn);
		if (fn.length() > 100 && !resolvedFile.exists()) {
			fn = fn.substring(0, 100) + "_" + fn.length();
			resolvedFile = new File(folder, fn);
		}
		return resolvedFile;
	}

	/**
	 * Returns null when isNeedSound is false. Otherwise it uses the card's sound entry if that
	 * contains http, else set id, underscore and card text; for example, set 7 with text cat gives
	 * 7_cat, so synthesized sounds are keyed per set and text.
	 */
	private String getSoundTextIdentifier(Card card, int index, boolean encode){
		if (!isNeedSound(card, index))
			return null;

		String soundName = card.getSound(index);
		if (soundName == null || !soundName.contains("http"))
			soundName = set.getId() + "_" + card.getText(index);

		// With encode true the identifier is Base64-encoded for use as a file name; otherwise the
		// raw name or URL is returned.
		if(encode)
			return Base64.encodeToString(soundName.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
		else
			return soundName;
	}

	public boolean hasSound(Card card, int index) {
		File soundFile = getSoundFile(card, index);
		return soundFile != null && soundFile.exists();
	}

	public String getSoundHash(Card card, int index) {
		File soundFile = getSoundFile(card, index);
		return (soundFile != null) ? soundFile.getAbsolutePath() : null;
	}

	/**
	 * Null when the card has no trainer variant for this flag.
	 */
	public File getSoundFileCardTrainer(Card card, boolean imageType1or2) {
		Integer cti = card.getTrainerVariant(imageType1or2);
		if (cti == null)
			return null;
		return getSoundFile(card, cti);
	}

	public String getSoundHashCardTrainer(Card card, boolean imageType1or2) {
		File soundFile = getSoundFileCardTrainer(card, imageType1or2);
		return (soundFile != null) ? soundFile.getAbsolutePath() : null;
	}

	/**
	 * Tries the given trainer flag first, then the opposite one.
	 */
	public String getSoundHashCardTrainer1Or2(Card card, boolean imageType1or2) {
		String s = getSoundHashCardTrainer(card, imageType1or2);
		if (s != null)
			return s;
		return getSoundHashCardTrainer(card, !imageType1or2);
	}

	/**
	 * Sound is needed when the variant has non-empty text and a bitrate other than the string "0",
	 * or when the card has a non-empty sound entry; it is never needed while no set is loaded.
	 */
	public boolean isNeedSound(Card card, int index) {
		if (set != null && 
			((!Compare.stringIsEmpty(card.getText(index)) && !"0".equals(set.getVariantInfo(index).bitrate)) || 
			(!Compare.stringIsEmpty(card.getSound(index)))))
			return true;
		return false;
	}

	/**
	 * Checks that one card's main and additional variants are cached; requires a loaded set.
	 * Variant numbers come from the variant count: with 4 variants, mId is 1 and aId is 2. With 1
	 * variant, mId is -1 and aId is 0, so the text checks use index 0 for both. Sound counts only
	 * for text with a nonzero bitrate, and images only where a name exists.
	 */
	public boolean isCardDownloaded(Card card) {
		int mId = set.getVariants() / 2 - 1; // main variant number
		int aId = mId + 1; // additional variant number
		if (mId == aId)
			aId--;

		// variant numbers used for the text checks
		int mTextId = mId;
		int aTextId = aId;
		if (set.getVariants() == 1) {
			mTextId = 0 + set.getVariants() / 2;
			aTextId = mTextId;
		}
			
		boolean textExists = (card.getText(mTextId) != null && !"".equals(card.getText(mTextId)))
				|| (card.getText(aTextId) != null && !"".equals(card.getText(aTextId)));
		if (textExists) // sound is needed unless both variants have a zero bitrate
			textExists &= !"0".equals(set.getVariantInfo(mTextId).bitrate)
					   || !"0".equals(set.getVariantInfo(aTextId).bitrate);
		boolean soundExists = hasSound(card, mId) || hasSound(card, aId);
		// A card needing no sound must pass here, because hasSound returns false whenever
		// getSoundFile gives null.
		if (!textExists)
			soundExists = true;
		String i1 = card.getImageRaw(mId);
		String i2 = card.getImageRaw(aId);
		boolean imageExists = ((i1 == null || hasImage(i1)) && (i2 == null || hasImage(i2)));
		return soundExists && imageExists;
	}

	/**
	 * Returns sound bytes for a card variant: from the cache file when present, otherwise by
	 * downloading an http sound into the cache, otherwise by synthesizing via readCard. The code
	 * is 0 when bytes were read or saved. It stays -1 for an unneeded sound or a read error, and
	 * takes the download's code when no data arrives.
	 */
	public GenericDownloadResult<byte[]> getSoundData(Card card, int index) {
		GenericDownloadResult<byte[]> result = new GenericDownloadResult<byte[]>();
		result.responseCode = -1;
		File soundFile = getSoundFile(card, index);
		if (soundFile == null) {
			Log.i(LOG_TAG, "unnecessary");
			return result;
		} else if (soundFile.exists()) {
			try {
				result.data = Utils.getFileBytes(soundFile);
				result.responseCode = 0;
			} catch (OutOfMemoryError t) {
				Log.w(LOG_TAG, "out of memory");
			} catch (Exception e) {
				Log.e(LOG_TAG, "exception " + e.getLocalizedMessage());
			}
			return result;
		} else {
			// The unencoded identifier is needed so that an http sound can be fetched directly;
			// the file name still comes from the encoded form.
			String soundName = getSoundTextIdentifier(card, index, false);
			if (soundName == null){
				Log.e(LOG_TAG, "internal error: no text id should cause getSoundFile return null");
				return result;
			}

			if(soundName.contains("http")) {
				Utils.DownloadUrlResult tmp = Utils.downloadUrl(soundName);
				result.data = tmp.data;
				if (result.data != null) {
					// The sound is saved under the final path plus ~tmp and then renamed, so an
					// interrupted write leaves nothing under the cached name.
					File newFile = new File(soundFile.getAbsolutePath() + "~tmp");
					if(Utils.saveFileBytes(result.data, newFile) && newFile.renameTo(soundFile))
					{
						result.responseCode = 0;
					} else 
					{
						Log.d(LOG_TAG, "can't save or rename temp file: " + newFile.getAbsolutePath());
						newFile.delete();
					}
				} else {
					Log.d(LOG_TAG, "download data null");
					result.responseCode = tmp.responseCode;
				}
			} else {
				return readCard(card, index);							
			}
			return result;
		}
	}
	
	/**
	 * Synthesizes speech for the variant's text, using the variant's bitrate, speed, voice and
	 * language with formatting stripped by getUnformattedText, and caches it like a downloaded
	 * sound. Code 0 is set only after the bytes are saved and renamed into place. A network
	 * IOException returns no data with -1.
	 */
	private GenericDownloadResult<byte[]> readCard(Card card, int index) {
		GenericDownloadResult<byte[]> result = new GenericDownloadResult<byte[]>();
		result.data = null;
		result.responseCode = -1;
		
		// Only the constructor taking a TorvavoSpeech sets iSpeech; without it no sound is
		// produced and code -1 is returned.
		if (iSpeech == null)
			return result;

		File soundFile = getSoundFile(card, index);
		if (soundFile == null)
			return null;

		Log.d(LOG_TAG, "read card " + card.getText(index));

		// Speech is produced only for non-empty text with a bitrate other than "0"; in any other
		// case the result stays at -1 with no data.
		if(!Compare.stringIsEmpty(card.getText(index)) && !"0".equals(set.getVariantInfo(index).bitrate)) {
			iSpeech.setBitrate(set.getVariantInfo(index).bitrate);
			iSpeech.setSpeed("" + set.getVariantInfo(index).speed);
			iSpeech.setVoice(set.getVariantInfo(index).voice);
			iSpeech.setLang(set.getVariantInfo(index).lang);
			try {
				Logger.getInstance().write("ISpeech try to read " + set.getUnformattedText(card.getText(index)),
						"ISpeech try to read " + set.getUnformattedText(card.getText(index)));
				Log.d(LOG_TAG, "ISpeech read " + card.getText(index));
				result.data = iSpeech.readText(set.getUnformattedText(card.getText(index)));
			} catch (IOException e) {
				Logger.getInstance().write("ISpeech read error " + e.getLocalizedMessage(), "ISpeech read network error");
				Log.d(LOG_TAG, "ISpeech read error " + e.getLocalizedMessage());
				return result;
			}
			
			if (result.data != null) {
				Logger.getInstance().write("ISpeech read OK", "ISpeech read OK");
				Log.d(LOG_TAG, "ISpeech read OK");

				File newFile = new File(soundFile.getAbsolutePath() + "~tmp");
				if (Utils.saveFileBytes(result.data, newFile) && newFile.renameTo(soundFile)) {
					result.responseCode = 0;
				} else {
					Log.d(LOG_TAG, "can't save or rename temp file: " + newFile.getAbsolutePath());
					newFile.delete();
				}
			} else {
				Logger.getInstance().write("ISpeech read internal error " + iSpeech.getLastError(),
						"ISpeech read internal error " + iSpeech.getLastError());
			}
		}
		return result;
	}

	/**
	 * Runs the full download on the caller's thread, so the interrupt and downloadThread checks
	 * are not applied.
	 */
	public boolean downloadFully(LoadListener listener) throws UnsupportedTorvavoClient {
		return downloadFully(listener, false);
	}

	/**
	 * Callbacks for downloadFully. needContinue is polled before each card, and onCardError
	 * returning true aborts the whole download. onCardLoaded fires only for cards where every
	 * needed item was obtained.
	 */
	public static interface LoadListener {
		public boolean needContinue();
		public void onImageLoad(Bitmap bitmap, String url);
		public void onSoundLoad(byte[] data, Card card, int index);
		public void onCardLoaded(Card card, int index);
		public void onUnsupportedClient();
		public boolean onCardError(Card card, int cardNo, int responseCode);
	}
	/**
	 * Builds a throwaway manager from the cached set and checks every card's media plus the
	 * .download marker, logging the elapsed milliseconds.
	 */
	public static boolean checkSetDownloaded(Context context, String torvavoUser, CardSetDefinition def){
		long tm = System.currentTimeMillis();
		boolean result = new CardSetManagerNoZip(context, torvavoUser, def).checkDownloaded();
		Log.d(LOG_TAG, "check downloaded " + (System.currentTimeMillis() - tm));
		return result; 
	}
	
	/**
	 * A folder counts as downloaded only when every child does, checked recursively, so an empty
	 * folder counts as downloaded. A leaf set is judged only by its .download marker, without
	 * checking the media files.
	 */
	public static boolean isSetDownloaded(Context context, String torvavoUser, CardSetDefinition def){
		if(def instanceof CardSetFolderDefinition){
			for (int i = 0; i < ((CardSetFolderDefinition)def).getChildrenCount(); i++) {
				if(!isSetDownloaded(context, torvavoUser, ((CardSetFolderDefinition)def).getChild(i)))
					return false;
			}
			return true;
		}
		long tm = System.currentTimeMillis();
		boolean result = new CardSetManagerNoZip(context, torvavoUser, def).isDownloaded();
		Log.d(LOG_TAG, "is downloaded " + (System.currentTimeMillis() - tm));
		return result; 
	}
	
	/**
	 * Removes the cached JSON, the .download marker, and each card's main and additional variant
	 * images and sounds. The set is parsed before its JSON is deleted, because the media names
	 * come from it. If the set cannot be parsed, only the two set files are removed.
	 */
	public static void deleteFiles(Context context, CardSetDefinition def) {
		File folder = context.getDir("sets", Context.MODE_PRIVATE);
		File cardsFile = new File(folder, def.getId() + "_" + Long.toHexString(def.getUserModified()) + ".json");
		CardSet set = (new CardSetManagerNoZip(context, "", def)).getCardSet();
		if (cardsFile.exists()) {
			cardsFile.delete();
		}
		cardsFile = new File(folder, def.getId() + "_" + Long.toHexString(def.getUserModified()) + ".download");
		if (cardsFile.exists()) {
			cardsFile.delete();
		}
		
		if (set == null)
			return;
		
		int mId = set.getVariants() / 2 - 1; // main variant number
		int aId = mId + 1; // additional variant number
		
		for (int i = 0; i < set.getCardsCount(); i++) {
			Card card = set.get(i);
			
			// remove images from card
			String i1 = card.getImageRaw(mId);
			String i2 = card.getImageRaw(aId);
			
			if (i1 != null) {
				String fn = Base64.encodeToString(i1.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
				File imgFile = new File(context.getDir("images", Context.MODE_PRIVATE), fn);
				if (imgFile.exists()) 
					imgFile.delete();
			}

			if (i2 != null) {
				String fn = Base64.encodeToString(i2.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
				File imgFile = new File(context.getDir("images", Context.MODE_PRIVATE), fn);
				if (imgFile.exists()) 
					imgFile.delete();
			}

			// remove audios from card
			if (card.getText(mId) != null && !"".equals(card.getText(mId))
					&& !"0".equals(set.getVariantInfo(mId).bitrate)) {
				String soundName = card.getSound(mId);
				if (soundName == null || !soundName.contains("http"))
					soundName = set.getId() + "_" + card.getText(mId);
				
				String pref = (soundName.length() > 100) ? soundName.substring(0, 100) + "_" + soundName.length() : soundName; 
				String s = Base64.encodeToString(pref.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
				String si = Base64.encodeToString(soundName.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
				File f = new File(context.getDir("sounds",
						Context.MODE_PRIVATE), s);
				File fi = new File(context.getDir("sounds",
						Context.MODE_PRIVATE), si);
				if (f.exists()) 
					f.delete();
				if (fi.exists()) 
					fi.delete();				
			}

			if (card.getText(aId) != null && !"".equals(card.getText(aId))
					&& !"0".equals(set.getVariantInfo(aId).bitrate)) {
				String soundName = card.getSound(aId);
				if (soundName == null || !soundName.contains("http"))
					soundName = set.getId() + "_" + card.getText(aId);

				String pref = (soundName.length() > 100) ? soundName.substring(0, 100) + "_" + soundName.length() : soundName; 
				String s = Base64.encodeToString(pref.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
				String si = Base64.encodeToString(soundName.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
				File f = new File(context.getDir("sounds",
						Context.MODE_PRIVATE), s);
				File fi = new File(context.getDir("sounds",
						Context.MODE_PRIVATE), si);
				if (f.exists()) 
					f.delete();
				if (fi.exists()) 
					fi.delete();				
			}
		}
	}
	
	/**
	 * True when the .download marker exists; it is written only once downloadFully finishes its
	 * card loop, so it records that the loop ran to the end, not that every file is present.
	 */
	public boolean isDownloaded(){
		if(context == null || def == null)
			return false;
		
		File folder = context.getDir("sets", Context.MODE_PRIVATE);
		File tmpFile = new File(folder, def.getId() + "_" + Long.toHexString(def.getUserModified()) + ".download");
		if(tmpFile.exists()){
			return true;
		} else {
			return false;
		}	
	}
	
	/**
	 * A stricter check: every card's images and needed sounds must be cached, and then the marker
	 * must exist too. It stops at the first missing item and logs the set title, the card index
	 * and which item is missing.
	 */
	public boolean checkDownloaded() {
		if (!isSetExists())
			return false;
		int mId = set.getVariants() / 2 - 1; // main variant number
		int aId = mId + 1; // additional variant number
		for (int i = 0; i < set.getCardsCount(); i++) {
			Card card = set.get(i);
			String i1 = card.getImageRaw(mId);
			String i2 = card.getImageRaw(aId);
			if (!Compare.stringIsEmpty(i1)) {
				if (!hasImage(i1)) { // check
					Log.d(LOG_TAG, "CHECK_DOWNLOAD: " + set.getTitle() + " " + i + " no image1");
					return false;
				}
			}
			if (!Compare.stringIsEmpty(i2)) {
				if (!hasImage(i2)) { // check
					Log.d(LOG_TAG, "CHECK_DOWNLOAD: " + set.getTitle() + " " + i + " no image2");
					return false;
				}
			}
			if(!Compare.stringIsEmpty(card.getText(mId)) && !"0".equals(set.getVariantInfo(mId).bitrate)){
				if(!hasSound(card, mId)){
					Log.d(LOG_TAG, "CHECK_DOWNLOAD: " + set.getTitle() + " " + i + " no sound1");
					return false;
				}
			}
			if(!Compare.stringIsEmpty(card.getText(aId)) && !"0".equals(set.getVariantInfo(aId).bitrate)){
				if(!hasSound(card, aId)){
					Log.d(LOG_TAG, "CHECK_DOWNLOAD: " + set.getTitle() + " " + i + " no sound2");
					return false;
				}
			}
		}
		return isDownloaded();
	}
	
	/**
	 * The percent is the share of cards before the first card with missing media, using integer
	 * division; with 40 cards and the first gap at index 10 it returns 10*100/40 = 25. Returns 100
	 * when nothing is missing and 0 with no set loaded; the marker is not consulted.
	 */
	public int checkDownloadPercent() {
		long tm = System.currentTimeMillis();
		if (!isSetExists())
			return 0;
		int mId = set.getVariants() / 2 - 1; // main variant number
		int aId = mId + 1; // additional variant number
		for (int i = 0; i < set.getCardsCount(); i++) {
			Card card = set.get(i);
			String i1 = card.getImageRaw(mId);
			String i2 = card.getImageRaw(aId);
			if (i1 != null) {
				if (!hasImage(i1)) { // check
					Log.d(LOG_TAG, "calculate percent in " + (System.currentTimeMillis() - tm));
					return i * 100 / set.getCardsCount();
				}
			}
			if (i2 != null) {
				if (!hasImage(i2)) { // check
					Log.d(LOG_TAG, "calculate percent in " + (System.currentTimeMillis() - tm));
					return i * 100 / set.getCardsCount();
				}
			}
			if(card.getText(mId) != null && !"".equals(card.getText(mId)) && !"0".equals(set.getVariantInfo(mId).bitrate)){
				if(!hasSound(card, mId)){
					Log.d(LOG_TAG, "calculate percent in " + (System.currentTimeMillis() - tm));
					return i * 100 / set.getCardsCount();
				}
			}
			if(card.getText(aId) != null && !"".equals(card.getText(aId)) && !"0".equals(set.getVariantInfo(aId).bitrate)){
				if(!hasSound(card, aId)){
					Log.d(LOG_TAG, "calculate percent in " + (System.currentTimeMillis() - tm));
					return i * 100 / set.getCardsCount();
				}
			}
		}
		Log.d(LOG_TAG, "calculate percent in " + (System.currentTimeMillis() - tm));
		return 100;
	}
	
	/**
	 * Downloads the set if needed, then fetches every missing image and needed sound for each
	 * card, and finally writes the .download marker. Returns true when the loop completes or the
	 * thread is stopped. Returns false when needContinue says stop or onCardError asks to abort.
	 * After a failed item that does not abort, the remaining items and cards are still tried and
	 * the marker is still written.
	 */
	private boolean downloadFully(LoadListener listener, boolean runInThread) throws UnsupportedTorvavoClient {
		if(!isSetExists()){
			try {
				downloadCardSet();
			} catch (TorvavoException e) {
			}
		}				
		// With no set after the attempt, this returns true without writing the marker; in thread
		// mode it first sets the interrupt flag and clears downloadThread.
		if(set == null){
			boolean res = true;
			if (runInThread) {
				Thread.currentThread().interrupt();
				downloadThread = null;
			}
			return res;
		}
		int mId = set.getVariants() / 2 - 1; // main variant number
		int aId = mId + 1; // additional variant number
		for (int i = 0; i < set.getCardsCount(); i++) {
			// closeCardSet both interrupts and clears downloadThread; either sign ends the walk
			// with true and no marker.
			if (runInThread && (Thread.currentThread().isInterrupted() || downloadThread == null)) {
				Log.d(LOG_TAG, "interrupt downloading");
				return true;
			}

			if (!listener.needContinue()) {
				Log.d(LOG_TAG, "stopped by download interrupting");
				return false;
			}

			Log.d(LOG_TAG, "Load card " + i + " of " + set.getCardsCount());
			Card card = set.get(i);
			boolean cardSuccessfullyLoaded = true;
			
			String i1 = card.getImageRaw(mId);
			String i2 = card.getImageRaw(aId);
			if (i1 != null) {
				if (!hasImage(i1)) { // loading image
					GenericDownloadResult<Bitmap> result = loadImage(i1);
					final Bitmap bitmaps = result.data;
					// Only the cached file matters here, so the decoded bitmap is recycled at once
					// to release its pixel memory.
					if (bitmaps != null) {
						bitmaps.recycle();
					}
					// On failure the listener decides: true aborts everything, while false marks
					// the card incomplete and continues.
					if (bitmaps == null && listener.onCardError(card, i, result.responseCode)) {
						Log.d(LOG_TAG, "On card error. Interrupt downloading");
						return false;
					}
					if (bitmaps == null) {
						cardSuccessfullyLoaded = false;
					}
				}
			}
			
			if (i2 != null) {
				if (!hasImage(i2)) { // loading image
					GenericDownloadResult<Bitmap> result = loadImage(i2);
					final Bitmap bitmaps = result.data;
					if (bitmaps != null) {
						bitmaps.recycle();
					}
					if (bitmaps == null && listener.onCardError(card, i, result.responseCode)) {
						Log.d(LOG_TAG, "On card error. Interrupt downloading");
						return false;
					}
					if (bitmaps == null) {
						cardSuccessfullyLoaded = false;
					}
				}
			}
			
			if(isNeedSound(card, mId) && !hasSound(card, mId)){
				GenericDownloadResult<byte[]> result = getSoundData(card, mId);
				byte[] data = result.data;
				if (data == null && listener.onCardError(card, i, -1)) {
					Log.d(LOG_TAG, "On card error. Interrupt downloading");
					return false;
				}
				if (data == null) {
					cardSuccessfullyLoaded = false;
				}
			}
			
			if(isNeedSound(card, aId) && !hasSound(card, aId)){
				GenericDownloadResult<byte[]> result = getSoundData(card, aId);
				byte[]data = result.data;
				if (data == null && listener.onCardError(card, i, result.responseCode)) {
					Log.d(LOG_TAG, "On card error. Interrupt downloading");
					return false;
				}
				if (data == null) {
					cardSuccessfullyLoaded = false;
				}
			}

			if (cardSuccessfullyLoaded) {
				if (listener != null) {
					listener.onCardLoaded(card, i);
				}
			}
		}
		
		File folder = context.getDir("sets", Context.MODE_PRIVATE);
		File cardsFile = new File(folder, def.getId() + "_" + Long.toHexString(def.getUserModified()) + ".download");
		// The marker holds the set id as text; isDownloaded checks only that the file exists.
		Utils.saveFileContent(set.getId() + "", cardsFile);
		
		return true;
	}

	/**
	 * Starts downloadFully on a priority-3 thread unless one is already running for this manager.
	 * UnsupportedTorvavoClient is reported through onUnsupportedClient, and the loop's result is
	 * only logged.
	 */
	public void startDownloading(final LoadListener listener) {
		Log.d(LOG_TAG, "startDownloading " + this);
		if(downloadThread != null) {
			Log.d(LOG_TAG, "startDownloading return by started");
			return;
		}
		downloadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				{
					Log.d(LOG_TAG, "downloadFully start");
					boolean res;
					try {
						res = downloadFully(listener, true);
					} catch (UnsupportedTorvavoClient e) {
						listener.onUnsupportedClient();
						res = false;
					}
					// Cleared when the walk ends so that a later startDownloading call is not
					// ignored as already started.
					downloadThread = null;
					Log.d(LOG_TAG, "downloadFully end " + res);
				}
			};
		});
		downloadThread.setPriority(3);
		downloadThread.start();
	}
	public CardSetDefinition getDef() {
		return def;
	}
}
