package com.torvavo.flashcards.model.parser;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class FilesMapping {

    final JSONObject mapping = new JSONObject();

    public void put(String url, File file) {
        // Null URLs, null files and files not on disk are dropped silently; a repeated URL
        // replaces the earlier path.
        if (url != null && file != null && file.exists()) {
            try {
                mapping.put(url, "file://" + file.getAbsolutePath());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        return mapping.toString();
    }

}
