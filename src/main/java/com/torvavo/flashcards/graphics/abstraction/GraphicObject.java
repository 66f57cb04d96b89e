/*
 * Serves as the base for everything the renderer draws. The frame loop calls generateVertices and
 * loadGLTexture when the flags ask, then update with the elapsed milliseconds, then draw, all on
 * the GL thread. Position and X rotation are plain fields that the subclasses' draw reads. The
 * animation list is the only state locked here, by add, clear and hasAnimation.
 */
package com.torvavo.flashcards.graphics.abstraction;

import android.content.Context;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something the renderer keeps in its list: each frame it is rebuilt or reloaded when flagged,
 * then updated and drawn. It holds its geometry, its texture names, its place (translate,
 * rotation around X) and the animations that move it.
 */
public abstract class GraphicObject {
    protected CardRenderer renderer;

    protected float[] vertices;
    protected float[] texture;
    protected int[] textures = new int[1];
    protected FloatBuffer vertexBuffer;
    protected FloatBuffer textureBuffer;

    protected float translateX, translateY, translateZ;
    protected float rotationX;

    /**
     * The renderer calls generateVertices or loadGLTexture on the GL thread at the next frame and
     * then clears the flag.
     */
    public boolean needRebuild;
    /**
     * Starts true, so the first frame after the object joins the renderer's lists loads its
     * texture.
     */
    public boolean needReload = true;

    /**
     * Guarded by itself; the subclass runs them while drawing.
     */
    protected final List<GraphicAnimation> animations = new ArrayList<GraphicAnimation>();

    public GraphicObject(Context context, CardRenderer renderer) {
        this.renderer = renderer;
    }

    protected abstract void update(long elapsed);

    public abstract void draw(GL10 gl);

    public abstract void loadGLTexture(GL10 gl);

    protected abstract void generateVertices();

    public abstract void freeTextures(GL10 gl);

    /**
     * Returns what List.add returns, which for this ArrayList is always true.
     */
    public boolean add(GraphicAnimation animation) {
        synchronized (animations) {
            return animations.add(animation);
        }
    }

    /**
     * Drops the animations only; position, rotation and geometry stay as they are.
     */
    public void clear() {
        synchronized (animations) {
            animations.clear();
        }
    }

    /**
     * Locks the list like add and clear, so the answer reflects a finished add or clear.
     */
    public boolean hasAnimation() {
        synchronized (animations) {
            return !animations.isEmpty();
        }
    }

    public float getRotationX() {
        return rotationX;
    }

    public void setRotationX(float rotationX) {
        this.rotationX = rotationX;
    }

    public float getTranslateX() {
        return translateX;
    }

    public void setTranslateX(float translateX) {
        this.translateX = translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public void setTranslateY(float translateY) {
        this.translateY = translateY;
    }

    public float getTranslateZ() {
        return translateZ;
    }

    public void setTranslateZ(float translateZ) {
        this.translateZ = translateZ;
    }
}
