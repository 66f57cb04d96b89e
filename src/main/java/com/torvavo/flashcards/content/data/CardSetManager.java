/*
 * Keeps one shared registry of card sets, each stored as a zip archive with a set.json entry and
 * optional entries under fonts/. The registry holds parallel lists of sets and their ids, plus a
 * map from id to the open ZipFile. add writes an archive and caches each card's images and sounds;
 * loadZip and reload read archives back, parse the JSON into a CardSet, and turn embedded fonts
 * into Typefaces through a temporary file. reload also drops sets whose archives have disappeared,
 * sorts the rest newest first and rebuilds ids, so sets and ids must stay index-aligned.
 */
package com.torvavo.flashcards.content.data;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.torvavo.flashcards.TorvavoFlashcards;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CardSetManager implements Iterable<CardSet>
{
	private final static String SET_JSON = "set.json";
	private final static String FONTS_DIR = "fonts/";
	/**
	 * Index i of sets and index i of ids describe the same set; remove(int) and reload depend on
	 * this.
	 */
	private List<CardSet> sets;
	private List<String> ids;
	/**
	 * Sounds and images are keyed "setId/filename"; for example, set id s1 with file a.mp3 gives
	 * "s1/a.mp3".
	 */
	private Map<String, byte[]> sounds;
	private Map<String, Bitmap> images;
	private boolean wasModified = false;
	/**
	 * Maps a set id to its open archive, whose getName() is the file path used when the archive is
	 * rewritten or deleted.
	 */
	private Map<String, ZipFile> zips;
	private File directory;

	/**
	 * Holds at most one manager, under the key "sets"; clear() empties it so the next
	 * getSetManager call builds a fresh one.
	 */
	private static final Map<String, CardSetManager> instances = new HashMap<String, CardSetManager>();

	private CardSetManager(List<CardSetDefinition> list)
	{
		sets = new ArrayList<CardSet>();
		ids = new ArrayList<String>();
		sounds = new HashMap<String, byte[]>();
		images = new HashMap<String, Bitmap>();
		zips = new HashMap<String, ZipFile>();
		directory = new File(TorvavoFlashcards.ZIPS_PATH);
	}

	public static synchronized CardSetManager getSetManager(
			List<CardSetDefinition> list)
	{
		synchronized (instances)
		{
			// Only the first call constructs the manager; later calls return that same instance,
			// whatever list they pass.
			if (instances.get("sets") == null)
			{
				instances.put("sets", new CardSetManager(list));
			}

			return instances.get("sets");
		}
	}

	public static void clear()
	{
		instances.clear();
	}

	public boolean add(CardSet set)
	{
		// A set whose id is already registered is rejected before any file is written.
		if (this.ids.contains(set.getId()))
			return false;

		try
		{
			ZipFile zip = zips.get(set.getId());
			SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");

			File f;

			// Picks an unused file name by counting up a suffix: for id 7 the first try is
			// CardSet_7_<ddMMyyyy>_0.zip, then _1, and so on.
			if (zip == null)
			{
				int i = 0;

				do
				{
					String name = "CardSet_" + set.getId() + "_"
							+ format.format(new Date()) + "_" + (i++) + ".zip";
					f = new File(directory, name);
				}
				while (f.exists());
			}
			else
			{
				// A set that already has an archive overwrites that same file, which afterwards
				// holds only the set.json entry.
				f = new File(zip.getName());
			}

			ZipOutputStream zos = new ZipOutputStream(
					new FileOutputStream(f));

			ZipEntry entry = new ZipEntry(SET_JSON);
			zos.putNextEntry(entry);
			zos.write(set.saveToJSON().toString().getBytes());
			zos.closeEntry();
			zos.close();

			// Reopens the written file so later font lookups and removeWithFile use the new
			// archive.
			zips.put(set.getId(), new ZipFile(f));
		}
		catch (IOException e)
		{
			// After an I/O failure the set is still cached and registered below, even if no
			// archive was stored.
			e.printStackTrace();
		}

		// Caches every variant's image and sound, and each one sets the modified flag.
		for (Card card : set)
		{
			for (int v = 0; v < set.getVariants(); v++)
			{
				if (card.getImageBmp(v) != null)
					setImage(set, card.getImage(v), card.getImageBmp(v));
				if (card.getSoundData(v) != null)
					setSound(set, card.getSound(v), card.getSoundData(v));
			}
		}

		this.ids.add(set.getId());
		return this.sets.add(set);
	}

	/**
	 * Returns the parsed set even when its id is a duplicate or it fails isValid, but registers it
	 * only when both checks pass; returns null if set.json is missing, the JSON is bad, or any
	 * exception occurs.
	 */
	public CardSet loadZip(String path)
	{
		try
		{
			ZipFile zip = new ZipFile(path);
			ZipEntry entry = zip.getEntry(SET_JSON);
			if (entry == null)
			{
				return null;
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			InputStream is = zip.getInputStream(entry);
			int size;
			byte[] buf = new byte[4096];

			while ((size = is.read(buf)) != -1)
			{
				baos.write(buf, 0, size);
			}

			try
			{
				JSONObject root = new JSONObject(baos.toString());
				CardSet set = new CardSet();
				set.init(root);

				for (int f = 0; f < set.getFontsSize(); f++)
				{
					CardSet.FontClass font = set.getFont(f);
					// A font that cannot be read or decoded keeps its previous typeface; its
					// temporary file is deleted either way.
					if (font == null || font.fontFile == null)
						continue;

					byte[] data = getFontData(zip, font.fontFile);

					if (data == null)
						continue;

					File fontFile = null;

					try
					{
						fontFile = tempFontFile(font.fontFile);
						FileOutputStream fos = new FileOutputStream(fontFile);
						fos.write(data);
						fos.close();
						font.typeface = Typeface.createFromFile(fontFile);
						fontFile.delete();
					}
					catch (Exception e)
					{
						if (fontFile != null)
							fontFile.delete();
					}
				}

				if (!this.ids.contains(set.getId()) && set.isValid())
				{
					this.sets.add(set);
					this.ids.add(set.getId());
					this.zips.put(set.getId(), zip);
				}

				return set;
			}
			catch (JSONException e)
			{
				return null;
			}
		}
		catch (ZipException e)
		{
			e.printStackTrace();
			return null;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public CardSet get(int location)
	{
		return this.sets.get(location);
	}

	public Iterator<CardSet> iterator()
	{
		return this.sets.iterator();
	}

	public CardSet remove(int location)
	{
		this.ids.remove(location);
		return this.sets.remove(location);
	}

	public boolean remove(CardSet set)
	{
		// Removes the first matching id and the set itself, but leaves its archive in zips.
		this.ids.remove(set.getId());
		return this.sets.remove(set);
	}

	/**
	 * Acts only on sets that have an archive: it deletes the file and drops the set from zips,
	 * sets and ids.
	 */
	public void removeWithFile(CardSet set)
	{
		if (!zips.containsKey(set.getId()))
			return;

		File f = new File(zips.get(set.getId()).getName());
		f.delete();

		zips.remove(set.getId());
		sets.remove(set);
		this.ids.remove(set.getId());
	}

	public int size()
	{
		return this.sets.size();
	}

	public void setSound(CardSet set, String filename, byte[] bs)
	{
		this.sounds.put(set.getId() + "/" + filename, bs);
		wasModified = true;
	}

	public void setImage(CardSet set, String filename, Bitmap bmp)
	{
		this.images.put(set.getId() + "/" + filename, bmp);
		wasModified = true;
	}

	public synchronized void reload()
	{
		synchronized (instances)
		{
			// Starts as a copy of every set; each set whose archive shows up in the directory is
			// struck off, and any left over are removed with their files at the end.
			ArrayList<CardSet> decks = new ArrayList<CardSet>();

			for (CardSet deck : sets)
			{
				decks.add(deck);
			}

			File[] fList = directory.listFiles(new FilenameFilter()
			{
				@Override
				public boolean accept(File dir, String filename)
				{
					// Accepts .zip names in any letter case, but skips names that begin with a
					// dot.
					return (filename.toLowerCase().endsWith(".zip") && !filename
							.startsWith("."));
				}
			});

			for (File filename : fList)
			{
				try
				{
					boolean found = false;
					// An archive counts as known when its stored name equals the listed file's
					// absolute path.
					for (ZipFile zip : zips.values())
					{
						if (zip.getName().equals(filename.getAbsolutePath()))
						{
							found = true;
						}
					}

					if (found)
					{
						String id = null;
						for (String key : zips.keySet())
						{
							if (zips.get(key).getName()
									.equals(filename.getAbsolutePath()))
								id = key;
						}

						// A known archive keeps its set by removing it from the removal list, and
						// the file is not parsed again.
						if (id != null && ids.indexOf(id) != -1)
							decks.remove(sets.get(ids.indexOf(id)));
						continue;
					}

					ZipFile zip = new ZipFile(filename);
					ZipEntry entry = zip.getEntry(SET_JSON);
					if (entry == null)
					{
						continue;
					}

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					InputStream is = zip.getInputStream(entry);
					int size;
					byte[] buf = new byte[4096];

					while ((size = is.read(buf)) != -1)
					{
						baos.write(buf, 0, size);
					}

					try
					{
						JSONObject root = new JSONObject(baos.toString());
						CardSet set = new CardSet();

						set.init(root);

						for (int f = 0; f < set.getFontsSize(); f++)
						{
							CardSet.FontClass font = set.getFont(f);
							if (font == null || font.fontFile == null)
								continue;

							byte[] data = getFontData(zip, font.fontFile);

							if (data == null)
								continue;

							File fontFile = null;

							try
							{
								fontFile = tempFontFile(font.fontFile);
								FileOutputStream fos = new FileOutputStream(
										fontFile);
								fos.write(data);
								fos.close();
								font.typeface = Typeface
										.createFromFile(fontFile);
								fontFile.delete();
							}
							catch (Exception e)
							{
								if (fontFile != null)
									fontFile.delete();
							}
						}

						// Registration uses the same rule as loadZip: a new id and a valid set.
						if (!this.ids.contains(set.getId()) && set.isValid())
						{
							this.sets.add(set);
							this.ids.add(set.getId());
							this.zips.put(set.getId(), zip);
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				catch (ZipException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				catch (NullPointerException e)
				{
					e.printStackTrace();
				}
			}

			// Sets left here had no matching archive in the listing; sets that were never backed
			// by a zip survive, because removeWithFile returns early for them.
			for (CardSet set : decks)
			{
				removeWithFile(set);
			}

			// Sorts by modified time, newest first: a larger getTime() sorts earlier, and equal
			// times keep their relative order.
			Collections.sort(sets, new Comparator<CardSet>()
			{
				@Override
				public int compare(CardSet o1, CardSet o2)
				{
					if (o1.getModifiedDate().getTime() > o2.getModifiedDate()
							.getTime())
						return -1;
					else if (o1.getModifiedDate().getTime() < o2
							.getModifiedDate().getTime())
						return 1;
					return 0;
				}
			});

			// Rebuilds ids from the sorted sets so their indexes line up again.
			ids.clear();

			for (CardSet set : sets)
			{
				ids.add(set.getId());
			}
		}
	}

	public boolean isModified()
	{
		return wasModified;
	}

	public byte[] getFontData(ZipFile zip, String name)
	{
		if (zip == null)
			return null;

		try
		{
			ZipEntry entry = zip.getEntry(FONTS_DIR + name);
			InputStream is = zip.getInputStream(entry);
			// The buffer is sized from the entry header, and the loop reads until exactly that
			// many bytes arrive; a missing entry or any failure ends up in the catch and returns
			// null.
			int size = (int) entry.getSize();
			byte[] data = new byte[size];
			int read = 0;

			while (read != size)
			{
				read += is.read(data, read, size - read);
			}

			return data;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Builds TEMP_PATH + name + ".ttf" and throws unless its canonical path stays inside the
	 * canonical temp directory; for example, "Roboto" passes, while "../x" resolves outside and is
	 * rejected.
	 */
	private static File tempFontFile(String name) throws IOException
	{
		File dir = new File(TorvavoFlashcards.TEMP_PATH + "font.ttf")
				.getCanonicalFile().getParentFile();
		File file = new File(TorvavoFlashcards.TEMP_PATH + name + ".ttf");
		if (dir == null)
			throw new IOException("Invalid font file name: " + name);
		String prefix = dir.getPath().endsWith(File.separator) ? dir
				.getPath() : dir.getPath() + File.separator;
		if (!file.getCanonicalPath().startsWith(prefix))
			throw new IOException("Invalid font file name: " + name);
		return file;
	}

	/**
	 * Loads fonts for a set that is already registered, using its stored archive; it skips the
	 * "serif" entry and logs each failure.
	 */
	public void loadFonts(CardSet set)
	{
		ZipFile zip = zips.get(set.getId());
		if (zip == null)
			return;

		for (int f = 0; f < set.getFontsSize(); f++)
		{
			CardSet.FontClass font = set.getFont(f);
			if (font == null || font.fontFile == null
					|| font.fontFile.equals("serif"))
				continue;

			byte[] data = getFontData(zip, font.fontFile);

			if (data == null)
				continue;

			File fontFile = null;

			try
			{
				fontFile = tempFontFile(font.fontFile);
				FileOutputStream fos = new FileOutputStream(fontFile);
				fos.write(data);
				fos.close();
				font.typeface = Typeface.createFromFile(fontFile);
				fontFile.delete();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				if (fontFile != null)
					fontFile.delete();
			}
		}
	}
}
