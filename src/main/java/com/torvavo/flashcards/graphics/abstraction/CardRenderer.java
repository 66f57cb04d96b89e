/*
 * Draws a set of graphic objects with OpenGL ES on a GLSurfaceView's rendering thread. Every
 * registered object sits in allObjects, where each frame rebuilds its vertices or reloads its
 * textures when flagged; only objects also in the objects list are updated with the elapsed
 * milliseconds and drawn. onSurfaceChanged reads the card size from Configurator, derives the
 * camera distance and reloads the textures of drawn objects, then onDrawFrame does the per-frame
 * work. Both lists are iterated and changed under one mutex shared between the rendering thread
 * and callers that add or clear objects.
 */
package com.torvavo.flashcards.graphics.abstraction;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.widget.Toast;

import com.torvavo.flashcards.content.utils.Configurator;
import com.torvavo.flashcards.graphics.PhysicConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The cards renderer.
 *
 */
public class CardRenderer implements GLSurfaceView.Renderer {

    /**
     * Card size in pixels from Configurator, set in onSurfaceChanged; both are 0 until then.
     */
    protected int cardWidth;
    protected int cardHeight;
    /**
     * Set to true at the start of each frame's drawing pass and to false when a drawn object had
     * to be rebuilt or reloaded in that pass.
     */
    protected boolean enabled;
    /**
     * When true, onSurfaceChanged divides the card height by ROLLER_CARD_PERCENT; when false it
     * uses the raw height and a 0.90 screen share.
     */
    protected boolean scalable;
    /**
     * Wall-clock milliseconds at the end of the last successful frame; 0 means no frame has
     * finished yet.
     */
    protected long lastUpdate;

    /**
     * Objects drawn each frame in insertion order.
     */
    protected List<GraphicObject> objects;
    /**
     * Every registered object, drawn or not; nothing shown removes from it, so clear leaves it
     * intact.
     */
    protected List<GraphicObject> allObjects;
    protected float lightIntesivity;
    protected float distance;
    /**
     * Every add, clear and frame loop shown here takes this lock, so the rendering thread never
     * iterates a list while another thread changes it.
     */
    protected Object mutex;
    /**
     * Copied from ROLLER_Z_COEF at construction; onDrawFrame recomputes distance from it, so
     * setPerspectiveCoeff applies from the next frame.
     */
    protected float perspectiveCoeff;
    protected boolean smoothTexture;
    protected Context context;
    private GL10 renderer;
    private GLSurfaceView parent;

    /**
     * Instantiates a new card renderer.
     *
     * @param context the context
     * @param parent  the parent
     */
    public CardRenderer(Context context, GLSurfaceView parent) {
        smoothTexture = false;
        objects = Collections
                .synchronizedList(new ArrayList<GraphicObject>());
        allObjects = new ArrayList<GraphicObject>();

        enabled = true;
        scalable = true;
        this.context = context;
        this.parent = parent;
        lightIntesivity = 0.2f;
        perspectiveCoeff = PhysicConstants.CylinderSettings.ROLLER_Z_COEF;
        mutex = new Object();

    }

    /* (non-Javadoc)
     * @see android.opengl.GLSurfaceView.Renderer#onSurfaceCreated(javax.microedition.khronos.opengles.GL10, javax.microedition.khronos.egl.EGLConfig)
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        renderer = gl;
        synchronized (mutex) {


        }

        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClearDepthf(5.0f);

        // Depth test, depth function and the nicer hints are set here only if smoothTexture is
        // already true at surface creation.
        if (smoothTexture)
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        if (smoothTexture)
            GLES20.glDepthFunc(GLES20.GL_LEQUAL);

        if (smoothTexture)
            GLES20.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GLES20.GL_NICEST);

        if (smoothTexture)
            GLES20.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GLES20.GL_NICEST);
        else
            GLES20.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GLES20.GL_FASTEST);

        GLES20.glHint(GL10.GL_LINE_SMOOTH_HINT, GLES20.GL_NICEST);

        GLES20.glEnable(GL10.GL_NORMALIZE);

    }

    /**
     * Update perspective.
     */
    public void updatePerspective() {
        // Reruns surface setup with the current view size and a null GL handle; because it issues
        // GLES20 calls, it has to run on the rendering thread.
        onSurfaceChanged(null, getWidth(), getHeight());
    }

    /* (non-Javadoc)
     * @see android.opengl.GLSurfaceView.Renderer#onSurfaceChanged(javax.microedition.khronos.opengles.GL10, int, int)
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Throws NumberFormatException when either config value is missing or not an integer,
        // which aborts the rest of the setup.
        cardWidth = Integer.parseInt(Configurator.getInstance().getConfig("cardWidth"));
        cardHeight = Integer.parseInt(Configurator.getInstance().getConfig("cardHeight"));

        float screenK = (float) cardWidth / cardHeight;
        // Adding 1 to the height keeps the divisor above zero.
        float glK = getWidth() / (float) (getHeight() + 1);
        float sizeperc = PhysicConstants.CylinderSettings.ROLLER_SCREEN_PERCENT;
        float cardperc = PhysicConstants.CylinderSettings.ROLLER_CARD_PERCENT;

        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

        // Clamped so the viewport never gets a zero height.
        if (height == 0)
            height = 1;
        renderer = gl;

        GLES20.glViewport(0, 0, width, height);

        // Example: cardHeight 480 and ROLLER_CARD_PERCENT 0.1886 give about 2545 when scalable;
        // otherwise 480 is used unchanged.
        float realCardHeight = scalable ? (float) cardHeight / cardperc : cardHeight;
        if (scalable == false)
            sizeperc = 0.90f;

        // Example with scaling off: sizeperc 0.90, glK 0.6 and screenK 0.75 give 0.90 times 0.72,
        // about 0.648.
        if (screenK > glK) {
            if (scalable == false)
                sizeperc = sizeperc * (glK * sizeperc / screenK);
        }
        // Example: cardHeight 480 with perspectiveCoeff 0.11 gives about 4364.
        float rl = cardHeight / perspectiveCoeff;
        // viewing angle; computed but not applied
        Math.atan(realCardHeight / sizeperc / (2.0f * rl));
        distance = rl;

        GLES20.glViewport(0, 0, width, height);

        // Only drawn objects are freed, reloaded and marked for one more reload on the next frame.
        // A failure in one object is swallowed so the rest still reload.
        synchronized (mutex) {
            for (GraphicObject object : objects) {
                try {
                    object.freeTextures(gl);
                    object.loadGLTexture(gl);
                    object.needReload = true;
                } catch (Exception e) {
                    // texture reload failures are ignored
                }
            }
        }



    }

    private void newSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        GLU.gluLookAt(gl, 5.0f, 0.0f, 10.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
    }

    /* (non-Javadoc)
     * @see android.opengl.GLSurfaceView.Renderer#onDrawFrame(javax.microedition.khronos.opengles.GL10)
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        renderer = gl;
        try {
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
            if (smoothTexture)
                GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glEnable(GLES20.GL_TEXTURE_2D);

            float screenK = (float) cardWidth / cardHeight;
            float glK = getWidth() / (float) getHeight();
            distance = cardHeight / perspectiveCoeff;

            long curTime = System.currentTimeMillis();
            // Milliseconds since the previous frame finished, e.g. 1016 minus 1000 gives 16; the
            // first frame uses 0 so objects do not advance by the whole time since the epoch.
            long delta = curTime - lastUpdate;
            if (lastUpdate == 0) delta = 0;

            GLES20.glEnable(GL10.GL_LIGHTING);
            GLES20.glEnable(GL10.GL_LIGHT0);

            synchronized (mutex) {
                // Flags are cleared here too, so a drawn object that is also in allObjects reaches
                // the second loop with both flags already false.
                for (GraphicObject object : allObjects) {
                    if (object.needRebuild) object.generateVertices();
                    if (object.needReload) object.loadGLTexture(gl);
                    object.needReload = false;
                    object.needRebuild = false;
                }

                enabled = true;
                // Each drawn object is updated with delta just before it is drawn, in list order.
                for (GraphicObject object : objects) {
                    if (object.needRebuild) {
                        object.generateVertices();
                        enabled = false;
                    }
                    if (object.needReload) {
                        object.loadGLTexture(gl);
                        enabled = false;
                    }
                    object.needReload = false;
                    object.needRebuild = false;
                    object.update(delta);
                    object.draw(gl);
                }
            }
            // Skipped when an exception is thrown, so the next frame's delta also spans the failed
            // frame.
            lastUpdate = System.currentTimeMillis();
        }
        catch (final RuntimeException e) {
            ((Activity) context).runOnUiThread(new Runnable() {

                // Runs on the UI thread through runOnUiThread, which needs context to be an
                // Activity; the error is printed and shown as a long Toast.
                @Override
                public void run() {

                    e.printStackTrace();
                    Toast.makeText(context, e.toString(),
                            Toast.LENGTH_LONG).show();
                }
            });
        } catch (final Exception e) {
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    e.printStackTrace();
                    Toast.makeText(context, e.toString(),
                            Toast.LENGTH_LONG).show();

                }
            });
        }
    }


    /**
     * Adds the.
     *
     * @param object the object
     * @return true, if successful
     */
    public boolean add(GraphicObject object) {
        // Registers the object once in allObjects but appends it to objects on every call, so
        // adding it twice updates and draws it twice per frame.
        synchronized (mutex) {
            if (!allObjects.contains(object))
                allObjects.add(object);
            return objects.add(object);
        }
    }


    /**
     * Adds the only.
     *
     * @param object the object
     * @return true, if successful
     */
    public boolean addOnly(GraphicObject object) {
        // Appends to allObjects without the duplicate check and not to objects, so the object gets
        // rebuilds and texture reloads but is never updated or drawn.
        synchronized (mutex) {
            return allObjects.add(object);
        }
    }

    /**
     * Clear.
     */
    public void clear() {
        // Empties only the drawn list; allObjects keeps every object, and their flags are still
        // handled each frame.
        synchronized (mutex) {
            objects.clear();
        }
    }

    /**
     * These reads skip the mutex; each is atomic through the synchronized list, but two calls
     * together, such as size then get, can see different contents.
     */
    public boolean contains(Object object) {
        return objects.contains(object);
    }

    public GraphicObject get(int index) {
        return objects.get(index);
    }


    public int indexOf(Object object) {
        return objects.indexOf(object);
    }

    public boolean isEmpty() {
        return objects.isEmpty();
    }


    public int size() {
        return objects.size();
    }

    /**
     * Invalidate.
     */
    public void invalidate() {
        parent.requestRender();

    }

    /**
     * Gets the height.
     *
     * @return the height
     */
    public int getHeight() {
        // Falls back to 100 while the view has no size yet, so the aspect ratios never divide by
        // zero.
        return parent.getHeight() == 0 ? 100 : parent.getHeight();
    }

    /**
     * Gets the width.
     *
     * @return the width
     */
    public int getWidth() {
        return parent.getWidth() == 0 ? 100 : parent.getWidth();
    }

    /**
     * Gets the graphic renderer.
     *
     * @return the graphic renderer
     */
    public GL10 getGL10Renderer() {
        return renderer;
    }

    /**
     * Sets the light intesivity.
     *
     * @param lightIntesivity the new light intesivity
     */
    public void setLightIntesivity(float lightIntesivity) {
        this.lightIntesivity = lightIntesivity;
    }

    /**
     * Sets the smooth texture.
     *
     * @param smooth the new smooth texture
     */
    public void setSmoothTexture(boolean smooth) {
        smoothTexture = smooth;
    }

    /**
     * Sets the enabled.
     *
     * @param enabled the new enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public boolean isScalable() {
        return this.scalable;
    }

    public void setPerspectiveCoeff(float perspectiveCoeff) {
        this.perspectiveCoeff = perspectiveCoeff;
    }


}
