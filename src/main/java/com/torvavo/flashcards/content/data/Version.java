/*
 * Holds constant protocol and format version values; the private constructor prevents creating
 * instances.
 */
package com.torvavo.flashcards.content.data;

public class Version
{
	public final static String PROTOCOL = "13";
	public final static double FORMAT = 3;

	private Version()
	{
	}

}
