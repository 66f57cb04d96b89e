/*
 * Maps resource kinds to private app directories and turns a URL or path into a file name inside
 * the matching directory.
 */
package com.torvavo.flashcards.model.storage.file;

import com.torvavo.flashcards.model.data.AppData;
import com.torvavo.flashcards.model.utils.Compare;

import java.io.File;

public final class ResourceManager
{
    private ResourceManager()
    {

    }

    public enum Type
    {
        FONT("fonts"),
        IMAGE("images"),
        SOUND("sounds"),
        THUMBNAIL("thumbs");

        private final String dirName;
        Type(final String dirName){
            this.dirName = dirName;
        }
    }

    public static File getFile(final Type type, final String urlStr)
    {
        // Null or empty input gives no file.
        if(Compare.stringIsEmpty(urlStr)) return null;

        // Only the text after the last slash is kept, e.g. "a/b/c.png" becomes "c.png". Input
        // without a slash is used whole because lastIndexOf returns -1.
        final String fileName = urlStr.substring(urlStr.lastIndexOf('/')+1);
        return new File(AppData.getInstance().getDirPrivate(type.dirName), fileName);
    }

    public static File getDir(final Type type)
    {
        return AppData.getInstance().getDirPrivate(type.dirName);
    }
}
