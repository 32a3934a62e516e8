package com.caldalin.music.coverflow;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.caldalin.music.coverflow.projection.Projector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the albums as a row of covers, the selected one facing the viewer and the others turned
 * aside; the row glides towards the selection. Nothing is drawn until the opening cover animation
 * has ended.
 */
class CoverFlowRenderer implements GLSurfaceView.Renderer {
    /** One cover: a square from -1 to 1 as a triangle strip. */
    static final float[] QUAD = { -1, -1, 0, 1, -1, 0, -1, 1, 0, 1, 1, 0 };
    /** Covers further than this from the row's centre are not drawn and give up their texture. */
    static final int REACH = 4;

    final CoverFlow coverFlow;
    final Projector projector = new Projector();
    final float[] projection = new float[16];
    final FloatBuffer vertices = buffer(QUAD);
    final FloatBuffer texCoords = buffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
    Cover[] covers;
    volatile int target;
    volatile boolean started;
    float offset;

    CoverFlowRenderer(CoverFlow coverFlow, int count, int selected) {
        this.coverFlow = coverFlow;
        covers = new Cover[count];
        target = selected;
        offset = selected;
    }

    static FloatBuffer buffer(float[] values) {
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        b.put(values).position(0);
        return b;
    }

    void onCoverAnimationEnd() {
        started = true;
    }

    /** The position of the cover drawn at window point x, y (the selected one first), or -1. */
    int positionAt(int x, int y) {
        Cover[] drawn = covers;
        int hit = -1;
        for (int i = 0; i < drawn.length; i++) {
            if (drawn[i] != null && drawn[i].containsPoint(x, y)
                    && (hit < 0 || coverFlow.isPositionSelected(i)))
                hit = i;
        }
        return hit;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new context has none of the old textures.
        covers = new Cover[covers.length];
        gl.glClearColor(0, 0, 0, 1);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        projector.viewportWidth = width;
        projector.viewportHeight = height;
        float ratio = (float) width / height;
        Matrix.frustumM(projection, 0, -ratio, ratio, -1, 1, 2, 20);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadMatrixf(projection, 0);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        if (!started)
            return;
        offset += (target - offset) * 0.2f;
        for (int i = 0; i < covers.length; i++) {
            float d = i - offset;
            if (Math.abs(d) > REACH) {
                if (covers[i] != null) {
                    gl.glDeleteTextures(1, new int[] { covers[i].texture }, 0);
                    covers[i] = null;
                }
                continue;
            }
            if (covers[i] == null)
                covers[i] = new Cover(i);
            float side = Math.max(-1f, Math.min(1f, d));
            Cover cover = covers[i];
            cover.loadIdentity();
            cover.translate(d * 0.6f + side * 1.2f, 0, -5 - Math.abs(side));
            cover.rotate(60 * side, 0, 1, 0);
            cover.draw(gl, 0);
        }
    }

    /** An album's cover, textured with its art on first drawing. */
    class Cover extends GeometryNode {
        final int position;
        int texture;

        Cover(int position) {
            this.position = position;
            setProjector(CoverFlowRenderer.this.projector);
        }

        @Override
        float[] getVertices() {
            return QUAD;
        }

        @Override
        public void draw(GL10 gl, int pass) {
            if (texture == 0) {
                int[] names = new int[1];
                gl.glGenTextures(1, names, 0);
                texture = names[0];
                gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
                Bitmap art = coverFlow.cover(position);
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, art, 0);
                art.recycle();
            }
            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
            gl.glLoadMatrixf(modelMatrix, 0);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
            // The bounds that taps are matched against.
            Matrix.multiplyMM(projectionMatrix, 0, projection, 0, modelMatrix, 0);
            computeBounds();
        }
    }
}
