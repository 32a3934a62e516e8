package com.caldalin.music.coverflow.projection;

import android.opengl.Matrix;

/**
 * Maps object coordinates through a model-view-projection matrix into window coordinates of the
 * viewport (origin at its bottom-left), as gluProject does.
 */
public class Projector {
    public int viewportWidth;
    public int viewportHeight;

    private final float[] clip = new float[4];

    /** Reads x, y, z, w at obj[objOffset]; writes window x, y and depth (0..1) at win[winOffset]. */
    public void project(float[] obj, int objOffset, float[] win, int winOffset, float[] mvp) {
        Matrix.multiplyMV(clip, 0, mvp, 0, obj, objOffset);
        float w = clip[3];
        win[winOffset] = viewportWidth * (clip[0] / w + 1) / 2;
        win[winOffset + 1] = viewportHeight * (clip[1] / w + 1) / 2;
        win[winOffset + 2] = (clip[2] / w + 1) / 2;
    }
}
