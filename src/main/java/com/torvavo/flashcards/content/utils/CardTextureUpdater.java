/*
 * Renders card faces off screen through an Android view layout and uploads them as textures for
 * the GL cards. Callers register each card's faces with addObjectForUpdate and call reload, which
 * raises a dirty flag and invalidates the renderer. On the GL thread, the next draw copies the
 * registered map and paints each entry into the one shared atlas. Each card uploads the atlas
 * before the next entry overwrites it. The updates map and the cards set are guarded by the map's
 * lock, and background changes reach every card that ever had faces.
 */
package com.torvavo.flashcards.content.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavo.flashcards.content.data.Card;
import com.torvavo.flashcards.content.data.CardSet;
import com.torvavo.flashcards.graphics.abstraction.CardRenderer;
import com.torvavo.flashcards.graphics.abstraction.GraphicObject;
import com.torvavo.flashcards.graphics.realization.NewCard20;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the faces of the viewer's cards and hands them to the cards on the GL thread. It is added
 * to the renderer like a card but draws nothing itself: after reload() its next frame renders each
 * registered card's two sides and edge strip into the shared atlas of CardTextureUpdaterMemory
 * (side 1 in the top part, side 2 below it, the edge strip at the bottom), uploads it to that card
 * and then tells the listener. The card background is the memory's shared background texture.
 */
public class CardTextureUpdater extends GraphicObject {

    public interface CardTextureListener {
        /**
         * Called on the GL thread once every registered card has its new faces.
         */
        void onUpdateFinish();
    }

    /**
     * What one card shows: per side the text (HTML when formatted), the image, the font and its
     * alignment (a Gravity value); then the edge texture and colors. side1 and side2, when given,
     * are finished faces used as they are.
     */
    public static class TextureUpdater {
        public final String text1;
        public final String text2;
        public final Bitmap image1;
        public final Bitmap image2;
        public final String key;
        public final Card card;
        /**
         * Bit 0x01 set: side 1 shows the hidden card; 0x02 the same for side 2.
         */
        public final int hiddenSides;
        public final Bitmap background1;
        public final Bitmap background2;
        /**
         * Drawn stretched over the edge strip. When it is null or recycled, the strip is filled
         * with ribColor, else color, else white.
         */
        public final Bitmap edge;
        public final int color;
        public final int ribColor;
        public final int fontAlign1;
        public final int fontAlign2;
        public final CardSet.FontClass font1;
        public final CardSet.FontClass font2;
        public final boolean formatted1;
        public final boolean formatted2;
        public final Bitmap side1;
        public final Bitmap side2;
        /**
         * Set while side images are still being downloaded.
         */
        public boolean isDownloading;

        public TextureUpdater(String text1, String text2, Bitmap image1, Bitmap image2, String key,
                              Card card, int hiddenSides, Bitmap background1, Bitmap background2,
                              Bitmap edge, int color, int ribColor, int fontAlign1, int fontAlign2,
                              CardSet.FontClass font1, CardSet.FontClass font2,
                              boolean formatted1, boolean formatted2, Bitmap side1, Bitmap side2) {
            this.text1 = text1;
            this.text2 = text2;
            this.image1 = image1;
            this.image2 = image2;
            this.key = key;
            this.card = card;
            this.hiddenSides = hiddenSides;
            this.background1 = background1;
            this.background2 = background2;
            this.edge = edge;
            this.color = color;
            this.ribColor = ribColor;
            this.fontAlign1 = fontAlign1;
            this.fontAlign2 = fontAlign2;
            this.font1 = font1;
            this.font2 = font2;
            this.formatted1 = formatted1;
            this.formatted2 = formatted2;
            this.side1 = side1;
            this.side2 = side2;
        }
    }

    private final Context context;
    private final CardRenderer cardRenderer;
    /**
     * The faces each card shows now, in the order the cards were added. Guarded by itself.
     */
    private final Map<NewCard20, TextureUpdater> updates = new LinkedHashMap<NewCard20, TextureUpdater>();
    /**
     * Every card that has had faces, so a background change reaches them all.
     */
    private final Set<NewCard20> cards = new HashSet<NewCard20>();
    /**
     * Volatile so that a reload from another thread is seen by the next draw on the GL thread.
     */
    private volatile boolean dirty;
    /**
     * Volatile so that onDestroy's null is seen by draw, which reads it once into a local before
     * calling it.
     */
    private volatile CardTextureListener listener;

    public CardTextureUpdater(Context context, CardRenderer renderer) {
        super(context, renderer);
        this.context = context;
        this.cardRenderer = renderer;
    }

    private CardTextureUpdaterMemory getMemory() {
        return CardTextureUpdaterMemory.getInstance(context, this);
    }

    public void setListener(CardTextureListener listener) {
        this.listener = listener;
    }

    public void addObjectForUpdate(NewCard20 card, TextureUpdater updater) {
        synchronized (updates) {
            // A card registered again has its faces replaced but keeps its original position,
            // since LinkedHashMap keeps insertion order when a key is put again.
            updates.put(card, updater);
            // Also recorded in cards, which clear() leaves alone, so later background changes
            // still reach it.
            cards.add(card);
        }
    }

    /**
     * Forgets the faces registered so far (this object runs no animations); the cards keep what
     * they show until the next reload.
     */
    @Override
    public void clear() {
        synchronized (updates) {
            updates.clear();
        }
    }

    /**
     * The registered faces are drawn and uploaded on the next frame.
     */
    public void reload() {
        // The flag only takes effect at the next draw, so the renderer is invalidated to ask for
        // that frame.
        dirty = true;
        cardRenderer.invalidate();
    }

    /**
     * The card size or the shared memory has changed: the faces are drawn again at the new size.
     */
    public void reloadSizes() {
        reload();
    }

    public void onConfigurationChanged() {
        reloadSizes();
    }

    public void onDestroy() {
        // draw reads the listener only after the faces are drawn, so a frame in progress does not
        // call a listener cleared before that point.
        listener = null;
        synchronized (updates) {
            updates.clear();
            cards.clear();
        }
    }

    public Bitmap getBGTexture() {
        return getMemory().getBgTexture();
    }

    /**
     * The shared background becomes bg1 on top and bg2 below (null: the default texture). The
     * samples are the repeat counts, which each card applies itself (NewCard20.rebuildBackground).
     */
    public void setBackgrounds(Bitmap bg1, Bitmap bg2, float samples1, float samples2) {
        getMemory().setBackgrounds(bg1, bg2);
        reloadBackgrounds();
    }

    /**
     * The shared background becomes one plain color.
     */
    public void setBackground(int color) {
        // Paints straight into the shared background bitmap; reloadBackgrounds then has every card
        // upload it.
        new Canvas(getMemory().getBgTexture()).drawColor(color);
        reloadBackgrounds();
    }

    /**
     * Lets go of the background bitmaps given by setBackgrounds, so their owner can recycle them;
     * the shared background returns to the default texture.
     */
    public void freeBackgrounds() {
        // Checked first so that the shared memory is not fetched through getInstance when it was
        // never set up.
        if (CardTextureUpdaterMemory.isInitialized())
            getMemory().setBackgrounds(null, null);
    }

    private void reloadBackgrounds() {
        // Under the map's lock because cards is changed by addObjectForUpdate and onDestroy.
        synchronized (updates) {
            // The cards hold the same background bitmap, so they are told to upload it again.
            for (NewCard20 card : cards)
                card.updateSides();
        }
        cardRenderer.invalidate();
    }

    @Override
    protected void update(long elapsed) {
    }

    /**
     * Runs on the GL thread after the cards of this frame; uploads pending faces.
     */
    @Override
    public void draw(GL10 gl) {
        // Nothing to do on frames with no reload and no texture loss.
        if (!dirty)
            return;

        Map<NewCard20, TextureUpdater> work;
        synchronized (updates) {
            // Cleared inside the lock and before drawing, so a reload arriving while the faces are
            // drawn raises the flag again and is handled on a later frame instead of being lost.
            dirty = false;
            // Copied so that the drawing, which can be slow, runs without the lock and is not
            // disturbed by cards added meanwhile.
            work = new LinkedHashMap<NewCard20, TextureUpdater>(updates);
        }

        CardTextureUpdaterMemory memory = getMemory();
        Bitmap atlas = memory.getAllSides();
        for (Map.Entry<NewCard20, TextureUpdater> entry : work.entrySet()) {
            // Each card is drawn into the one atlas and uploaded at once. The order matters
            // because the next card's faces overwrite the atlas.
            drawFaces(memory, atlas, entry.getValue());
            entry.getKey().concatSides(gl, atlas);
        }

        CardTextureListener current = listener;
        if (current != null)
            current.onUpdateFinish();
        // One more frame shows the new faces.
        cardRenderer.invalidate();
    }

    /**
     * The textures are gone with the surface: the faces are uploaded again on the next frame.
     */
    @Override
    public void loadGLTexture(GL10 gl) {
        // Only the flag is raised, without invalidate; the faces are uploaded on the next frame
        // the renderer draws.
        dirty = true;
    }

    @Override
    protected void generateVertices() {
    }

    @Override
    public void freeTextures(GL10 gl) {
    }

    private void drawFaces(CardTextureUpdaterMemory memory, Bitmap atlas, TextureUpdater faces) {
        int width = atlas.getWidth();
        // The same side height CardTextureUpdaterMemory gave the atlas: two sides and the strip.
        int height = (int) (memory.getDimensionY() / memory.getSampleSize()) / 16 * 16;
        Canvas canvas = new Canvas(atlas);
        // CLEAR mode makes the pixels left by the previous card fully transparent instead of
        // blending over them.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        drawSide(memory, canvas, new Rect(0, 0, width, height), faces.text1, faces.image1,
                faces.font1, faces.fontAlign1, faces.formatted1, faces.side1);
        drawSide(memory, canvas, new Rect(0, height, width, height * 2), faces.text2, faces.image2,
                faces.font2, faces.fontAlign2, faces.formatted2, faces.side2);

        // The strip takes whatever height remains below the two sides, e.g. an atlas 512 high with
        // sides of 240 leaves 32.
        Rect strip = new Rect(0, height * 2, width, atlas.getHeight());
        if (faces.edge != null && !faces.edge.isRecycled()) {
            canvas.drawBitmap(faces.edge, null, strip, null);
        } else {
            Paint paint = new Paint();
            // ribColor takes precedence. 0 counts as unset for both colors, so a ribColor of 0
            // falls through to color and then to white.
            paint.setColor(faces.ribColor != 0 ? faces.ribColor : (faces.color != 0 ? faces.color : Color.WHITE));
            canvas.drawRect(strip, paint);
        }
    }

    private void drawSide(CardTextureUpdaterMemory memory, Canvas canvas, Rect area, String text,
                          Bitmap image, CardSet.FontClass font, int fontAlign, boolean formatted,
                          Bitmap side) {
        // A finished face is stretched to fill the area and skips the text and image layout
        // entirely.
        if (side != null && !side.isRecycled()) {
            canvas.drawBitmap(side, null, area, null);
            return;
        }

        // The views are shared and reused for every side. Text, gravity, color, image and
        // visibility are set on each call, but typeface and size change only when the font
        // supplies them.
        TextView textView = memory.getDrawingCache();
        ImageView imageView = memory.getImage();
        View layout = memory.getLayout();

        if (text == null)
            textView.setText("");
        else
            textView.setText(formatted ? Html.fromHtml(text) : text);
        int gravity = Utils.translateGravity(fontAlign);
        // An alignment that translates to 0 falls back to centered text.
        textView.setGravity(gravity != 0 ? gravity : Gravity.CENTER);
        if (font != null) {
            if (font.typeface != null)
                textView.setTypeface(font.typeface);
            // The font color is stored without alpha.
            textView.setTextColor(0xFF000000 | font.color);
            // Scaled by the shared fontScale and applied in raw pixels, so the size is in the
            // atlas bitmap's pixels rather than scaled by screen density.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.size * CardTextureUpdaterMemory.fontScale);
        } else {
            textView.setTextColor(Color.BLACK);
        }

        boolean hasImage = image != null && !image.isRecycled();
        imageView.setImageBitmap(hasImage ? image : null);
        imageView.setVisibility(hasImage ? View.VISIBLE : View.GONE);

        // Measured and laid out by hand at exactly the area size, so the drawing fills the side
        // whatever the layout's natural size.
        layout.measure(View.MeasureSpec.makeMeasureSpec(area.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(area.height(), View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, area.width(), area.height());
        canvas.save();
        // Translated and clipped so the layout, drawn from its own origin, lands in this side's
        // area and cannot spill into the other side or the strip. restore undoes both before the
        // next call.
        canvas.translate(area.left, area.top);
        canvas.clipRect(0, 0, area.width(), area.height());
        layout.draw(canvas);
        canvas.restore();
    }
}
