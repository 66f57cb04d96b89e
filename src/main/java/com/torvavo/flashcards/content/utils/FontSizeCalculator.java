/*
 * Finds the largest font size, between a minimum and a maximum, at which some content fits inside
 * a bounding size. The caller supplies a MeasureHandler that reports how large the content is at a
 * given font size. calculateFontSize tries the maximum first, then the minimum, and then bisects
 * between them, calling the handler once per probe. The setters keep the minimum no greater than
 * the maximum by swapping the two when a new value would cross them.
 */
package com.torvavo.flashcards.content.utils;

import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.Compare.Result;

/**
 * Performs a font size calculation to make a set of text fit in a bounding rectangle while
 * maintaining as making the text as large as possible.
 */
public class FontSizeCalculator
{
  /**
   * Interface for a MeasureHandler
   */
  public interface MeasureHandler
  {
    /**
     * Must return the content's width and height when drawn at fontSize. The calculator passes
     * itself and the bounding size so the handler can use them.
     */
    public GeometrySize calculateContentSize(FontSizeCalculator instance, float fontSize, GeometrySize size);
  }
  
  /**
   * Width and height are Integer.MAX_VALUE. A handler can return this to report a failed
   * measurement, and it then fails the fit tests against any smaller bound.
   */
  public static final GeometrySize SIZE_FAILED = new GeometrySize(Integer.MAX_VALUE, Integer.MAX_VALUE);
  public static final int FONT_SIZE_MIN_PX = 4;
  
  private MeasureHandler      mContentSizeMeasureHandler;
  
  /**
   * Bisection stops once the gap between the too-large and fitting sizes drops below this value.
   */
  private float               mFontCalculationEpsilon = 1;
  /**
   * Starts at 0, below the default minimum of 4. If the constructor is given a maximum under 4,
   * the setter swaps the two values.
   */
  private float               mFontSizeMax            = 0;
  private float               mFontSizeMin            = FONT_SIZE_MIN_PX;
  
  public FontSizeCalculator(float fontSizeMax, MeasureHandler contentSizeMeasureHandler)
  {
    setContentSizeMeasureHandler(contentSizeMeasureHandler);
    setFontSizeMax(fontSizeMax);
  }
  
  /**
   * @return the measureHandler
   */
  public MeasureHandler getContentSizeMeasureHandler()
  {
    return mContentSizeMeasureHandler;
  }
  
  /**
   * @param measureHandler
   *          the measureHandler to set
   */
  public void setContentSizeMeasureHandler(MeasureHandler measureHandler)
  {
    this.mContentSizeMeasureHandler = measureHandler;
  }
  
  /**
   * @return the epsilon
   */
  public float getFontCalculationEpsilon()
  {
    return mFontCalculationEpsilon;
  }
  
  /**
   * @param epsilon
   *          the epsilon to set
   */
  public void setFontCalculationEpsilon(float epsilon)
  {
    // Only a value that compares greater than zero is kept. Zero or a negative value leaves the
    // current epsilon in place.
    if (Result.GREATER == Compare.floats(epsilon, 0))
    {
      mFontCalculationEpsilon = epsilon;
    }
  }
  
  /**
   * @return the fontSizeMax
   */
  public float getFontSizeMax()
  {
    return mFontSizeMax;
  }
  
  /**
   * @param fontSizeMax
   *          the fontSizeMax to set
   */
  public void setFontSizeMax(float fontSizeMax)
  {
    this.mFontSizeMax = fontSizeMax;
    
    // Keeps min <= max. For example, with min 4, setFontSizeMax(2) ends with max 4 and min 2.
    if (Result.LESSER == Compare.floats(getFontSizeMax(), getFontSizeMin()))
    {
      float tempFontSize = getFontSizeMax();
      mFontSizeMax = getFontSizeMin();
      mFontSizeMin = tempFontSize;
    }
  }
  
  /**
   * @return the fontSizeMin
   */
  public float getFontSizeMin()
  {
    return mFontSizeMin;
  }
  
  /**
   * @param fontSizeMin
   *          the fontSizeMin to set
   */
  public void setFontSizeMin(float fontSizeMin)
  {
    this.mFontSizeMin = fontSizeMin;
    
    if (Result.LESSER == Compare.floats(getFontSizeMax(), getFontSizeMin()))
    {
      float tempFontSize = getFontSizeMax();
      mFontSizeMax = getFontSizeMin();
      mFontSizeMin = tempFontSize;
    }
  }
  
  /**
   * Calculate the Font Size Using the Iterate Method
   * 
   * @param boundingSize
   * @return
   */
  public float calculateFontSize(GeometrySize boundingSize)
  {
    // With no handler there is nothing to measure, so the maximum is returned unchanged.
    if (getContentSizeMeasureHandler() == null)
    {
      return getFontSizeMax();
    }
    
    // The names are inverted: lowerFontSize starts at the maximum, the side whose content is too
    // big. upperFontSize starts at the minimum, the side that fits.
    float lowerFontSize = getFontSizeMax();
    float upperFontSize = getFontSizeMin();
    
    if (Result.EQUAL == Compare.floats(getFontSizeMax(), getFontSizeMin()))
    {
      return getFontSizeMax();
    }
    else if (Result.LESSER == Compare.floats(getFontSizeMax(), getFontSizeMin()))
    {
      float tempFontSize = lowerFontSize;
      lowerFontSize = upperFontSize;
      upperFontSize = tempFontSize;
    }
    
    GeometrySize lowerSize = getContentSizeMeasureHandler().calculateContentSize(this, lowerFontSize, boundingSize);
    
    // If the content fits at the largest size, no further search is needed.
    if (lowerSize.getWidth() <= boundingSize.getWidth()
        && lowerSize.getHeight() <= boundingSize.getHeight())
    {
      return lowerFontSize;
    }
    
    GeometrySize upperSize = getContentSizeMeasureHandler().calculateContentSize(this, upperFontSize, boundingSize);
    
    // Bisection only runs when the smallest size fits with height strictly below the bound.
    // Otherwise the method falls through and returns the minimum, even if that does not fit.
    if (upperSize.getWidth() <= boundingSize.getWidth()
        && upperSize.getHeight() < boundingSize.getHeight())
    {
      boolean done = false;
      
      while (!done)
      {
        if (Result.LESSER == Compare.floats(lowerFontSize - upperFontSize, getFontCalculationEpsilon()))
        {
          done = true;
        }
        else if (upperSize.getWidth() == boundingSize.getWidth()
            && upperSize.getHeight() == boundingSize.getHeight())
        {
          done = true;
        }
        else if (lowerSize.getHeight() == upperSize.getHeight())
        {
          done = true;
        }
        else
        {
          // For example, with max 20 and min 4 the first probe is 12. If 12 fits, the next probe
          // is 16; if it does not, the next is 8.
          float midSize = (lowerFontSize + upperFontSize) * .5f;
          GeometrySize midContentSize = getContentSizeMeasureHandler().calculateContentSize(this, midSize, boundingSize);
          
          if (Result.GREATER == Compare.floats(midContentSize.getWidth(), boundingSize.getWidth())
              || Result.GREATER == Compare.floats(midContentSize.getHeight(), boundingSize.getHeight()))
          {
            lowerFontSize = midSize;
            lowerSize = midContentSize;
          }
          else
          {
            upperFontSize = midSize;
            upperSize = midContentSize;
          }
        }
      }
    }
    // The smallest probed size at which the content is known to fit.
    return upperFontSize;
  }
}
