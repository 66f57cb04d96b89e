/*
 * Draws the card scene with OpenGL ES 2.0 on the GL thread. onSurfaceCreated compiles and links
 * one shader program, and onSurfaceChanged builds the view, projection and light matrices from the
 * card size. onDrawFrame then sets the uniforms and runs CardRenderer's object passes. Before
 * drawing each GraphicObject20, the renderer hands it the program handles and the shared matrix
 * arrays. A failure while drawing is shown as a toast on the UI thread.
 */
package com.torvavo.flashcards.graphics.abstraction;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.widget.Toast;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The cards renderer for GLES 2.0 (the surface must be created with client version 2). It keeps
 * CardRenderer's object lists and flags, and draws with one program: per-fragment diffuse light
 * from a point light at the eye, attenuated by the distance in card heights, over an ambient part
 * (lightIntesivity). The side atlas (texture unit 1) is laid over the background (unit 0) by its
 * alpha; both use the object's texture coordinates.
 */
public class CardRenderer20 extends CardRenderer {

    public interface RendererEvents {
        /**
         * Called on the GL thread after the projection has been set up for a new surface size.
         */
        void surfaceChanged();
    }

    /**
     * Moves the position and the normal into eye space with u_MVMatrix; the normal gets w = 0 so
     * the matrix's translation does not shift it.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 u_MVPMatrix;" +
            "uniform mat4 u_MVMatrix;" +
            "attribute vec4 a_Position;" +
            "attribute vec3 a_Normal;" +
            "attribute vec2 a_TexCoordinate;" +
            "varying vec3 v_Position;" +
            "varying vec3 v_Normal;" +
            "varying vec2 v_TexCoordinate;" +
            "void main() {" +
            "  v_Position = vec3(u_MVMatrix * a_Position);" +
            "  v_Normal = vec3(u_MVMatrix * vec4(a_Normal, 0.0));" +
            "  v_TexCoordinate = a_TexCoordinate;" +
            "  gl_Position = u_MVPMatrix * a_Position;" +
            "}";
    /**
     * Attenuation is clamped to at least 0.01, so the division never meets zero or a negative
     * value. With constAtt 1, linearAtt 0.5, quadraticAtt 0 and a fragment two card heights from
     * the light, att is 2 and diffuse is halved. Ambient plus diffuse is capped at 1, and the
     * output alpha is always 1.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;" +
            "uniform vec3 u_LightPos;" +
            "uniform sampler2D u_Background;" +
            "uniform sampler2D u_Texture;" +
            "uniform float u_Ambient;" +
            "uniform vec3 u_Attenuation;" +
            "uniform float u_Unit;" +
            "varying vec3 v_Position;" +
            "varying vec3 v_Normal;" +
            "varying vec2 v_TexCoordinate;" +
            "void main() {" +
            "  float d = length(u_LightPos - v_Position) / u_Unit;" +
            "  float att = max(u_Attenuation.x + u_Attenuation.y * d + u_Attenuation.z * d * d, 0.01);" +
            "  float diffuse = max(dot(normalize(v_Normal), normalize(u_LightPos - v_Position)), 0.0) / att;" +
            "  vec4 side = texture2D(u_Texture, v_TexCoordinate);" +
            "  vec4 bg = texture2D(u_Background, v_TexCoordinate);" +
            "  gl_FragColor = vec4(mix(bg.rgb, side.rgb, side.a) * min(u_Ambient + diffuse, 1.0), 1.0);" +
            "}";

    private final float[] viewMatrix = new float[16];
    private final float[] projectionMatrix = new float[16];
    private final float[] lightModelMatrix = new float[16];
    /**
     * constAtt starts at 1 and the others at 0, so until setLightAtt is called att is 1 and
     * diffuse is the plain cosine.
     */
    private float constAtt = 1f, linearAtt, quadraticAtt;
    private int program;
    private RendererEvents listener;

    public CardRenderer20(Context context, GLSurfaceView parent) {
        super(context, parent);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 1);
        // Depth testing is turned on only when smoothTexture is set; GL_LEQUAL lets a fragment at
        // the same depth as one already drawn pass.
        if (smoothTexture) {
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glDepthFunc(GLES20.GL_LEQUAL);
        }
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
    }

    /**
     * CardRenderer sets the viewport and the distance and reloads the textures; this adds the
     * camera at that distance, a frustum in which the card fits the view, and the light at the
     * eye.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        // For example, a 400 x 800 view (ratio 0.5) and a 300 x 400 card: the card's 0.75 exceeds
        // 0.5, so halfHeight is 150 / 0.5 = 300, and the visible width at the card, 2 * 300 * 0.5,
        // equals the card's 300. A narrower card keeps halfHeight at half its height, so its
        // height fits.
        float ratio = getWidth() / (float) getHeight();
        // Half the height seen in the plane of the card.
        float halfHeight = (float) cardWidth / cardHeight > ratio ? cardWidth / 2f / ratio : cardHeight / 2f;
        // top scales halfHeight by near / distance, so the frustum edges pass through the card
        // plane at plus or minus halfHeight. With distance 1000 and halfHeight 300, near is 250,
        // top is 75 and far is 4000.
        float near = distance / 4f;
        float top = halfHeight * near / distance;
        Matrix.frustumM(projectionMatrix, 0, -top * ratio, top * ratio, -top, top, near, distance * 4f);
        // The eye sits on the +Z axis at distance, looking at the origin with Y up, so the card
        // plane z = 0 is distance away.
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, distance, 0f, 0f, 0f, 0f, 1f, 0f);
        Matrix.setIdentityM(lightModelMatrix, 0);
        Matrix.translateM(lightModelMatrix, 0, 0f, 0f, distance);
        if (listener != null)
            listener.surfaceChanged();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
            if (smoothTexture)
                GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            // distance is recomputed each frame from cardHeight and perspectiveCoeff; the
            // projection and view keep the values from the last onSurfaceChanged.
            distance = cardHeight / perspectiveCoeff;

            // delta is the milliseconds since the last drawn frame ended, and 0 on the first
            // frame, when lastUpdate is still 0.
            long curTime = System.currentTimeMillis();
            long delta = curTime - lastUpdate;
            if (lastUpdate == 0) delta = 0;

            GLES20.glUseProgram(program);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Background"), 0);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Texture"), 1);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_Ambient"), lightIntesivity);
            GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "u_Attenuation"), constAtt, linearAtt, quadraticAtt);
            // A zero card height would make the shader divide by zero, so 1 is used.
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "u_Unit"), cardHeight == 0 ? 1 : cardHeight);

            // The passes are CardRenderer's.
            synchronized (mutex) {
                // Every object in allObjects is rebuilt or reloaded when flagged, whether it is
                // drawn or not, and its flags are cleared afterwards.
                for (GraphicObject object : allObjects) {
                    if (object.needRebuild) object.generateVertices();
                    if (object.needReload) object.loadGLTexture(gl);
                    object.needReload = false;
                    object.needRebuild = false;
                }

                // enabled stays true only when no drawn object needed a rebuild or reload in this
                // frame.
                enabled = true;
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
                    if (object instanceof GraphicObject20)
                        bind((GraphicObject20) object);
                    object.draw(gl);
                }
            }
            // Not reached when the frame throws, so the next delta also spans the failed frame.
            lastUpdate = System.currentTimeMillis();
        } catch (final Exception e) {
            ((Activity) context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Posted to the UI thread; the context must be an Activity for the cast above.
                    e.printStackTrace();
                    Toast.makeText(context, e.toString(),
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Looks the handles up by name on every call and hands over the renderer's own matrix arrays,
     * not copies, so the object sees matrices that onSurfaceChanged rebuilds later.
     */
    private void bind(GraphicObject20 object) {
        object.mPositionHandle = GLES20.glGetAttribLocation(program, "a_Position");
        object.mNormalHandle = GLES20.glGetAttribLocation(program, "a_Normal");
        object.mTextureCoordinateHandle = GLES20.glGetAttribLocation(program, "a_TexCoordinate");
        object.mMVMatrixHandle = GLES20.glGetUniformLocation(program, "u_MVMatrix");
        object.mMVPMatrixHandle = GLES20.glGetUniformLocation(program, "u_MVPMatrix");
        object.mLightPosHandle = GLES20.glGetUniformLocation(program, "u_LightPos");
        object.viewMatrix = viewMatrix;
        object.projectionMatrix = projectionMatrix;
        object.lightModelMatrix = lightModelMatrix;
    }

    private static int loadShader(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * The light divides by constAtt + linearAtt * d + quadraticAtt * d * d, d being the distance
     * to the light in card heights.
     */
    public void setLightAtt(float constAtt, float linearAtt, float quadraticAtt) {
        this.constAtt = constAtt;
        this.linearAtt = linearAtt;
        this.quadraticAtt = quadraticAtt;
    }

    public void setRendererListener(RendererEvents listener) {
        this.listener = listener;
    }
}
