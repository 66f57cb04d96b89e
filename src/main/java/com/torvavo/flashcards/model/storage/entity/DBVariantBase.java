/*
 * Holds the layout, background, font and speech settings shared by card variants, with defaults in
 * the field initializers, and moves them between objects and JSON. setupFromDefaults seeds a few
 * values from parser defaults. updateFromJSON then overlays the keys found in a JSON object,
 * passing each current value as the fallback, and toJSON writes the settings back under the same
 * keys. copyContents copies every setting from another variant, and equalContents compares them in
 * three groups that subclasses extend. The background image file is resolved lazily from the URL
 * and dropped whenever the URL changes.
 */
package com.torvavo.flashcards.model.storage.entity;

import android.view.Gravity;

import com.torvavo.flashcards.model.LazyLoadObject;
import com.torvavo.flashcards.model.parser.FilesMapping;
import com.torvavo.flashcards.model.parser.Parser;
import com.torvavo.flashcards.model.parser.ParserDefaults;
import com.torvavo.flashcards.model.parser.ParserFonts;
import com.torvavo.flashcards.model.storage.file.FileManager;
import com.torvavo.flashcards.model.storage.file.ResourceManager;
import com.torvavo.flashcards.model.storage.subentity.DBPointD;
import com.torvavo.flashcards.model.storage.subentity.DBRectD;
import com.torvavo.flashcards.model.storage.subentity.DBSizeD;
import com.torvavo.flashcards.model.utils.Color;
import com.torvavo.flashcards.model.utils.Compare;
import com.torvavo.flashcards.model.utils.StringsHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class DBVariantBase {

    private Integer bgColor;
    private String bgImageURL;
    private Long fontId;

    /**
     * The supplier reads getBgImageURL() at load time, so the file follows whatever URL is set
     * when getBgImageFile() is first called after the last unload.
     */
    private final LazyLoadObject<File> bgImageFile = new LazyLoadObject<>(() -> ResourceManager.getFile(ResourceManager.Type.IMAGE, getBgImageURL()));

    private double bgImageSampling = 0;
    private int bitrate = 0;
    private DBRectD fgImageCanvas = new DBRectD(0, 1, 1, 0);
    private DBPointD fgImageCenter = new DBPointD(0.5, 0.5);
    private boolean fgImageIgnore = false;
    private DBSizeD fgImageMaxSize = new DBSizeD(0.8, 0.8);
    private boolean fgImageZoomIn = true;
    private boolean fgImageZoomOut = true;
    private double height = 1;
    private boolean htmlFormatted = false;
    private String language;
    /**
     * An Android Gravity value, kept as a plain int; updateFromJSON and toJSON pass it through the
     * "fontAlign" key unchanged.
     */
    private int textAlign = Gravity.CENTER;
    private DBPointD textCenter = new DBPointD(0.5, 0.5);
    private DBSizeD textMaxSize = new DBSizeD(0.8, 0.8);
    /**
     * JSON stores the inverse of this flag under "ttsDisabled".
     */
    private boolean ttsEnabled = true;
    private int ttsSpeed = 0;
    private double width = 1;

    DBVariantBase() {}

    @Override
    public String toString() {
        // Uses the runtime class name, so a card with no language and bitrate 0 prints as
        // "DBVariantCard@-|0" followed by what subclasses append.
        return getClass().getSimpleName() + "@" + StringsHelper.nonnull(getLanguage(), "-") + "|" + getBitrate();
    }

    public Integer getBgColor() {
        return bgColor;
    }

    public void setBgColor(final Integer bgColor) {
        this.bgColor = bgColor;
    }

    public File getBgImageFile() {
        return bgImageFile.getValue();
    }

    public double getBgImageSampling() {
        return bgImageSampling;
    }

    public void setBgImageSampling(final double sampling) {
        bgImageSampling = sampling;
    }

    public String getBgImageURL() {
        return bgImageURL;
    }

    public void setBgImageURL(final String url) {
        // Unloads only on a real change, so re-setting the same URL (as the JSON fallback does
        // when the key is absent) keeps the already resolved file.
        if (!Compare.objectsEqual(bgImageURL, url)) {
            bgImageURL = url;
            bgImageFile.unload();
        }
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(final int bitrate) {
        this.bitrate = bitrate;
    }

    public DBRectD getFgImageCanvas() {
        return fgImageCanvas;
    }

    public void setFgImageCanvas(final DBRectD rect) {
        fgImageCanvas = rect;
    }

    public DBPointD getFgImageCenter() {
        return fgImageCenter;
    }

    public void setFgImageCenter(final DBPointD fgImageCenter) {
        this.fgImageCenter = fgImageCenter;
    }

    public boolean isFgImageIgnore() {
        return fgImageIgnore;
    }

    public void setFgImageIgnore(final boolean value) {
        fgImageIgnore = value;
    }

    public DBSizeD getFgImageMaxSize() {
        return fgImageMaxSize;
    }

    public void setFgImageMaxSize(final DBSizeD fgImageMaxSize) {
        this.fgImageMaxSize = fgImageMaxSize;
    }

    public boolean isFgImageZoomIn() {
        return fgImageZoomIn;
    }

    public void setFgImageZoomIn(final boolean value) {
        fgImageZoomIn = value;
    }

    public boolean isFgImageZoomOut() {
        return fgImageZoomOut;
    }

    public void setFgImageZoomOut(final boolean value) {
        fgImageZoomOut = value;
    }

    public Long getFontId() {
        return fontId;
    }

    public void setFontId(final Long fontId) {
        this.fontId = fontId;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(final double height) {
        this.height = height;
    }

    public boolean isHtmlFormatted() {
        return htmlFormatted;
    }

    public void setHtmlFormatted(final boolean htmlFormatted) {
        this.htmlFormatted = htmlFormatted;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(final int textAlign) {
        this.textAlign = textAlign;
    }

    public DBPointD getTextCenter() {
        return textCenter;
    }

    public void setTextCenter(final DBPointD textCenter) {
        this.textCenter = textCenter;
    }

    public DBSizeD getTextMaxSize() {
        return textMaxSize;
    }

    public void setTextMaxSize(DBSizeD textMaxSize) {
        this.textMaxSize = textMaxSize;
    }

    public boolean isTtsEnabled() {
        return ttsEnabled;
    }

    public void setTtsEnabled(boolean ttsEnabled) {
        this.ttsEnabled = ttsEnabled;
    }

    public int getTtsSpeed() {
        return ttsSpeed;
    }

    public void setTtsSpeed(final int ttsSpeed) {
        this.ttsSpeed = ttsSpeed;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(final double width) {
        this.width = width;
    }

    /**
     * Goes through the setters so the background URL change also unloads the lazy file. Point,
     * rect and size objects are assigned by reference, so after the copy both variants hold the
     * same instances.
     */
    public void copyContents(final DBVariantBase from, final boolean copyResources) {
        setBgColor(from.getBgColor());
        setBgImageSampling(from.getBgImageSampling());
        setBgImageURL(from.getBgImageURL());
        setBitrate(from.getBitrate());
        setFgImageCanvas(from.getFgImageCanvas());
        setFgImageCenter(from.getFgImageCenter());
        setFgImageIgnore(from.isFgImageIgnore());
        setFgImageMaxSize(from.getFgImageMaxSize());
        setFgImageZoomIn(from.isFgImageZoomIn());
        setFgImageZoomOut(from.isFgImageZoomOut());
        setFontId(from.getFontId());
        setHeight(from.getHeight());
        setHtmlFormatted(from.isHtmlFormatted());
        setLanguage(from.getLanguage());
        setTextAlign(from.getTextAlign());
        setTextCenter(from.getTextCenter());
        setTextMaxSize(from.getTextMaxSize());
        setTtsEnabled(from.isTtsEnabled());
        setTtsSpeed(from.getTtsSpeed());
        setWidth(from.getWidth());

        // Runs after the URL was copied, so this variant's file is resolved from the new URL
        // before the on-disk copy.
        if (copyResources) {
            FileManager.copyFile(from.getBgImageFile(), getBgImageFile());
        }
    }

    /**
     * Sampling is a double, so it is compared through Compare.floats and counts as equal only on
     * an EQUAL result.
     */
    private boolean equalBackgrounds(final DBVariantBase another) {
        return Compare.objectsEqual(getBgColor(), another.getBgColor()) &&
                Compare.floats(getBgImageSampling(), another.getBgImageSampling()) == Compare.Result.EQUAL &&
                Compare.objectsEqual(getBgImageURL(), another.getBgImageURL());
    }

    /**
     * Subclasses override the two protected groups to add their own fields. fontId, height and
     * width are not part of any group.
     */
    public boolean equalContents(final DBVariantBase another) {
        return equalBackgrounds(another) &&
                equalForegroundImages(another) &&
                equalTextsAndSounds(another);
    }

    /**
     * Rect, point and size values are compared with their own equals, not by reference.
     */
    protected boolean equalForegroundImages(final DBVariantBase another) {
        return isFgImageZoomIn() == another.isFgImageZoomIn() &&
                isFgImageZoomOut() == another.isFgImageZoomOut() &&
                isFgImageIgnore() == another.isFgImageIgnore() &&
                getFgImageCanvas().equals(another.getFgImageCanvas()) &&
                getFgImageCenter().equals(another.getFgImageCenter()) &&
                getFgImageMaxSize().equals(another.getFgImageMaxSize());
    }

    protected boolean equalTextsAndSounds(final DBVariantBase another) {
        return getBitrate() == another.getBitrate() &&
                isHtmlFormatted() == another.isHtmlFormatted() &&
                isTtsEnabled() == another.isTtsEnabled() &&
                getTtsSpeed() == another.getTtsSpeed() &&
                getTextAlign() == another.getTextAlign() &&
                getTextCenter().equals(another.getTextCenter()) &&
                getTextMaxSize().equals(another.getTextMaxSize()) &&
                Compare.objectsEqual(getLanguage(), another.getLanguage());
    }

    /**
     * Seeds only the ignore flag, font, height and width; the font is whatever ParserFonts returns
     * when given no index and no fallback id.
     */
    void setupFromDefaults(final ParserDefaults defaults, final ParserFonts fonts) {
        setFgImageIgnore(defaults.isFgImageIgnore());
        setFontId(fonts.getFontId(null, null));
        setHeight(defaults.getHeight());
        setWidth(defaults.getWidth());
    }

    protected void updateFromJSON(final JSONObject json, final ParserFonts fonts)
            throws JSONException {
        // A null object leaves every setting as it is.
        if (json == null) return;
        // Each read below passes the current value as the fallback, so the defaults or a copied
        // pattern decide any setting the JSON leaves out.
        setBgColor(Color.hexRRGGBBToInteger(
                json.optString("color", null), getBgColor()));
        setBitrate(json.optInt("bitrate", getBitrate()));
        // The canvas is rebuilt from its two corners, each falling back to the existing corner, so
        // JSON that gives only "canvasLeftUpper" keeps the current bottom-right.
        setFgImageCanvas(new DBRectD(
                DBPointD.fromJSONXY(Parser.optJSONObject(json, "canvasLeftUpper"), getFgImageCanvas().getTopLeft()),
                DBPointD.fromJSONXY(Parser.optJSONObject(json, "canvasRightBottom"), getFgImageCanvas().getBottomRight())));
        setFgImageCenter(
                DBPointD.fromJSONXY(Parser.optJSONObject(json, "imageCenter"), getFgImageCenter()));
        setFgImageMaxSize(
                DBSizeD.fromJSONWH(Parser.optJSONObject(json, "imageMaxSize"), getFgImageMaxSize()));
        // A missing "fontIndex" passes -1, with the current font id as the fallback.
        setFontId(fonts.getFontId(json.optInt("fontIndex", -1), getFontId()));
        setHtmlFormatted(json.optBoolean("isHtml", isHtmlFormatted()));
        setLanguage(json.optString("lang", getLanguage()));
        setTtsSpeed(json.optInt("speed", getTtsSpeed()));
        setTextAlign(json.optInt("fontAlign", getTextAlign()));
        setTextCenter(
                DBPointD.fromJSONXY(Parser.optJSONObject(json, "textCenter"), getTextCenter()));
        setTextMaxSize(
                DBSizeD.fromJSONWH(Parser.optJSONObject(json, "textMaxSize"), getTextMaxSize()));
        // The stored flag is inverted and so is the fallback: with ttsEnabled true and no key, the
        // fallback is false, optBoolean returns false, and ttsEnabled stays true.
        setTtsEnabled(!json.optBoolean("ttsDisabled", !isTtsEnabled()));

        // Background sampling and URL sit in a nested object and are read only when that object
        // exists.
        final JSONObject textureObj = Parser.optJSONObject(json, "cardTexture");
        if (textureObj != null) {
            setBgImageSampling(textureObj.optDouble("sampling", getBgImageSampling()));
            setBgImageURL(textureObj.optString("textureFile", getBgImageURL()));
        }

        // Zoom flags are nested as well; without "imageZoom" both keep their current values.
        final JSONObject imageZoom = Parser.optJSONObject(json, "imageZoom");
        if (imageZoom != null) {
            setFgImageZoomIn(imageZoom.optBoolean("in", isFgImageZoomIn()));
            setFgImageZoomOut(imageZoom.optBoolean("out", isFgImageZoomOut()));
        }
    }

    /**
     * Writes the keys updateFromJSON reads, with the same names and nesting, so the output can be
     * fed back in.
     */
    public JSONObject toJSON(final ParserFonts fonts, final FilesMapping filesMapping) throws JSONException {
        final JSONObject json = new JSONObject();
        // Color conversion is the inverse of hexRRGGBBToInteger used when reading.
        json.put("color", Color.intToHexRRGGBB(getBgColor()));
        json.put("bitrate", getBitrate());
        json.put("canvasLeftUpper", getFgImageCanvas().getTopLeft().toJSONXY());
        json.put("canvasRightBottom", getFgImageCanvas().getBottomRight().toJSONXY());
        json.put("imageCenter", getFgImageCenter().toJSONXY());
        json.put("imageMaxSize", getFgImageMaxSize().toJSONWH());
        // Converts the font id back to the index that getFontId takes when reading.
        json.put("fontIndex", fonts.getInd(getFontId()));
        json.put("isHtml", isHtmlFormatted());
        // org.json drops a key put with a null value, so a null language is left out, and reading
        // the JSON back keeps the reader's current language.
        json.put("lang", getLanguage());
        json.put("speed", getTtsSpeed());
        json.put("fontAlign", getTextAlign());
        json.put("textCenter", getTextCenter().toJSONXY());
        json.put("textMaxSize", getTextMaxSize().toJSONWH());
        json.put("ttsDisabled", !isTtsEnabled());

        JSONObject backgroundJson = new JSONObject();
        backgroundJson.put("sampling", getBgImageSampling());
        backgroundJson.put("textureFile", getBgImageURL());
        // When a mapping is supplied, it records which local file backs the texture URL.
        if (filesMapping != null) filesMapping.put(getBgImageURL(), getBgImageFile());
        json.put("cardTexture", backgroundJson);

        final JSONObject imageZoom = new JSONObject();
        imageZoom.put("in", isFgImageZoomIn());
        imageZoom.put("out", isFgImageZoomOut());
        json.put("imageZoom", imageZoom);

        return json;
    }
}
