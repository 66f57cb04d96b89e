/*
 * Holds one flashcard as parallel per-variant arrays of text, image, sound, texture, layout, font
 * and language. The variant count fixed in the constructor sizes all of these arrays. Most
 * accessors take a variant index and map an out-of-range index, or any index on a single-variant
 * card, to variant 0. setImageIgnore and setImageRaw instead drop a bad index, and isImageIgnore
 * reads it as false. Image and sound each keep a raw string and a loaded form (bitmap or bytes),
 * which are set separately. getTrainerVariant picks the prompt and answer sides by comparing each
 * side's language with the user's native language from the app data singleton.
 */
package com.torvavo.flashcards.content.data;

import android.graphics.Bitmap;

import com.torvavo.flashcards.model.utils.Compare;

import java.util.Arrays;

public class Card {
	/**
	 * A variant count of 0 becomes 2, so a card has two sides by default; the count then sizes
	 * every per-variant array, so each array's length equals variants for the card's whole life.
	 */
	public Card(int variants) {
		if (variants == 0)
			variants = 2;
		this.variants = variants;
		text = new String[variants]; 
		imagesIgnore = new boolean[variants];		
		imagesRaw = new String[variants]; 
		imagesBmp = new Bitmap[variants];
		sounds = new String[variants];   
		soundsData = new byte[variants][];
		textures = new String[variants]; 
		samples = new float[variants];
		textureDrawables = new Bitmap[variants]; 
		colors = new int[variants]; 

		imageCenterX = new double[variants]; 
		imageCenterY = new double[variants]; 
		imageSizeX = new double[variants]; 
		imageSizeY = new double[variants];
		
		canvasLeftUpperX = new double[variants]; 
		canvasLeftUpperY = new double[variants]; 
		canvasRightBottomX = new double[variants]; 
		canvasRightBottomY = new double[variants]; 			

		// Only the outer array is allocated here; the loop below gives each variant its own
		// two-flag array.
		imageZoom = new boolean[variants][];
		
		textCenterX = new double[variants]; 
		textCenterY = new double[variants]; 
		textSizeX = new double[variants]; 
		textSizeY = new double[variants];
				
		fontIndex = new int[variants];
		fontAlign = new int[variants];
		isFormatted = new boolean[variants];
		
		lang = new String[variants];

		// Per-variant defaults: empty text and texture, image and text boxes centered at 0.5 with
		// size 0.8, canvas corners at 0,0 and 1,1, both zoom flags on and no language; raw images,
		// bitmaps, sounds and sound data stay null, and colors, samples, fonts and format flags
		// stay zero or false.
		for (int i = 0; i < variants; i++) {
			textures[i] = "";
			imagesIgnore[i] = false;
			
			imageCenterX[i] = 0.5;
			imageCenterY[i] = 0.5;
			imageSizeX[i] = 0.8;
			imageSizeY[i] = 0.8;			
			
			canvasLeftUpperX[i] = 0;
			canvasLeftUpperY[i] = 0;
			canvasRightBottomX[i] = 1;
			canvasRightBottomY[i] = 1;
			
			imageZoom[i] = new boolean[2];
			imageZoom[i][0] = true; // h
			imageZoom[i][1] = true; // v
			
			textCenterX[i] = 0.5;
			textCenterY[i] = 0.5;
			textSizeX[i] = 0.8;
			textSizeY[i] = 0.8;
			text[i] = "";
			
			fontIndex[i] = 0;
			fontAlign[i] = 0;
			
			lang[i] = null;
		}
	}
	
	/**
	 * Because text has exactly variants entries, an index outside 0..variants-1 always reaches the
	 * last branch and reads variant 0; e.g. with 2 variants, getText(5) and getText(-1) both
	 * return text[0].
	 */
	public String getText(int i) { 
		if (i >= 0 && i < text.length)
			return text[i];
		else
			if (text.length != 1 && i >= 0 && i < variants)
				return null;
			else
				return text[0];
	}
	/**
	 * Out-of-range indexes read as not ignored, and setImageIgnore drops them, unlike getText,
	 * which falls back to variant 0.
	 */
	public boolean isImageIgnore(int i) { 
		if (i >= 0 && i < imagesIgnore.length)
			return imagesIgnore[i];
		else
			return false;
	}
	public void setImageIgnore(int i, boolean isIgnore) {
		if (i >= 0 && i < imagesIgnore.length)
			imagesIgnore[i] = isIgnore;
	}
	
	/**
	 * Returns null for an ignored image even when a raw value is stored; getImageRaw still exposes
	 * that value, and isEmptySide relies on it.
	 */
	public String getImage(int i) {
		if (isImageIgnore(i))
			return null;
		else
			return getImageRaw(i);
	}
	/**
	 * Out-of-range reads fall back to variant 0, as in getText.
	 */
	public String getImageRaw(int i) { 
		if (i >= 0 && i < imagesRaw.length)
			return imagesRaw[i];
		else
			if (variants != 1 && i >= 0 && i < variants)
				return null;
			else
				return imagesRaw[0];
	}
	/**
	 * Unlike setText, an out-of-range index is dropped rather than written to variant 0.
	 */
	public void setImageRaw(int i, String value) { 
		if (i >= 0 && i < imagesRaw.length)
			imagesRaw[i] = value;
	}
	
	public Bitmap getImageBmp(int i) { 
		if (i >= 0 && i < imagesBmp.length)
			return imagesBmp[i];
		else
			if (variants != 1 && i >= 0 && i < variants)
				return null;
			else
				return imagesBmp[0];
	}
	public String getSound(int i) { 
		if (i >= 0 && i < sounds.length)
			return sounds[i];
		else
			if (variants != 1 && i >= 0 && i < variants)
				return null;
			else
				return sounds[0];
	}
	/**
	 * The range check uses sounds.length, which equals soundsData.length because both are sized to
	 * variants.
	 */
	public byte[] getSoundData(int i) { 
		if (i >= 0 && i < sounds.length)
			return soundsData[i];
		else
			if (variants != 1 && i >= 0 && i < variants)
				return null;
			else
				return soundsData[0];
	}
	
	// setters
	public void setText(String value, int i) { 
		// Once the first check fails, the nested condition is always true because text has
		// variants entries, so an out-of-range index overwrites variant 0; e.g. setText("x", 3) on
		// a two-variant card replaces text[0].
		if (i >= 0 && i < text.length)
			text[i] = value;
		else
			if (variants == 1 || !(i >= 0 && i < variants))
				text[0] = value;
	}
	/**
	 * Same fallback as setText: a bad index replaces variant 0's bitmap.
	 */
	public void setImageBmp(Bitmap value, int i) { 
		if (i >= 0 && i < imagesBmp.length)
			imagesBmp[i] = value;
		else
			if (variants == 1 || !(i >= 0 && i < variants))
				imagesBmp[0] = value;
	}
	public void setSound(String value, int i) { 
		if (i >= 0 && i < sounds.length)
			sounds[i] = value;
		else
			if (variants == 1 || !(i >= 0 && i < variants))
				sounds[0] = value;
	}
	/**
	 * Same fallback as setText; the sound string and the sound bytes are stored independently, and
	 * nothing here ties one to the other.
	 */
	public void setSoundData(byte[] value, int i) { 
		if (i >= 0 && i < sounds.length)
			soundsData[i] = value;
		else
			if (variants == 1 || !(i >= 0 && i < variants))
				soundsData[0] = value;
	}
	
	/**
	 * Every per-variant array below has the length variants and is indexed by the same variant
	 * number.
	 */
	private String[] text; 
	private boolean[] imagesIgnore;
	private String[] imagesRaw; 
	private Bitmap[] imagesBmp;

	private String[] sounds;
	private byte[][] soundsData;
	private String[] textures; 
	private float[] samples; 
	private Bitmap[] textureDrawables; 
	private int[] colors;
	
	private double[] imageCenterX; 
	private double[] imageCenterY; 
	private double[] imageSizeX; 
	private double[] imageSizeY; 
	private double[] canvasLeftUpperX;
	private double[] canvasLeftUpperY;
	private double[] canvasRightBottomX;
	private double[] canvasRightBottomY;	
	/**
	 * One two-flag array per variant; setImageZoom(int, boolean[]) can replace a variant's array
	 * with the caller's own array object.
	 */
	private boolean[][] imageZoom;
	
	private double[] textCenterX; 
	private double[] textCenterY; 
	private double[] textSizeX; 
	private double[] textSizeY;
	
	private int[] fontIndex;
	private int[] fontAlign;
	private boolean[] isFormatted;
	
	private String[] lang;
	private String id; 
	/**
	 * Assigned only in the constructor, so it stays equal to the length of every per-variant
	 * array.
	 */
	private int variants;
	
	public void setId(String value) {
		id = value;
	}
	public String getId(){ return id; }
	
	
	// texture
	public String getTexture(int index) {
		// Index mapping shared by the accessors from here on: a single-variant card, or an index
		// outside 0..variants-1, uses variant 0, so on a 3-variant card index 3 or -2 maps to 0.
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return textures[index];
	}
	
	public void setTexture(int index, String value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		textures[index] = value;
	}
	
	// Texture drawable
	public Bitmap getTextureDrawable(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0; // pseudo index from 0 to 0
		return textureDrawables[index];
	}
	public void setTextureDrawable(int index, Bitmap d) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0; // pseudo index from 0 to 0
		textureDrawables[index] = d;
	}
	
	public double getImageCenterX(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return imageCenterX[index];
	}
	public void setImageCenterX(int index, double value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		imageCenterX[index] = value;
	}
	public double getImageCenterY(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return imageCenterY[index];
	}
	public void setImageCenterY(int index, double value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		imageCenterY[index] = value;
	}
	public double getImageSizeX(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return imageSizeX[index];
	}
	public void setImageSizeX(int index, double value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		imageSizeX[index] = value;
	}
	public double getImageSizeY(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return imageSizeY[index];
	}
	public void setImageSizeY(int index, double value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		imageSizeY[index] = value;
	}
	
	// image zoom and off-screen coordinates	
	public double getCanvasLeftUpperX(int index) {
		// Canvas corners are stored per variant, with the upper-left corner defaulting to 0,0 and
		// the lower-right corner to 1,1.
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return canvasLeftUpperX[index];
	}
	public double getCanvasLeftUpperY(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return canvasLeftUpperY[index];
	}
	public double getCanvasRightBottomX(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return canvasRightBottomX[index];
	}
	public double getCanvasRightBottomY(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return canvasRightBottomY[index];
	}	
	public void setCanvasLeftUpperX(int index, double newCanvasLeftUpperX) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		canvasLeftUpperX[index] = newCanvasLeftUpperX;
	}
	public void setCanvasLeftUpperY(int index, double newCanvasLeftUpperY) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		canvasLeftUpperY[index] = newCanvasLeftUpperY;
	}
	public void setCanvasRightBottomX(int index, double newCanvasRightBottomX) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		canvasRightBottomX[index] = newCanvasRightBottomX;
	}
	public void setCanvasRightBottomY(int index, double newCanvasRightBottomY) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		canvasRightBottomY[index] = newCanvasRightBottomY;
	}

	// text position and size
	public double getTextCenterX(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return textCenterX[index];
	}
	public void setTextCenterX(int index, double value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		textCenterX[index] = value;
	}
	public double getTextCenterY(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return textCenterY[index];
	}
	public void setTextCenterY(int index, double value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		textCenterY[index] = value;
	}
	public double getTextSizeX(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return textSizeX[index];
	}
	public void setTextSizeX(int index, double value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		textSizeX[index] = value;
	}
	public double getTextSizeY(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return textSizeY[index];
	}
	public void setTextSizeY(int index, double value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		textSizeY[index] = value;
	}

	// image zoom
	public boolean getImageZoom(int index, int axis) {
		// The variant index is mapped, but axis is not, so axis must be 0 or 1 or the array access
		// throws.
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return imageZoom[index][axis];
	}
	public void setImageZoom(int index, int axis, boolean value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		imageZoom[index][axis] = value;
	}
	/**
	 * Stores the given array itself, so later changes to the caller's array show up in this card,
	 * and the per-axis get and set then read and write that same array.
	 */
	public void setImageZoom(int index, boolean[] value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		imageZoom[index] = value;
	}
	
	// color
	public int getColor(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return colors[index];
	}
	public void setColor(int index, int value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		colors[index] = value;
	}
	
	// sound
	public void setSample(int index, float value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		samples[index] = value;
	}
	public float getSample(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return samples[index];
	}

	// font
	public void setFontIndex(int index, int value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		fontIndex[index] = value;
	}
	public int getFontIndex(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return fontIndex[index];
	}

	public void setFontAlign(int index, int value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		fontAlign[index] = value;
	}
	public int getFontAlign(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return fontAlign[index];
	}

	public void setSideFormatted(int index, boolean value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		isFormatted[index] = value;
	}
	public boolean isSideFormatted(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return isFormatted[index];
	}

	
	// custom methods	
	public boolean isEmptySide(int index) {
		// Uses getImageRaw rather than getImage, so an image marked ignored still counts as
		// content; e.g. a side with empty text and a stored image is not empty.
		return (getImageRaw(index) == null && (getText(index) == null || getText(index).length() == 0));
	}

	public boolean isLanguageNative(int index) {
		// Compares this side's language, after the usual index mapping, with the native language
		// held by the app data singleton.
		return(Compare.objectsEqual(getLang(index), TorvavoAppData.getInstance().getUserNativeLanguage()));
	}
	
	public String getLang(int index) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		return lang[index];
	}
	public void setLang(int index, String value) {
		if (variants == 1 || !(index >= 0 && index < variants) )
			index = 0;
		lang[index] = value;
	}

	public int getVariants() {
		return variants;
	}

	/**
	 * Both trainer helpers return null when getTrainerVariant does, e.g. when asked for the prompt
	 * side of a single-variant card.
	 */
	public String getTrainerLanguage(boolean response) {
		Integer index = getTrainerVariant(response);
		return (index != null ? getLang(index) : null);
	}
	public String getTrainerText(boolean response) {
		Integer index = getTrainerVariant(response);
		return (index != null ? getText(index) : null);
	}
	/**
	 * The answer side is variant 1 only when the card has more than one variant, variant 0 is
	 * native and variant 1 is not; otherwise it is variant 0. The prompt side is the other of the
	 * two: with lang[0] native and lang[1] foreign, the card asks with 0 and expects 1; with
	 * neither side native, it asks with 1 and expects 0.
	 */
	public Integer getTrainerVariant(boolean response) {
		if (getVariants() < 1)
			return null;
		if (response) {
			if (1 != getVariants() && isLanguageNative(0) && !isLanguageNative(1))
				return 1;
			else
				return 0;
		}
		else {
			// A prompt needs a second side, because it is derived as the opposite of the answer
			// variant.
			if (getVariants() < 2)
				return null;
			return 1 - getTrainerVariant(true);
		}
	}
	// overriden
	@Override
	public String toString() {
		// Lists only texts, raw images and sound strings, leaving out layout, language and loaded
		// data.
		return "Card " + Arrays.toString(text) + " " + Arrays.toString(imagesRaw) + " " + Arrays.toString(sounds);
	}
}
