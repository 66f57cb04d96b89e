/*
 * Typed Graph object for a card set, with title, URL and id accessors.
 */
package com.torvavo.flashcards.content.social.facebook;

import com.facebook.model.GraphObject;

public interface CardsetGraphObject extends GraphObject {
	public String getTitle();
	public String getUrl();
	public String getId();
	public void setTitle(String title);
	public void setUrl(String url);
	public void setId(String id);
}
