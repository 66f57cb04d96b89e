/*
 * Two ways to get speech for a text: its bytes, or a URL.
 */
package com.torvavo.flashcards.content.ispeech;

import java.io.IOException;

public interface TextToSpeech
{
	public byte[] readText(String text) throws IOException;
	public String generateURL(String text);
}
