/*
 * Builds and renders a rounded-corner card as a thin slab in OpenGL ES 2.0, with the two card
 * faces packed into one texture. The constructor fills two white side bitmaps and calls build(),
 * which computes vertex, normal, texture and index arrays and copies them into direct buffers.
 * loadGLTexture, on the GL thread, stacks the sides into one texture, uploads the tiled background
 * and links the flat-colour shader that draw() uses. The volatile modifing and drawing flags keep
 * build() and concatSides from changing geometry or textures while a frame is being drawn. Changes
 * to sides, background or shape only set needReload or needRebuild, and the renderer later acts on
 * them.
 */
package com.torvavo.flashcards.graphics.realization;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.torvavo.flashcards.content.utils.Configurator;
import com.torvavo.flashcards.graphics.abstraction.CardRenderer;
import com.torvavo.flashcards.graphics.abstraction.GraphicAnimation;
import com.torvavo.flashcards.graphics.abstraction.GraphicObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class NewCard extends GraphicObject{
	/**
	 * Card thickness as a fraction of the card width; build() multiplies it by cardDimensionX to
	 * get the depth of the slab.
	 */
	private static final float WIDE = 0.0125f;
	protected Bitmap side1;
	protected Bitmap side2;
	protected Bitmap bg;
	protected float[] bgTexturePoints;
	protected FloatBuffer bgTextureBuffer;
	/**
	 * Background tiling factors; vertexSet and rebuildBackground multiply the face texture
	 * coordinates by these, so the REPEAT wrap tiles the background image.
	 */
	protected float sampleX = 3, sampleY = 5;
    protected ShortBuffer indexBuffer;
    protected float[] normals;
    protected FloatBuffer normalsBuffer;
    protected short[] indices;
	/**
	 * Handles of the GL vertex and index buffer objects, filled by generateVertices.
	 */
	protected int[] vbo = new int[1];
	protected int[] ibo = new int[1];

	/**
	 * Smallest change in rotation, in degrees, that setRotationX treats as a new angle to draw.
	 */
	private float renderCoefficient = 0.01f;
	protected float drawedX = 0;
	private float cardDimensionX;
	private float cardDimensionY;
	private float wide;
	private float speed;
	/**
	 * Points on each rounded corner arc; setCornerSmooth keeps it a divisor of 90.
	 */
	private int verticesPerCorner = 10;
	/**
	 * Corner radius relative to the shorter card dimension; build() turns it into the absolute
	 * value koeff.
	 */
	private float radius = 0.035f;
	protected int[] bgTexture = new int[1];
	protected int width = 100;
	protected int height = 100;
	
	private int index;
	
	private boolean dirty=false; 

	private boolean textureEmpty=true;

	/**
	 * Set while geometry or the side texture is being replaced; draw() skips the frame while it is
	 * true.
	 */
	private volatile boolean modifing=false;
	
	/**
	 * Set for the length of a draw() call; build() spins on it before touching the arrays.
	 */
	private volatile boolean drawing=false;
	
	/**
	 * Animations whose end callbacks are still pending; update() runs them and empties the list.
	 */
	private ArrayList<GraphicAnimation> fires = new ArrayList<GraphicAnimation>();
	
	private int mProgram;
	private final String vertexShaderCode =
	        "attribute vec4 vPosition;" +
	        "void main() {" +
	        "  gl_Position = vPosition;" +
	        "}";
	private final String fragmentShaderCode =
	        "precision mediump float;" +
	        "uniform vec4 vColor;" +
	        "void main() {" +
	        "  gl_FragColor = vColor;" +
	        "}";
	
	public NewCard(Context context, CardRenderer renderer ){
		this( context, renderer, true);
	}
	/**
	 * With createSides false, only the geometry is built and side1/side2 stay null until setSides
	 * supplies them.
	 */
	public NewCard(Context context, CardRenderer renderer, boolean createSides){
		super(context, renderer);
		verticesPerCorner = 10;
		renderCoefficient = 0.01f;
		drawedX = 90;
		rotationX = 90;
		radius=0.08f;
		build();
		if (!createSides)
			return;
		// shrink the bitmap until it fits into memory
		int i=1;
	    boolean created = false;
		// Retries with a smaller divisor after an allocation failure: i=2 gives 250x175, i=3 gives
		// 166x116, and so on.
		while (!created){
			try{
				side1 = Bitmap.createBitmap(500/i,350/i,Bitmap.Config.RGB_565);
				if (side1 == null)
					throw new NullPointerException();
				created = true;
			}catch(OutOfMemoryError | NullPointerException e){
				i++;
			}
		}
		// Fills the fresh bitmap white so a new card shows a blank face.
		Canvas a = new Canvas(side1);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.FILL);
		a.drawRect(0, 0, a.getWidth(), a.getHeight(), p);
		created = false;
		i=1;
		while (!created){
			try{
				side2 = Bitmap.createBitmap(500/i,350/i,Bitmap.Config.RGB_565);
				if (side2 == null)
					throw new NullPointerException();
				created = true;
			}catch(OutOfMemoryError | NullPointerException e){
				i++;
			}
		}
		a = new Canvas(side2);
		p = new Paint();
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.FILL);
		a.drawRect(0, 0, a.getWidth(), a.getHeight(), p);
	}
	/**
	 * Runs fireAnimationEnd on every queued animation and then clears the queue, so each callback
	 * fires once.
	 */
	@Override
	protected void update(long millis) {
		if (fires.size() > 0) {
			Iterator<GraphicAnimation> it = fires.iterator();
			while (it.hasNext())
				it.next().fireAnimationEnd();
		}
		fires.clear();
	}
	/**
	 * Draws the index list as triangles in plain red with the simple shader, reading positions
	 * from the client-side vertexBuffer and indexBuffer.
	 */
	@Override
	public void draw(GL10 g) {
		// Skips the frame until geometry is built, textures are loaded and both texture names are
		// nonzero.
		if (needRebuild || needReload || textureEmpty ||modifing || bgTexture[0]==0 || textures[0]==0) {
			return;
		}
		// drawing is set before modifing is checked again, so a build() that begins between the
		// two checks is caught here.
		drawing=true;
		if (modifing) {
			drawing=false;
			return;
		}
		
		GLES20.glUseProgram(mProgram);

	    int mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
	    GLES20.glEnableVertexAttribArray(mPositionHandle);
	    GLES20.glVertexAttribPointer(mPositionHandle, 3,GLES20.GL_FLOAT, false,0, vertexBuffer);
	    int mColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor");
	    // Solid opaque red RGBA, sent as the vColor uniform of the fragment shader.
	    float color[] = {1, 0, 0, 1};
	    GLES20.glUniform4fv(mColorHandle, 1, color, 0);
	    // indexed triangles
	    GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
	    GLES20.glDisableVertexAttribArray(mPositionHandle);
	    drawing=false;
	}
	/**
	 * Must run on the GL thread. Side texture first, then background, then shader program; each
	 * call compiles and links a new program and stores its handle in mProgram.
	 */
	@Override
	public void loadGLTexture(GL10 g) {
		if (side1!=null && side2!=null)
			concatSides(g);
		// generateBackground regenerates the texture only when needReload is set or it has no
		// texture, so this forces a fresh upload.
		needReload=true;
		if (bg != null) {
			generateBackground(g, this.bg);
		}
		needReload=false;

		int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER,
	                                                   vertexShaderCode);
	        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER,
	                                                     fragmentShaderCode);

	        // create empty OpenGL ES Program
	        mProgram = GLES20.glCreateProgram();

	        // add the vertex shader to program
	        GLES20.glAttachShader(mProgram, vertexShader);

	        // add the fragment shader to program
	        GLES20.glAttachShader(mProgram, fragmentShader);

	        // creates OpenGL ES program executables
	        GLES20.glLinkProgram(mProgram);                  
	}
	/**
	 * Uploads vertexBuffer (4 bytes per float) and indexBuffer (2 bytes per short) into new buffer
	 * objects; with the default shape that is 504 floats, 2016 bytes, and 756 indices, 1512 bytes.
	 */
	@Override
	protected void generateVertices(){
		GL11 gl = (GL11)renderer.getGL10Renderer();
		if (gl == null || vbo==null)
			return;
		GLES20.glGenBuffers(1, vbo, 0);
		GLES20.glGenBuffers(1, ibo, 0);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo[0]);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexBuffer.capacity()*4, vertexBuffer, GLES20.GL_STATIC_DRAW);
		
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, ibo[0]);
		GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer.capacity()*2, indexBuffer, GLES20.GL_STATIC_DRAW);
		//Unbind the buffer object
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		//Unbind the buffer object
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
		needRebuild = false;
		renderer.invalidate();
	}		
	public void setRadius(float radius){

		this.radius=radius;
		needRebuild = true;
		build();
	}
	public float getRadius(){
		return radius;
	}
	
	/**
	 * Wraps the angle into [0,360): -30 becomes 330. drawedX and dirty change only when the angle
	 * moves by more than renderCoefficient, so 90 to 90.005 with the default 0.01 is ignored.
	 */
	@Override
	public void setRotationX(float x) {
		rotationX = x;
		if (rotationX<0)
			rotationX+=360;
		rotationX%=360;
		if (Math.abs((Math.abs(drawedX) - Math.abs(rotationX))) > renderCoefficient) {

			drawedX = rotationX;
			dirty=true;
		}
	}
	public void stopAnimation(){
		animations.clear();
		renderer.invalidate();
	}
	/**
	 * Rounds the value up to the next divisor of 90, for example 7 becomes 9 and 12 becomes 15,
	 * then rebuilds and re-uploads the geometry.
	 */
	public void setCornerSmooth(int i){
		verticesPerCorner=i;
		// the corner smoothness must divide 90
		while (90%verticesPerCorner!=0){
			verticesPerCorner++;
		}
		build();
		generateVertices();
	}
	public int getCornerSmooth(){
		return verticesPerCorner;
	}
	
	public void setRenderCoefficient(float p){
		renderCoefficient=p;
	}
	public float getRenderCoefficient(){
		return renderCoefficient;
	}
	public void setSpeed(float p){
		speed=p;
	}
	public float getSpeed(){
		return speed;
	}
	/**
	 * Only marks the texture for reload; the bitmaps are combined and uploaded at the next
	 * loadGLTexture on the GL thread.
	 */
	public void setSides(Bitmap side1, Bitmap side2){
		this.side1=side1;
		this.side2=side2;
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
	/**
	 * Uploads the bitmap held in bg. Clearing textureEmpty here is what lets draw() proceed.
	 */
	public void generateBackground(GL10 gl, Bitmap bitmap){
		if ((bgTexture[0]==0) || needReload){
			if (bgTexture[0] != 0)
				GLES20.glDeleteTextures(1, bgTexture,0);
			bgTexture[0]=0;
			GLES20.glGenTextures(1, bgTexture,0);
			GLES20.glBindTexture(GL10.GL_TEXTURE_2D, bgTexture[0]);
			GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
			GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
			// REPEAT wrap makes background coordinates above 1 tile the image sampleX by sampleY
			// times.
			GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_REPEAT);
			GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_REPEAT);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bg, 0);
		}
		needReload=false;
		textureEmpty=false;
	}
	/**
	 * Uploads a ready-made bitmap into the side texture, creating the texture name on first use.
	 */
	public void concatSides(GL10 gl, Bitmap bitmap){
		if (textures[0]==0)
			GLES20.glGenTextures(1, textures,0);
		GLES20.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		needReload=false;
	}
	/**
	 * Packs side1 in the top half and side2 in the bottom half of one bitmap, matching the texture
	 * coordinates build() gives the two faces.
	 */
	protected void concatSides(GL10 gl) {
		modifing=true;
		// both sides are stacked vertically into one texture
		Bitmap b;
		try {
		Matrix m = new Matrix();
		m.preTranslate(0, side1.getHeight());
		m.preRotate(180);
		// Twice the height of side1: a 500x350 side gives a 500x700 texture.
		b = Bitmap.createBitmap(side1.getWidth(), 2 * side1.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canv =new Canvas(b);
		canv.getMatrix(); canv.drawBitmap(side1, 
					new Rect(0,0,side1.getWidth(),side1.getHeight()),
					new Rect(0,0,side1.getWidth(),side1.getHeight()), new Paint());
		// side2 is drawn into a rectangle the size of side1, so a side2 of different size is
		// stretched to fit.
		canv.drawBitmap(side2,
					new Rect(0,0,side2.getWidth(),side2.getHeight()),
					new Rect(0,side1.getHeight(),side1.getWidth(),side1.getHeight()*2), new Paint());
		} catch (OutOfMemoryError e){
			// On failure the old texture stays in place and both flags are cleared so drawing
			// resumes.
			modifing=false;
			e.printStackTrace();
			needReload=false;
			return;
		}
		catch (RuntimeException e){
			modifing=false;
			needReload=false;
			return;
		}
		if (textures[0]==0) {
			GLES20.glGenTextures(1, textures, 0);
		}
		GLES20.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S,GL10.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T,GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, b, 0);
		// The pixels are already in GL after texImage2D, so the combined bitmap is freed at once.
		b.recycle();
		modifing=false;
		needReload=false;
	}
	/**
	 * Writes one vertex at slot i: three floats of position and normal, two of texture; the
	 * background coordinate uses sampleX and doubles v times sampleY because each face uses only
	 * half the texture height.
	 */
	private void vertexSet(int i, float[] v, float[] n, float[] t){
		vertices[i*3]=v[0];
		vertices[i*3+1]=v[1];
		vertices[i*3+2]=v[2];
		normals[i*3]=n[0];
		normals[i*3+1]=n[1];
		normals[i*3+2]=n[2];
		texture[i*2*3/3]=t[0];
		texture[i*2*3/3+1]=t[1];
		bgTexturePoints[i*2*3/3]=t[0]*sampleX;
		bgTexturePoints[i*2*3/3+1]=2*t[1]*sampleY;
	}
	public int getWidth(){
		return width;
	}
	public int getHeight(){
		return height;
	}
	/**
	 * Returns 1 instead of 0 so callers can divide by the result before build() has set the size.
	 */
	public float getCardDimensionX(){
		return cardDimensionX == 0 ? 1 : cardDimensionX;
	}
	public float getCardDimensionY(){
		return cardDimensionY;
	}
	/**
	 * Pending end callbacks count as animation, so the renderer keeps calling update() until they
	 * have fired.
	 */
	@Override
	public boolean hasAnimation() {
		return super.hasAnimation() || !fires.isEmpty();
	}
	/**
	 * Resets both names to 0 and sets textureEmpty, so draw() skips frames until loadGLTexture
	 * runs again.
	 */
	@Override
	public void freeTextures(GL10 gl) {
		GLES20.glDeleteTextures(1, textures,0);
		
		GLES20.glDeleteTextures(1, bgTexture,0);
		GLES20.glFlush();
        textures[0] = 0;
        bgTexture[0] = 0;
        textureEmpty=true;
	}
	/**
	 * Marks a reload when the bitmap is a different object or none was set before; passing the
	 * same bitmap again changes nothing.
	 */
	public void setBackground(Bitmap b) {
		if (this.bg==null || this.bg!=b)
			needReload = true;
		this.bg = b;
	}
	public Bitmap getBackground(){
		return bg;
	}
	/**
	 * Runs on whichever thread changes the shape; it blocks while draw() runs, then rebuilds every
	 * array and buffer.
	 */
	private void build(){
		modifing=true;
		// wait until the current frame is drawn
		while (drawing);
		// A smoothness of 0 would make the fan and rim counts zero, so 10 is used instead.
		if (getCornerSmooth() == 0) {
			setCornerSmooth(10);
		}
		wide=WIDE;
		cardDimensionX=this.width / (float)renderer.getWidth();
		cardDimensionY=this.height / (float)renderer.getHeight();
		// The card size comes from the cardWidth and cardHeight settings and must parse as
		// integers.
		int width = Integer.parseInt(Configurator.getInstance().getConfig ("cardWidth"));
		int height = Integer.parseInt(Configurator.getInstance().getConfig ("cardHeight"));
		renderer.getWidth();
		renderer.getHeight();
		cardDimensionX=width;
		cardDimensionY=height;
		// Absolute depth of the slab: with a width of 1 it is 0.0125.
		float wideX = wide * cardDimensionX; 
		float koeff;
		// koeff is the corner diameter, taken from the shorter side, so rounding never exceeds it.
		if (cardDimensionX/cardDimensionY >1 ) {
			koeff = radius * cardDimensionY;
		} else{
			koeff = radius * cardDimensionX;
		}

		// vertices of the four corner fans of one face
		int circleVertices = (getCornerSmooth() + 1) * 4;
		// vertices of the rim of one face
		int sideVertices = getCornerSmooth() * 4;
		// Default smoothness 10: 44 fan vertices and 40 rim vertices per face, times two faces,
		// 168 vertices of three floats. Fans take slots 0 to 87 and the rims slots 88 to 167.
		vertices = new float[(circleVertices + sideVertices) * 2 * 3];
		normals = new float[vertices.length];
		texture = new float[2 * vertices.length/3];
		bgTexturePoints = new float[2 * vertices.length/3];
		{
			// Upper bound on indices; for smoothness 10 this is 1032, of which 756 are filled, and
			// the array is trimmed after the loop.
			indices = new short[(((getCornerSmooth() - 1) * 4 * 3 + 30) * 2 + sideVertices * 6) * 2];
			// For each of the four corners: fan centre, first arc point and last arc point, used
			// by the triangles that fill the face between the corners.
			int[] index2 = new int[12];
			index=0;
			// k=1 is the front face (z and normal +1) and k=0 the back; the triangle order is
			// reversed for k=0 so both faces wind outward.
			for (int k = 0; k < 2; k++) {
				byte[][] figuresOfIndices;
				if (k != 0)
					figuresOfIndices = new byte[][] {
						{0, 1, 11}, {0, 11, 9}, {3, 0, 9}, {3, 9, 6}, {4, 2, 0},
						{4, 0, 3}, {6, 9, 10}, {6, 10, 8}, {5, 3, 6}, {5, 6, 7},
						};
				else
					figuresOfIndices = new byte[][] {
						{0, 11, 1}, {0, 9, 11}, {0, 3, 9}, {9, 3, 6}, {2, 4, 0},
						{0, 4, 3}, {9, 6, 10}, {10, 6, 8}, {3, 5, 6}, {6, 5, 7},
						};
				float[] normal = {
						0,
						0,
						k != 0 ? 1 : -1,
						};
				// Selects the texture half: the back face maps into v below 0.5, the front into
				// the upper half.
				int texHelper = k == 0 ? 0 : 1;
				for (int i = 0; i < 4; i++){
					// Front-face fans start at 0 and back-face fans at circleVertices, each corner
					// taking smoothness+1 slots.
					int firstCircleFirstVertex = (getCornerSmooth() + 1) * i + (k != 0 ? 0 : circleVertices);
					// Rim copies come after all fan vertices, front rim first, then back rim.
					int secondCircleFirstVertex = circleVertices * 2 + (k != 0 ? 0 : sideVertices) + getCornerSmooth() * i;
					// Corner centre, inset by half the diameter from both edges; i=0 is lower
					// left, 1 lower right, 2 upper right and 3 upper left.
					float[] temp = {

							(cardDimensionX / 2 - koeff / 2) * (i % 3 == 0 ? -1 : 1),

							(cardDimensionY / 2 - koeff / 2) * (i > 1 ? 1 : -1),

							(k != 0 ? 1 : -1) * (wideX / 2), };

					float[] texVertex = new float[2];

					///// texture coordinates
					texVertex[0] = ((temp[0] + cardDimensionX / 2) / cardDimensionX);
					// Maps y to v in each half of the stacked texture; the front face is mirrored
					// from the top, so side1 and side2 land on opposite faces.
					texVertex[1] = texHelper == 0 ? 0 + (temp[1] + cardDimensionY / 2) / (cardDimensionY + wideX / 2) / 2 : 1 - wideX / cardDimensionY/2 - (temp[1] + cardDimensionY / 2) / (cardDimensionY + wideX / 2) / 2;
					vertexSet(firstCircleFirstVertex, temp, normal, texVertex);
						// Start angle of the arc: pi, pi/2, 0 and -pi/2 for corners 0 to 3, each
						// sweeping pi/2 clockwise so the four arcs join into one outline.
						float radCurrent = (float) (Math.PI - i * Math.PI / 2);
						for (int j = 0; j < getCornerSmooth(); j++){
							// smoothness points span pi/2 in smoothness-1 steps, so the first and
							// last points lie on the card edges; for corner 0 the arc runs from
							// its left edge to its bottom edge.
							double angle = radCurrent - j * Math.PI / 2 / (getCornerSmooth() - 1);
							float[] tempMod = {

									temp[0] + (float) (Math.cos(angle) * (koeff / 2)),

									temp[1] - (float) ((koeff / 2) * Math.sin(angle)),

									temp[2], };

									///// texture coordinates
							texVertex[0] = ((tempMod[0] + cardDimensionX / 2) / cardDimensionX);
							texVertex[1] = texHelper == 0 ? 0 + (tempMod[1] + cardDimensionY / 2) / (cardDimensionY + wideX / 2) / 2 : 1 - wideX / cardDimensionY/2 - (tempMod[1] + cardDimensionY / 2) / (cardDimensionY + wideX / 2) / 2;

									vertexSet(firstCircleFirstVertex + j + 1, tempMod, normal, texVertex);

									// normals of the rim
									float[] normalMod = {
											tempMod[0] - temp[0],
											tempMod[1] - temp[1],
											tempMod[2] - temp[2],
											};
									////// texture coordinates for second circle
							texVertex[0] = ((tempMod[0] + cardDimensionX / 2) / cardDimensionX);
							// The rim copy shares the arc position but gets a normal pointing out
							// from the corner centre, length koeff/2 and not normalised.
							texVertex[1] = (tempMod[2] + cardDimensionY + wideX / 2) / cardDimensionY;

									// vertices for second circle
									vertexSet(secondCircleFirstVertex + j, tempMod, normalMod, texVertex);
									// Fan triangles need two arc points, so j=0 adds none; each
									// corner adds smoothness-1 triangles.
									if ( j > 0) {

										if (k == 0) {
											indices[index++] = (short) firstCircleFirstVertex;
											indices[index++] = (short) (firstCircleFirstVertex + j);
											indices[index++] = (short) (firstCircleFirstVertex + j + 1);
										}else{
											indices[index++] = (short) firstCircleFirstVertex;
											indices[index++] = (short) (firstCircleFirstVertex + j + 1);
											indices[index++] = (short) (firstCircleFirstVertex + j);
										}
									}
								// Same values on every pass of j; only the corner number i changes
								// them.
								index2[i * 3] = firstCircleFirstVertex;
								index2[i * 3 + 1] = firstCircleFirstVertex + 1;
								index2[i * 3 + 2] = getCornerSmooth() + firstCircleFirstVertex;
							}
				}
					// triangles filling the face between the corners
					for (int i = 0; i < figuresOfIndices.length * 3; i++){
						// Maps each corner slot of the fill pattern to a real vertex number; ten
						// triangles cover the cross shape between the four fans.
						indices[index] = (short) index2[figuresOfIndices[i / 3][i % 3]];index++;
					}
				// triangles of the rim between both faces
				int firstSide = circleVertices * 2;
				int secondSide = firstSide + sideVertices;
				// The last step wraps to point 0, closing the band around the card.
				for (int i = 0; i < sideVertices; ) {
					short current = (short) (secondSide + i);
					indices[index++] = current;
					indices[index++] = (short) (firstSide + i);
					short next;
					if (++i < sideVertices) {
						next = (short) (firstSide + i);
						indices[index++] = next;
						indices[index++] = (short) (secondSide + i);
					} else {
						next = (short) firstSide;
						indices[index++] = next;
						indices[index++] = (short) secondSide;
					}
					indices[index++] = current;
					indices[index++] = next;
				}
			}
			// Keeps only the filled part, so draw() can pass indices.length as the element count.
			short[] indices2 = new short[index];
			for (int i = 0; i < index; i++)
				indices2[i]=indices[i];
			indices = indices2;
			
			// GL reads these buffers directly, so they are direct and in native byte order.
			ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
		    bb.order(ByteOrder.nativeOrder());
		    
		    vertexBuffer = bb.asFloatBuffer();
		    vertexBuffer.put(vertices);
		    vertexBuffer.position(0);
		    ByteBuffer cbb = ByteBuffer.allocateDirect(texture.length * 4);
		    cbb.order(ByteOrder.nativeOrder());
		    
		    textureBuffer = cbb.asFloatBuffer();
		    textureBuffer.put(texture);
		    textureBuffer.position(0);
		    
			ByteBuffer dbb = ByteBuffer.allocateDirect(bgTexturePoints.length * 4);
		    dbb.order(ByteOrder.nativeOrder());
		    
		    bgTextureBuffer = dbb.asFloatBuffer();
		    bgTextureBuffer.put(bgTexturePoints);
		    bgTextureBuffer.position(0);
		    
		    ByteBuffer ebb = ByteBuffer.allocateDirect(indices.length * 2);
		    ebb.order(ByteOrder.nativeOrder());
		    
		    indexBuffer = ebb.asShortBuffer();
		    indexBuffer.put(indices);
		    indexBuffer.position(0);
		    
		    ByteBuffer fbb = ByteBuffer.allocateDirect(normals.length * 4);
		    fbb.order(ByteOrder.nativeOrder());
		    
		    normalsBuffer = fbb.asFloatBuffer();
		    normalsBuffer.put(normals);
		    normalsBuffer.position(0);
		}
		modifing=false;
	}
	public void setModifing(boolean bool){
		modifing = bool;
	}
	/**
	 * Sets the background tiling from the width factor; sampleY follows the aspect ratio, and a
	 * factor of 1 or less turns tiling off.
	 */
	public void rebuildBackground(float sampleX) {	
		this.sampleX = sampleX;
		this.sampleY = sampleX * ((cardDimensionY / cardDimensionX));
		// Example for a square card: sampleX 3 gives sampleY 3, while 0.5 clamps both to 1.
		if (sampleX <= 1) {
			this.sampleX=1;
			this.sampleY=1;
		}
		if (texture== null)
			return;
		for (int i = 0; i < texture.length; i = i + 2) {
			bgTexturePoints[i] = this.sampleX * texture[i];
			// Back-face v lies in [0,0.5) and is scaled directly; front-face v is shifted down by
			// 0.5 first, so v=0.75 with sampleY 3 gives 1.5, the same as back-face v=0.25.
			if (vertices[3 * (i / 2) + 2] < 0) {
				bgTexturePoints[i + 1] = sampleY * 2 * texture[i + 1];
			} else {
				bgTexturePoints[i + 1] = sampleY * 2 * (texture[i + 1] - 0.5f);
			}
		}
		bgTextureBuffer.put(bgTexturePoints);
		bgTextureBuffer.position(0);
	}

	public float getSampleX(){
		return sampleX;
	}
	public float getSampleY(){
		return sampleY;
	}
	/**
	 * Compiles a shader and returns its handle; the compile status is not read here.
	 */
	public static int loadShader(int type, String shaderCode){

	    // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
	    // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
	    int shader = GLES20.glCreateShader(type);

	    // add the source code to the shader and compile it
	    GLES20.glShaderSource(shader, shaderCode);
	    GLES20.glCompileShader(shader);

	    return shader;
	}
	
	
	/**
	 * Maps an angle in degrees to a quarter, 0 to 3, counting negative angles back from 360: -45
	 * gives 3, -200 gives 1. Angles at or beyond 360 or -360 give 0.
	 */
	public int getSector(float angle){
		if (angle>=0 && angle<90 || angle < -270 && angle > -360)
			return 0;
		if (angle>=90 && angle<180 || angle < -180 && angle >=-270)
			return 1;
		if (angle>=180 && angle<270 || angle < -90 && angle >=-180)
			return 2;
		if (angle>=270 && angle<360 || angle < 0 && angle >=-90)
			return 3;
		else 
			return 0;
	}
}
