/*
 * Builds and draws a thick playing card with rounded corners as one indexed OpenGL ES 2.0 triangle
 * mesh. build reads the card size from configuration and scales the corner radius and thickness by
 * the smaller dimension. It then fills vertex, normal, texture-coordinate and index arrays and
 * copies them into direct buffers. draw binds those buffers, puts the background texture on unit 0
 * and the side texture on unit 1, and issues one glDrawElements call. draw also steps the shared
 * animation list under its lock; finished animations wait in fires until the next update announces
 * them. build spins while draw's volatile drawing flag is set, and the geometry setters for
 * radius, corner smoothness and thickness call build again.
 */
package com.torvavo.flashcards.graphics.realization;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.torvavo.flashcards.content.utils.Configurator;
import com.torvavo.flashcards.graphics.PhysicConstants;
import com.torvavo.flashcards.graphics.abstraction.CardRenderer;
import com.torvavo.flashcards.graphics.abstraction.GraphicAnimation;
import com.torvavo.flashcards.graphics.abstraction.GraphicObject20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Each face has an inner rounded rectangle made of four corner fans and ten filler triangles. An
 * edge band joins the arc vertices of the two faces.
 */
public class NewCard20 extends GraphicObject20 {
    /**
     * Static, so setRadius on any card overwrites it for all of them.
     */
    public static float CARD_RADIUS = 0.08f;
    /**
     * Recomputed in every constructor and copied into the per-instance wide field, which build
     * scales by the card size.
     */
    public static float WIDE=1.0f/PhysicConstants.WIDE;
    /**
     * Repeat factors for the background texture. vertexSet multiplies u by sampleX*5 and v by
     * sampleY*10, and rebuildBackground recomputes both.
     */
    protected float sampleX = 3f;
    protected float sampleY = 5f;

    protected Bitmap side1, side2,bg;
    protected FloatBuffer bgTextureBuffer;
    protected int [] vbo = new int[1];
    protected int ibo [] = new int[1];
    /**
     * Rotation change, in degrees, that setRotationX needs before it records a new drawedX and
     * sets dirty. The constructor sets it to 0.01.
     */
    private float renderCoefficient=10f/1000f;
    protected float drawedX=0;
    protected float[] normals;
    protected FloatBuffer normalsBuffer;
    private float cardDimensionX;
    private float cardDimensionY;
    private float speed;
    /**
     * Fraction of the smaller base card dimension. build multiplies it by that dimension and uses
     * half of the product as the arc radius of each corner.
     */
    private float  radius = 0.035f;
    private float wide;
    private float scaleFactor=1;

    protected float[] bgTexturePoints;

    protected short[] indices;
    protected int[] bgTexture = new int[1];

    protected int width = 100;
    protected int height = 100;

    private int verticesPerCorner = PhysicConstants.ViewerSettings.CARD_CORNER_VERTICES;
    /**
     * Number of indices actually written by build. draw passes it to glDrawElements as the element
     * count.
     */
    private int index;
    protected ShortBuffer indexBuffer;
    private boolean dirty = false;
    private boolean textureEmpty = true;
    private boolean modifing = false;
    /**
     * Volatile so that build, spinning on it, sees the change made by draw.
     */
    private volatile boolean drawing = false;
    /**
     * Animations that finished during draw. update fires their end callbacks, and hasAnimation
     * keeps reporting activity until it does.
     */
    private ArrayList<GraphicAnimation> fires = new ArrayList<>();

    public NewCard20(Context context, CardRenderer renderer,boolean rolling) {
        super(context,renderer);
        // radius and wide must be set before build, because build reads both, and renderer must
        // already be set by super, because build asks it for its size.
        verticesPerCorner= PhysicConstants.ViewerSettings.CARD_CORNER_VERTICES;
        renderCoefficient=0.01f;
        drawedX =0;
        rotationX =0;
        radius=0.08f;
        WIDE=1.0f/PhysicConstants.WIDE;
        wide=WIDE;

        build();

    }

    @Override
    protected void update(long elapsed) {
        if(fires.size()>0) {
            for(GraphicAnimation animation : fires) {
                animation.fireAnimationEnd();
            }
        }
        // Emptying the list after the loop makes each finished animation fire its end callback
        // once.
        fires.clear();
    }

    @Override
    public void draw(GL10 unused) {
        // Raised for the whole frame so that a concurrent build waits instead of replacing buffers
        // mid-draw.
        drawing = true;
        {
            // The animation list is shared with other code paths, so it is read and modified only
            // under its own lock.
            synchronized (animations) {
                for (int i = 0;
                     i < animations.size() && i < animations.size(); i++) {
                    GraphicAnimation animation = animations.get(i);
                    // An animation whose start time reads 0 is updated with elapsed 0; otherwise
                    // elapsed is the number of milliseconds since its start.
                    long elapsed = 0;
                    if (animation.wasStarted() != 0)
                        elapsed = System.currentTimeMillis() - animation.wasStarted();
                    // update returning false means the animation is over. It is queued for its end
                    // callback and dropped from the active list.
                    if (!animation.update(this, elapsed)) {

                        fires.add(animation);
                        animations.remove(animation);
                    }
                }
            }
        }

// Calculate position of the light. Rotate and then push into the distance.
        Matrix.multiplyMV(mLightPosInWorldSpace, 0, lightModelMatrix, 0, mLightPosInModelSpace, 0);
        // The light goes from model space through the light model matrix into world space, and
        // through the view matrix into eye space, which is what the shader uniform at the end
        // receives.
        Matrix.multiplyMV(mLightPosInEyeSpace, 0, viewMatrix, 0, mLightPosInWorldSpace, 0);

        //positions the object and rotates it around the X axis
        Matrix.setIdentityM(modelMatrix, 0);
            // rotateM post-multiplies, so the card turns about its own X axis and the turned card
            // is then moved to its translation.
            Matrix.translateM(modelMatrix, 0, translateX, translateY, translateZ);
        Matrix.rotateM(modelMatrix, 0, rotationX, 1f, 0.0f, 0.0f);

        //binds the background texture into #0 and the texture for the sides into #1
        GLES20.glActiveTexture(GL10.GL_TEXTURE0);
        // Background on unit 0 and card sides on unit 1, matching the units used by
        // generateBackground and concatSides(GL10, Bitmap).
        GLES20.glBindTexture(GL10.GL_TEXTURE_2D, bgTexture[0]);
        GLES20.glActiveTexture(GL10.GL_TEXTURE1);
        GLES20.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

        //binding buffers
        vertexBuffer.position(0);
        // Three tightly packed floats per vertex (stride 0), read from the client-side direct
        // buffer filled by build.
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

            normalsBuffer.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT, false, 0, normalsBuffer);
        GLES20.glEnableVertexAttribArray(mNormalHandle);

        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(mTextureCoordinateHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);

        // This multiplies the view matrix by the model matrix, and stores the result in the MVP matrix
        // (which currently contains model * view).
        Matrix.multiplyMM(MVPMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        // The model-view matrix is sent before the projection and scale are applied, so that
        // uniform never includes scaleFactor.
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, MVPMatrix, 0);

        // This multiplies the modelview matrix by the projection matrix, and stores the result in the MVP matrix
        // (which now contains model * view * projection).
        Matrix.multiplyMM(MVPMatrix, 0, projectionMatrix, 0, MVPMatrix, 0);
        // scaleM multiplies on the right, so the uniform scale acts on the vertices in model space
        // before the model, view and projection transforms.
        Matrix.scaleM(MVPMatrix,0,scaleFactor,scaleFactor,scaleFactor);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, MVPMatrix, 0);

        // Pass in the light position in eye space.
        GLES20.glUniform3f(mLightPosHandle, mLightPosInEyeSpace[0], mLightPosInEyeSpace[1], mLightPosInEyeSpace[2]);

        // Uses the trimmed index count from build. Changing the geometry without rebuilding
        // indexBuffer would draw stale triangles.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES,index, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        drawing = false;
    }

    @Override
    public void loadGLTexture(GL10 gl) {
         // concatSides(GL10) has an empty body in this class, so here only the background is
         // uploaded.
         if(side1!=null&&side2!=null)
            concatSides(gl);
        // Forcing needReload makes generateBackground re-upload the bitmap even when a texture
        // name already exists.
        needReload=true;
        if(bg!=null)generateBackground(gl, bg);
        needReload=false;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        needRebuild=true;
        // Publishes the new radius to the static field shared by all cards, then rebuilds the
        // geometry at once.
        CARD_RADIUS=this.radius;
        build();
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public void setRotationX(float x) {
        // Stored 90 degrees behind the caller's angle and normalized to [0, 360). For example, 30
        // becomes 300 and 450 becomes 0.
        rotationX =x - 90;
        if(rotationX<0)rotationX+=360;
        rotationX%=360;
        // Only a change larger than renderCoefficient counts. With 0.01, a move from 300 to
        // 300.005 leaves drawedX and dirty unchanged.
        if(Math.abs(Math.abs(drawedX)-Math.abs(rotationX)) > renderCoefficient){
            drawedX = rotationX;
            dirty = true;

        }
    }
    @Override
    public float getRotationX()
    {
        // Adds back the 90-degree offset that setRotationX subtracted.
        return super.getRotationX()+90;
    }

    public void stopAnimation(){
        // Clears active animations without queueing them in fires, so their end callbacks are not
        // fired.
        animations.clear();
        renderer.invalidate();
    }

    public void setCornerSmooth(int corner){
        this.verticesPerCorner = corner;
        //increases the number of vertices until it divides ninety evenly
        while(90%this.verticesPerCorner!=0){this.verticesPerCorner++;}
        build();
        generateVertices();
    }
    public int getCornerSmooth(){
        return verticesPerCorner;
    }

    public void setRenderCoefficient(float renderCoefficient) {
        this.renderCoefficient = renderCoefficient;
    }

    public float getRenderCoefficient() {
        return renderCoefficient;
    }

    public void setSpeed(float speed) {
        this.speed=speed;
    }

    public float getSpeed(){
        return speed;
    }

    public void setSides(Bitmap side1, Bitmap side2) {
        this.side1=side1;
        this.side2=side2;
        // Only marks the textures for reload; the bitmaps reach the GPU in loadGLTexture on the GL
        // thread.
        needReload=true;
    }

    public void updateSides(){
        needReload=true;
    }

    public Bitmap getSide1(){
        return side1;
    }

    public Bitmap getSide2(){
        return side2;
    }

    //if the background texture has not been created yet or needs a reload, uploads it
    public void generateBackground(GL10 gl, Bitmap bitmap)
    {
        // A recycled bitmap aborts the upload. A null bitmap passes this check, and the upload
        // below always reads the bg field rather than the argument.
        if(bitmap!=null){if(bitmap.isRecycled())return;}

        if(bgTexture[0]==0||needReload)
        {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

            // A texture name is generated only once, and later reloads overwrite the same texture.
            if(bgTexture[0]==0)
                GLES20.glGenTextures(1, bgTexture, 0);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bgTexture[0]);

            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

            // Repeat wrapping lets background coordinates larger than 1 (scaled by sampleX and
            // sampleY) tile the image.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
            // Связываем растровое изображение  с текстурнымм объектом.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bg, 0);

        }
        // Both flags are cleared even when no upload happened because a texture already existed
        // and no reload was requested.
        needReload=false;
        textureEmpty=false;
    }
    /**
     * Uploads one bitmap into the side texture on unit 1, creating the texture name on first use.
     */
    public void concatSides(GL10 gl, Bitmap bitmap)
    {
        GLES20.glActiveTexture(GL10.GL_TEXTURE1);

        if(textures[0]==0)
            GLES20.glGenTextures(1, textures, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);


        // Тип фильтрации для уменьшения/увеличения изображения
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        // clamps the texture coordinates at the edges
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        // Clamping keeps the face coordinates, which reach exactly 0 and 1, from sampling across
        // the opposite edge.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // Связываем растровое изображение  с текстурнымм объектом.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

        // needReload is shared with the background, so this also cancels a pending background
        // reload.
        needReload=false;
    }

    @Override
    protected void generateVertices() {

    }

    /**
     * index is a vertex number. Positions and normals use three slots per vertex and both texture
     * arrays use two, so vertex 5 writes slots 15 to 17 and 10 to 11.
     */
    private void vertexSet(int index, float[] vertices, float[] normals, float[] bgTexturePoints) {
        index *=3;
        this.vertices[index] = vertices[0];
        this.vertices[index + 1] = vertices[1];
        this.vertices[index + 2] = vertices[2];

        this.normals[index]=normals[0];
        this.normals[index + 1]=normals[1];
        this.normals[index + 2]=normals[2];

        this.texture[index*2/3] = bgTexturePoints[0];
        this.texture[index*2/3+1] = bgTexturePoints[1];

        // With the defaults sampleX 3 and sampleY 5, the background coordinates are 15u and 50v.
        this.bgTexturePoints[index*2/3] = sampleX * 5f * bgTexturePoints[0];
        this.bgTexturePoints[index*2/3 + 1] = sampleY *5f*2f * bgTexturePoints[1];
    }

    public int getWidth(){
        return width;
    }
    public int getHeight(){
        return height;
    }

    public float getCardDimensionX() {
        // Returns 1 while the dimension is still 0, so callers never receive zero as the card
        // width.
        return cardDimensionX==0?1:cardDimensionX;
    }

    public float getCardDimensionY() { return cardDimensionY; }

    @Override
    public boolean hasAnimation() {
        // Pending end callbacks count as animation, so the card keeps reporting activity until
        // update has fired them.
        return super.hasAnimation() || !fires.isEmpty();
    }

    @Override
    public void freeTextures(GL10 gl){
        // After the names are deleted they are zeroed, so generateBackground and concatSides
        // generate fresh names on the next upload.
        GLES20.glDeleteTextures(1,textures,0);
        GLES20.glDeleteTextures(1,bgTexture,0);
        GLES20.glFlush();
        textures[0]=0;
        bgTexture[0]=0;
        textureEmpty=true;
    }

    public void setBackground(Bitmap bitmap) {
        // A reload is requested when no background was set before or the reference changes;
        // setting the same bitmap object again does not reload.
        if(this.bg==null||(this.bg!=bitmap&&this.bg!=bitmap))
            needReload=true;
        this.bg=bitmap;
    }

    public Bitmap getBackground() {
        return this.bg;
    }


    /**
     * Variant with fixed sizes: 10 arc points per corner, 11 vertices per corner block, 44 per
     * face and 40 edge vertices per face ring, 168 vertices in all. The index array is sized above
     * need and trimmed after filling.
     */
    private void build2(){
        vertices = new float[3 * (11 * 4 + 10 * 4) * 2];
        normals = new float[vertices.length];
        texture = new float[vertices.length * 2 / 3];
        bgTexturePoints = new float[vertices.length * 2 / 3];
        indices = new short[(((10 - 1) * 4 * 3 + 30) * 2 + 40 * 6) * 2];

        float x0 = 0.805f;
        float y0 = 0.5f;
        float radius = 0.1f;
        float z0 = 0.0100625f;
        float[] normal;
        int[] sequences = new int[4*3];
        index=0;
        for (byte sides = 0; sides < 2; sides++) {
            byte[] triangles;
            if (sides == 0)
                triangles = new byte[]{
                        0,11,1, 0,9,11, 0,3,9, 9,3,6,
                        2, 4, 0, 0, 4, 3, 9, 6, 10, 10, 6, 8, 3, 5, 6, 6, 5, 7
                };
            else
            triangles = new byte[]{
                    0,1,11, 0,11,9, 3,0,9, 3,9,6,
                    4, 2, 0, 4, 0, 3, 6, 9, 10, 6, 10, 8, 5, 3, 6, 5, 6, 7
            };

            normal = new float[]{
                    0f, 0f, sides == 0 ? -1 : +1
            };


            boolean pos;

            if (sides == 0)
                pos = false;
            else pos = true;

            for (int i = 0; i < 4; i++) {
                //fills the side corner by corner
                int sideOffset, backOffset;
                if (sides == 0) {
                    sideOffset = 11 * 4;
                } else sideOffset = 0;
                if (sides == 0)
                {
                    backOffset=40;
                } else backOffset = 0;
                int offsetA = i * (11) + sideOffset;
                // Edge vertices start after the 88 face vertices, and the face-0 ring comes 40
                // after the face-1 ring.
                int offsetB = 11 * 4 * 2 + backOffset + i * 10;
                float[] vec0 = new float[]{
                        +0.705f*((i%3==0)?(-1f):(1f)),
                        +0.4f*((i>1)?(1f):(-1f)),
                        +z0*(sides==0?(-1f):(1f))
                };
                vertexSet(offsetA,
                        vec0,normal,new float[]{
                                (vec0[0]+x0)/(x0*2f),
                                pos?0.9899375f-(vec0[1]+y0)/1.0100625f/2f:(vec0[1]+y0)/1.0100625f/2f
                        });
                float angle = (float) (Math.PI - Math.PI / 2 * i);

                for(int j=0;j<10;j++){
                    float[] vec1 = new float[]{
                            vec0[0] + (float) (radius * Math.cos(angle - Math.PI / 2 * j / 9)),
                            vec0[1] - (float) (radius * Math.sin(angle - Math.PI / 2 * j / 9)),
                            vec0[2]};

                    vertexSet(offsetA + 1+j,
                    vec1, normal,
                    new float[]{
                            (vec1[0]+x0)/(x0*2f),
                            pos?0.9899375f-(vec1[1]+y0)/1.0100625f/2f:(vec1[1]+y0)/1.0100625f/2f
                    });
                    vertexSet(offsetB+j,
                            vec1,
                            new float[]{
                                    0,1f,0
                            },
                            new float[]{
                                    (vec1[0]+x0)/(x0*2f),(1+vec1[2]+z0)/1f
                            });
                    if (j > 0) {
                        if (sides == 0) {
                            indices[index++] = (short) (offsetA);
                            indices[index++] = (short) (offsetA + j);
                            indices[index++] = (short) (offsetA + j+1);
                        }
                        else {
                            indices[index++] = (short) (offsetA);
                            indices[index++] = (short) (offsetA+j+1);
                            indices[index++] = (short) (offsetA+j);
                        }
                    }
                }
                sequences[(i*3)]=offsetA;
                sequences[(i*3)+1]=offsetA+1;
                sequences[(i*3)+2]=offsetA+10;

            }
            for(int i=0;i<30;i++){
                indices[index++]=(short)sequences[triangles[i]];
            }
            for(int i=0;i<40;i++){
                indices[index++]=(short)(11*4*2+40+i);
                indices[index++]=(short)(11*4*2+i);
                if(i+1<40){
                    indices[index++]=(short)(11*4*2+i+1);
                    indices[index++]=(short)(11*4*2+40+i+1);
                    indices[index++]=(short)(11*4*2+40+i);
                    indices[index++]=(short)(11*4*2+i+1);
                }
                else{
                    indices[index++]=(short)(11*4*2);
                    indices[index++]=(short)(11*4*2+40);
                    indices[index++]=(short)(11*4*2+40+i);
                    indices[index++]=(short)(11*4*2);
                }
            }


        }

        short[] ind = new short[index];
        System.arraycopy(indices,0,ind,0,index);
            indices=ind;

        // Initialize the buffers.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuffer.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);

        byteBuffer = ByteBuffer.allocateDirect(texture.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        textureBuffer = byteBuffer.asFloatBuffer();
        textureBuffer.put(texture);
        textureBuffer.position(0);

        byteBuffer = ByteBuffer.allocateDirect(bgTexturePoints.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        bgTextureBuffer = byteBuffer.asFloatBuffer();
        bgTextureBuffer.put(bgTexturePoints);
        bgTextureBuffer.position(0);

        byteBuffer = ByteBuffer.allocateDirect(indices.length * 2);
        byteBuffer.order(ByteOrder.nativeOrder());
        indexBuffer = byteBuffer.asShortBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);

        byteBuffer = ByteBuffer.allocateDirect(normals.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        normalsBuffer = byteBuffer.asFloatBuffer();
        normalsBuffer.put(normals);
        normalsBuffer.position(0);

    }
    /**
     * Busy-waits without a lock until draw clears drawing, then replaces every array and buffer
     * that draw reads.
     */
    private void build() {
        while (drawing == true);
        modifing = true;
        // A zero corner count is replaced through setCornerSmooth, which rounds up to a divisor of
        // 90 and runs its own build before this one continues.
        if (getCornerSmooth() == 0)
            setCornerSmooth(PhysicConstants.ViewerSettings.CARD_CORNER_VERTICES);

        cardDimensionX = (float)width / (float)renderer.getWidth();
        cardDimensionY = (float)height / (float)renderer.getHeight();
            // The screen-relative dimensions just computed are replaced by the integer cardWidth
            // and cardHeight from configuration. Integer.parseInt throws NumberFormatException if
            // those values are not integers.
            int baseWidth = Integer.parseInt(Configurator.getInstance().getConfig("cardWidth"));
            int baseHeight = Integer.parseInt(Configurator.getInstance().getConfig("cardHeight"));

            cardDimensionX = baseWidth;
            cardDimensionY = baseHeight;
        //radius and thickness are scaled by the smaller card dimension
        float wide, radius;

        // The smaller dimension scales both radius and thickness. For example, a 3 by 5 card gives
        // a ratio of 0.6, so radius becomes 0.08*3 = 0.24.
        if ((float)baseWidth / (float)baseHeight > 1) {
            radius = this.radius * baseHeight;
            wide = this.wide * baseHeight;
        } else {
            radius = this.radius * baseWidth;
            wide = this.wide * baseWidth;
        }

        // f counts one face: each corner has a center vertex plus n arc points. e counts one edge
        // ring: the n arc points per corner. With n = 9, f is 40, e is 36, and there are (40+36)*2
        // = 152 vertices.
        int f = (getCornerSmooth() + 1) * 4;
        int e = (getCornerSmooth()) * 4;

        vertices = new float[(f + e) * 2 * 3];
        normals = new float[vertices.length];
        texture = new float[vertices.length * 2 / 3];
        bgTexturePoints = new float[vertices.length * 2 / 3];
        // Upper bound on the index count; with n = 9 this is 936 slots, of which 684 are filled.
        // The array is trimmed after the loops.
        indices = new short[(((getCornerSmooth() - 1) * 4 * 3 + 30) * 2 + e * 6) * 2];


        int[] sequences = new int[4*3];

        index=0;


        // Pass 0 builds the face at z = -wide/2 with normal -z, and pass 1 the face at +wide/2
        // with normal +z. The winding is reversed between passes so that both faces point outward.
        for (byte sides = 0; sides < 2; sides++) {
            byte[] triangles;
            // Ten triangles over the 12 key vertices in sequences, where entry 3*i+k is corner i's
            // center (k=0), first arc point (k=1) or last arc point (k=2). For example, 0,11,1
            // joins corner 0's center with the leftmost arc points of corners 3 and 0.
            if (sides == 0)
                triangles = new byte[]{

                        0,11,1, 0,9,11, 0,3,9, 9,3,6,
                        2, 4, 0, 0, 4, 3, 9, 6, 10, 10, 6, 8, 3, 5, 6, 6, 5, 7
                };
            else
                triangles = new byte[]{
                        0,1,11, 0,11,9, 3,0,9, 3,9,6,
                        4, 2, 0, 4, 0, 3, 6, 9, 10, 6, 10, 8, 5, 3, 6, 5, 6, 7
                };

            float[] normal = new float[]{
                    0f, 0f, sides == 0 ? -1 : +1
            };

            boolean pos;

            if (sides == 0)
                pos = false;
            else pos = true;

            // Corners run bottom-left, bottom-right, top-right, top-left; i%3==0 picks negative x
            // and i>1 picks positive y.
            for (int i = 0; i < 4; i++) {
                //fills the side corner by corner
                int sideOffset, backOffset;
                if (sides == 0) {
                    sideOffset = f;
                } else sideOffset = 0;
                if (sides == 0)
                {
                    backOffset=e;
                } else backOffset = 0;
                // Face 1 occupies vertices 0 to f-1 and face 0 follows it; edge rings start at 2f,
                // with face 0's ring placed e after face 1's.
                int offsetA = i * (getCornerSmooth() + 1) + sideOffset;
                int offsetB = f * 2 + backOffset + i * (getCornerSmooth());
                // Each arc center is inset by radius/2 from both card edges, which is also the arc
                // radius, so the arcs touch the card outline.
                float[] vec0 = new float[]{
                        (cardDimensionX / 2 - radius / 2)*((i%3==0)?(-1f):(1f)),
                        (cardDimensionY / 2 - radius / 2)*((i>1)?(1f):(-1f)),
                        (wide / 2)*(sides==0?(-1f):(1f))
                };
                // u maps x from -W/2..W/2 onto 0..1. v packs a texture 2H+wide tall: face 0 takes
                // 0..H/(2H+wide) and face 1 takes the next H, flipped. With H = 5 and wide = 0.4,
                // the split is at 0.481 and 0.962.
                vertexSet(offsetA,
                        vec0,normal,new float[]{
                            (vec0[0]+cardDimensionX/2)/cardDimensionX,
                            (pos
                                    ?1-wide/(cardDimensionY*2+wide)-(vec0[1]+cardDimensionY/2)/(cardDimensionY*2+wide)
                                    :(vec0[1]+cardDimensionY/2)/(cardDimensionY*2+wide)),
                        });
                // The angles are π, π/2, 0 and -π/2. Each arc sweeps a quarter turn clockwise from
                // there; at corner 0 it runs from the leftmost point to the lowest.
                float angle = (float) (Math.PI - Math.PI / 2 * i);

                for(int j=0;j<getCornerSmooth();j++){
                    float[] vec1 = new float[]{
                            vec0[0] + (float) (radius/2 * Math.cos(angle - Math.PI / 2 * j / (getCornerSmooth()-1))),
                            vec0[1] - (float) (radius/2 * Math.sin(angle - Math.PI / 2 * j / (getCornerSmooth()-1))),
                            vec0[2]};

                    vertexSet(offsetA + 1+j,
                    vec1, normal,
                            new float[]{
                            (vec1[0]+cardDimensionX/2)/cardDimensionX,
                            (pos
                                    ?1-wide/(cardDimensionY*2+wide)-(vec1[1]+cardDimensionY/2)/(cardDimensionY*2+wide)
                                    :(vec1[1]+cardDimensionY/2)/(cardDimensionY*2+wide))
                    });
                    // Edge vertices copy the arc point. Their normal points along -y for the
                    // bottom corners and +y for the top ones, and v sits in the strip above both
                    // faces.
                    vertexSet(offsetB+j,
                            vec1,
                            new float[]{
                                    0,(i>1)?(1f):(-1f),0
                            },
                            new float[]{
                                            (vec1[0]+cardDimensionX/2)/cardDimensionX,
                                            (cardDimensionY*2+1+vec1[2]+wide/2)/(cardDimensionY*2+wide),
                            });
                    // Arc point j-1 is vertex offsetA+j, so each pair of neighboring arc points
                    // forms a fan triangle with the center, giving n-1 triangles per corner.
                    if (j > 0) {
                        if (sides == 0) {
                            indices[index++] = (short) (offsetA);
                            indices[index++] = (short) (offsetA + j);
                            indices[index++] = (short) (offsetA + j+1);
                        }
                        else {
                            indices[index++] = (short) (offsetA);
                            indices[index++] = (short) (offsetA+j+1);
                            indices[index++] = (short) (offsetA+j);
                        }
                    }
                }
                sequences[(i*3)]=offsetA;
                sequences[(i*3)+1]=offsetA+1;
                sequences[(i*3)+2]=offsetA+getCornerSmooth();

            }
            for(int i=0;i<30;i++){
                indices[index++]=(short)sequences[triangles[i]];
            }
            //strip joining the edge vertices of both sides
            int f2 = f*2;
            int f2e = f2+e;

            for(int i=0;i<e;i++){
                indices[index++]=(short)(f2e+i);
                indices[index++]=(short)(f2+i);
                if(i+1<e){
                    indices[index++]=(short)(f2+i+1);
                    indices[index++]=(short)(f2e+i+1);
                    indices[index++]=(short)(f2e+i);
                    indices[index++]=(short)(f2+i+1);
                }
                else{
                    indices[index++]=(short)(f2);
                    indices[index++]=(short)(f2e);
                    indices[index++]=(short)(f2e+i);
                    indices[index++]=(short)(f2);
                }
            }

        }
        // Trimming makes the index buffer exactly index entries long, which is the count draw
        // uses.
        short[] ind = new short[index];
        System.arraycopy(indices,0,ind,0,index);
        indices=ind;

        // Initialize the buffers.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuffer.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);

        byteBuffer = ByteBuffer.allocateDirect(texture.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        textureBuffer = byteBuffer.asFloatBuffer();
        textureBuffer.put(texture);
        textureBuffer.position(0);

        byteBuffer = ByteBuffer.allocateDirect(bgTexturePoints.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        bgTextureBuffer = byteBuffer.asFloatBuffer();
        bgTextureBuffer.put(bgTexturePoints);
        bgTextureBuffer.position(0);

        byteBuffer = ByteBuffer.allocateDirect(indices.length * 2);
        byteBuffer.order(ByteOrder.nativeOrder());
        indexBuffer = byteBuffer.asShortBuffer();
        indexBuffer.put(indices);
        indexBuffer.position(0);

        byteBuffer = ByteBuffer.allocateDirect(normals.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        normalsBuffer = byteBuffer.asFloatBuffer();
        normalsBuffer.put(normals);
        normalsBuffer.position(0);

        }

    /**
     * Empty here. loadGLTexture calls it whenever both side bitmaps are set.
     */
    protected void concatSides(GL10 gl) {

    }

    public void setModifing(boolean modifing){
        this.modifing=modifing;
    }

    public void rebuildBackground(float sampleX) {
        this.sampleX = sampleX;
        // Keeps background tiles square: with a 3 by 5 card and sampleX 2, sampleY is about 3.33.
        // A sampleX of 1 or less resets both to 1.
        this.sampleY = cardDimensionY / cardDimensionX * sampleX;
        if(sampleX<=1) {
            this.sampleX = sampleY = 1;
        }

        if(texture==null)return;
        for (int i = 0; i < texture.length; i += 2) {
                bgTexturePoints[i] = this.sampleX * texture[i];
            // Looks up the vertex's z. Vertices with negative z, on face 0 and its ring, scale v
            // directly, while the rest subtract 0.5 first.
            if(vertices[i/2*3+2]<0)
                bgTexturePoints[i + 1] = sampleY * 2f * (texture[i + 1]);
                else bgTexturePoints[i + 1] = sampleY * 2f * (texture[i + 1]-0.5f);
        }
        // put writes from the current position, which draw and earlier fills left at 0, and the
        // position is reset afterward for the next draw.
        bgTextureBuffer.put(bgTexturePoints);
        bgTextureBuffer.position(0);

    }

    public float getSampleX() {
        return sampleX;
    }

    public float getSampleY() {
        return sampleY;
    }


    /**
     * Creates and compiles a shader of the given type and returns its handle; the compile status
     * is not read here.
     */
    public static int loadShader(int type, String shaderCode){

        // создание вершинного шейдера типа  (GLES20.GL_VERTEX_SHADER)
        // создание фрагментного шейдера типа (GLES20.GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);

        // добавление исходного кода в шейдер и компиляция
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        return shader;
    }

    /**
     * Maps an angle to a quadrant 0 to 3. Negative angles count backward, so 135 gives 1 and -45
     * gives 3. Angles outside -360..360, and -360 itself, fall through to 0.
     */
    public int getSector(float rotationX) {
        if((rotationX>=0&&rotationX<90)||(rotationX<-270&&rotationX>-360))
            return 0;
        else if((rotationX>=90&&rotationX<180)||(rotationX<-180&&rotationX>=-270))
            return 1;
        else if((rotationX>=180&&rotationX<270)||(rotationX<-90&&rotationX>=-180))
            return 2;
        else if((rotationX>=270&&rotationX<360)||(rotationX<0&&rotationX>=-90))
            return 3;
        return 0;
    }

    public void setScaleFactor(float scaleFactor){
        // Read only in draw, where it scales the MVP matrix but not the model-view uniform.
        this.scaleFactor=scaleFactor;
    }

    public float getScaleFactor(){
        return scaleFactor;
    }

    public void setWide(float wide){
        // Thickness feeds both geometry and the texture layout, so the whole mesh is rebuilt.
        this.wide=wide;
        build();
    }

    public float getWide(){
        return wide;
    }
}
