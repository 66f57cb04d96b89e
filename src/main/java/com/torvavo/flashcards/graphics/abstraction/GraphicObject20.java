/*
 * Adds the GLES 2.0 state a draw needs: program handles, shared matrices and per-object matrices.
 */
package com.torvavo.flashcards.graphics.abstraction;

import android.content.Context;

/**
 * A graphic object drawn with GLES 2.0. CardRenderer20 hands it the program's attribute and
 * uniform handles and the shared view, projection and light matrices before each draw; the
 * object keeps its own model and MVP matrices and the light position it derives from them.
 */
public abstract class GraphicObject20 extends GraphicObject {
    /**
     * The GL lookups give -1 for a name the program lacks; the renderer refreshes these before
     * every draw.
     */
    protected int mPositionHandle;
    protected int mNormalHandle;
    protected int mTextureCoordinateHandle;
    protected int mMVMatrixHandle;
    protected int mMVPMatrixHandle;
    protected int mLightPosHandle;

    /**
     * Shared with the renderer, which sets them before the first draw.
     */
    protected float[] viewMatrix;
    protected float[] projectionMatrix;
    protected float[] lightModelMatrix;
    /**
     * Each object has its own model and MVP arrays; only view, projection and light model are
     * shared.
     */
    protected float[] modelMatrix = new float[16];
    protected float[] MVPMatrix = new float[16];

    /**
     * The light sits at the origin of its model space; lightModelMatrix places it.
     */
    protected final float[] mLightPosInModelSpace = new float[] {0f, 0f, 0f, 1f};
    protected final float[] mLightPosInWorldSpace = new float[4];
    protected final float[] mLightPosInEyeSpace = new float[4];

    public GraphicObject20(Context context, CardRenderer renderer) {
        super(context, renderer);
    }
}
