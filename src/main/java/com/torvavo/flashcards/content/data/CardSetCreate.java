/*
 * Writes a card set's definition to a JSONObject and reads it back. Alongside the inherited title,
 * description, type, read access and deleted flag, it stores the layout size, the chat flag, the
 * face text and an ordered list of member set ids. save and init use the same keys. The id list is
 * locked on itself wherever these methods change or walk it.
 */
package com.torvavo.flashcards.content.data;

import android.util.Log;

import com.torvavo.flashcards.model.utils.Compare;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardSetCreate extends CardSetDefinition {
	public CardSetCreate(CardSetDefinition.SetType setType) {
		super(setType);
	}

	@Override
	public JSONObject save() {
		JSONObject json = new JSONObject();
		try {
			json.put("deleted", isDeleted());
			json.put("title", title);
			// description is written only when non-null, and init reads a missing one back as an
			// empty string.
			if (description != null)
				json.put("description", description);			
			json.put("width", width);
			json.put("height", height);
			json.put("formatVersion", formatVersion);
			json.put("readAccess", getReadAccess().getValue());
			json.put("allowChat", allowChat);

			json.put("type", type.value);				

			JSONObject face = new JSONObject();
			face.put("text", faceText);
			
			// Each id gets a 1-based classOrder matching its list position, e.g. ids [7, 3] become
			// {id 7, classOrder 1} and {id 3, classOrder 2}; an empty list omits the key.
			if (sets.size() > 0) {
				JSONArray setsArray = new JSONArray();
				synchronized (sets) {
					for (int i = 0; i < sets.size(); i++) {
						JSONObject setsEntry = new JSONObject();						
						Long id = sets.get(i);
						setsEntry.put("id", id);
						setsEntry.put("classOrder", i + 1);
						setsArray.put(setsEntry);
					}
				}
				json.put("sets", setsArray);
			}
			
			json.put("face", face);
			
		} catch (Exception e) {
			Log.d("CardSetCreate", "save error " + e.getLocalizedMessage());
		}
		return json;
	}
	
	@Override
	public void init(JSONObject jsonData) {
		// title, formatVersion, type, face.text and readAccess are required. A missing one throws
		// JSONException, which sets valid to false and keeps any fields already read. width,
		// height, allowChat and deleted fall back to defaults.
		try {
			setDeleted(jsonData.optBoolean("deleted", false));
			title = jsonData.getString("title");
			description = jsonData.optString("description", "");
			width = jsonData.optInt("width", 1);
			height = jsonData.optInt("height", 1);
			formatVersion = jsonData.getDouble("formatVersion");
			allowChat = jsonData.optBoolean("allowChat", false);
			type = SetType.fromString(  jsonData.getString("type") );

			JSONObject face = jsonData.getJSONObject("face");
			faceText = face.getString("text");
			
			setReadAccess( jsonData.getInt("readAccess") );
			
			// The list is rebuilt in array order and classOrder is not read, so the saved order
			// survives only because save writes entries in list order.
			synchronized (sets) {
				sets.clear();
				if (jsonData.has("sets"))  {
					JSONArray setsArray = jsonData.getJSONArray("sets");
					for (int i = 0; i < setsArray.length(); i++) {
						JSONObject setsEntry = setsArray.getJSONObject(i);						
						Long id = setsEntry.getLong("id");
						sets.add(id);
					}
				}				
			}
			
			// The set counts as valid only when the inherited error text is empty.
			valid = Compare.stringIsEmpty( getErrorText() );
			
		} catch (JSONException e) {
			valid = false;
		}
	}
	
	
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public void setWidth(int newWidth) { width = newWidth; }
	public void setHeight(int newHeight) { height = newHeight; }
	
	public boolean isAllowChat() { return allowChat; }
	public void setAllowChat(boolean value) { allowChat = value; }

	public String getFaceText() { return faceText; }
	public void setFaceText(String text) { faceText = text; }

	/**
	 * Returns the live list, not a copy; code that iterates it while others call add or remove
	 * needs to lock on it as these methods do.
	 */
	public List<Long> getSets() { return sets; }
	public void add(long id) { synchronized (sets) { sets.add(id); } }
	/**
	 * Because id is a long, it is boxed to Long, so remove deletes the first equal id rather than
	 * the element at that position.
	 */
	public void remove(long id) { synchronized (sets) { sets.remove(id); } }

	protected int width = 1;
	protected int height = 1;
	protected boolean allowChat = false;
	protected String faceText;
	protected final List<Long> sets = new ArrayList<Long>();

}
