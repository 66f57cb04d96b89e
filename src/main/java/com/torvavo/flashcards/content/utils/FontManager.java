/*
 * Loads font files from the app's assets as Typeface objects and keeps each one in a cache for the
 * life of the process. Callers get the shared instance from getInstance and ask it for a font by
 * enum entry. The first request for a font reads its file; every later request returns the same
 * cached object.
 */
package com.torvavo.flashcards.content.utils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Singleton to manage loading fonts. Maintains a cache of known fonts to speed up
 * loading/reloading.
 */
public class FontManager
{
  public enum Fonts
  {
    /**
     * Each entry names a font file by a path relative to the assets root, which is the form
     * Typeface.createFromAsset expects.
     */
    DroidSerif("fonts/droidserif.ttf");
    
    private String filename;
    
    Fonts(String filename)
    {
      this.filename = filename;
    }
    
    public String getFilename()
    {
      return filename;
    }
  }
  
  private static FontManager sharedInstance;
  
  /**
   * Keyed by enum entry, so the cache holds at most one Typeface per font.
   */
  protected HashMap<Fonts, Typeface> cachedFonts = new HashMap<Fonts, Typeface>();
  
  /******************************************************************************************************
   * Singleton Methods
   ******************************************************************************************************/
  
  /**
   * Accessor for the singleton instance
   */
  public static synchronized FontManager getInstance()
  {
    // Lazy creation: the instance is built on the first call, and the method is synchronized so
    // concurrent first calls share one instance.
    if(sharedInstance == null)
    {
      sharedInstance = new FontManager();
    }
    return sharedInstance;
  }
  
  /**
   * Standard singleton initializer.
   */
  private FontManager()
  {
    
  }
  
  /******************************************************************************************************
   * FontManager Methods
   ******************************************************************************************************/
  public Typeface getFontTypeface(Fonts fontToLoad, Activity context)
  {
    return getFontTypeface(fontToLoad, context.getAssets());
  }
  
  public synchronized Typeface getFontTypeface(Fonts fontToLoad, AssetManager assets)
  {
    // A cache hit ignores the assets argument, so the AssetManager only matters on the first load
    // of each font.
    Typeface fontToPutInTextView = cachedFonts.get(fontToLoad);
    if(fontToPutInTextView == null)
    {
      fontToPutInTextView = Typeface.createFromAsset(assets, fontToLoad.getFilename());
      cachedFonts.put(fontToLoad, fontToPutInTextView);
    }
    return fontToPutInTextView;
  }
}
