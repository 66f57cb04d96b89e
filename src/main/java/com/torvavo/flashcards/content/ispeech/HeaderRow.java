/*
 * A mutable record for one entry of a sound dictionary. Its setters keep the derived lengths in
 * step with the text and data they are given, so callers set text and data rather than the
 * lengths.
 */
package com.torvavo.flashcards.content.ispeech;

/**
 * One entry of a SoundDictionaryFile: the text, where its sound data lies in the file and, once
 * loaded, the data itself. The text length is counted in the bytes the file stores the text as.
 */
public class HeaderRow
{
	private String text;
	private short textLength;
	private int offset;
	private int dataLength;
	private byte[] data;

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
		// Counted in the platform default encoding's bytes, e.g. "abc" gives 3; a null text gives
		// 0.
		this.textLength = (short) (text == null ? 0 : text.getBytes().length);
	}

	public short getTextLength()
	{
		return textLength;
	}

	public int getOffset()
	{
		return offset;
	}

	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	public int getDataLength()
	{
		return dataLength;
	}

	public void setDataLength(int dataLength)
	{
		this.dataLength = dataLength;
	}

	public byte[] getData()
	{
		return data;
	}

	/**
	 * The data length follows the data, so writeHeaders writes matching offsets.
	 */
	public void setData(byte[] data)
	{
		this.data = data;
		// A null array leaves the previous dataLength in place, so a length set through
		// setDataLength survives clearing the data.
		if (data != null)
			this.dataLength = data.length;
	}
}
