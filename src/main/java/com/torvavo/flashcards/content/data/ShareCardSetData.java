/*
 * Immutable holder for a card set's title, type, URL, picture, numeric id and text id, all set
 * once by the constructor.
 */
package com.torvavo.flashcards.content.data;

import android.graphics.Bitmap;

public class ShareCardSetData
{
	public final String title;
	public final CardSetDefinition.SetType type;
	public final String url;
	public final Bitmap picture;
	public final long setId;
	public final String textId;

	public ShareCardSetData(String title, CardSetDefinition.SetType type, String url, Bitmap picture, long setId, String textId)
	{
		this.title = title;
		this.type = type;
		this.url = url;
		this.picture = picture;
		this.setId = setId;
		this.textId = textId;
	}
}
