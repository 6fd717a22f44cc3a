/*
 * Collects sprites into a float array between beginBatch and endBatch, then copies them into a
 * direct buffer and draws them with one glDrawElements call over an index list built once. Each
 * sprite's corners are rotated about its centre on the CPU, so the model-view matrix is left
 * alone. Calls go beginBatch, then drawSprite any number of times, then endBatch, all on the GL
 * thread.
 */
package com.dorrora.framework.gl;

import com.dorrora.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Gathers sprites of one texture and draws them in one call. Each sprite is a quad of four
 * vertices (x, y, u, v) and two triangles.
 */
public class SpriteBatcher {
	/**
	 * Bytes per vertex, four floats of four bytes, used as the stride for both pointers.
	 */
	private static final int VERTEX_SIZE = 4 * 4;

	private final GLGraphics glGraphics;
	private final float[] verticesBuffer;
	private final FloatBuffer vertices;
	private final ShortBuffer indices;
	private int bufferIndex, numSprites;

	public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
		this.glGraphics = glGraphics;
		verticesBuffer = new float[maxSprites * 4 * 4];
		vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4).order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		indices = ByteBuffer.allocateDirect(maxSprites * 6 * 2).order(ByteOrder.nativeOrder())
				.asShortBuffer();
		// Vertex base i gives triangles i, i+1, i+2 and i+2, i+3, i, which share the diagonal from
		// the first corner to the third; read as unsigned shorts, up to 16384 sprites fit.
		for (int i = 0; i < maxSprites * 4; i += 4)
			indices.put((short) i).put((short) (i + 1)).put((short) (i + 2))
					.put((short) (i + 2)).put((short) (i + 3)).put((short) i);
		// Sets the limit to the indices written and rewinds, so glDrawElements reads from the
		// start.
		indices.flip();
	}

	public void beginBatch(Texture texture) {
		texture.bind();
		numSprites = 0;
		bufferIndex = 0;
	}

	public void endBatch() {
		GL10 gl = glGraphics.getGL();
		vertices.clear();
		vertices.put(verticesBuffer, 0, bufferIndex);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		vertices.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_SIZE, vertices);
		// The texture coordinates start two floats into each vertex.
		vertices.position(2);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_SIZE, vertices);
		gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/** A sprite centred at (x, y). */
	public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
		drawSprite(x, y, width, height, 0, region);
	}

	/** A sprite centred at (x, y), turned angle degrees counter-clockwise. */
	public void drawSprite(float x, float y, float width, float height, float angle,
			TextureRegion region) {
		double radians = Math.toRadians(angle);
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		float halfWidth = width / 2, halfHeight = height / 2;
		// Corners go lower left, lower right, upper right, upper left, and the bottom ones take v2
		// because v grows down the image; at angle 90 the corner (2, -1) lands at (x + 1, y + 2).
		vertex(x, y, -halfWidth, -halfHeight, cos, sin, region.u1, region.v2);
		vertex(x, y, halfWidth, -halfHeight, cos, sin, region.u2, region.v2);
		vertex(x, y, halfWidth, halfHeight, cos, sin, region.u2, region.v1);
		vertex(x, y, -halfWidth, halfHeight, cos, sin, region.u1, region.v1);
		numSprites++;
	}

	private void vertex(float x, float y, float cornerX, float cornerY, float cos, float sin,
			float u, float v) {
		verticesBuffer[bufferIndex++] = x + cornerX * cos - cornerY * sin;
		verticesBuffer[bufferIndex++] = y + cornerX * sin + cornerY * cos;
		verticesBuffer[bufferIndex++] = u;
		verticesBuffer[bufferIndex++] = v;
	}
}
