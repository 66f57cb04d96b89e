/*
 * Contract for objects that load their state from a W3C DOM document and save it back into one.
 */
package com.torvavo.flashcards.content.data;

import org.w3c.dom.Document;

public interface DOMBinded
{
	public abstract void load(Document doc);
	public abstract void save(Document doc);
}
