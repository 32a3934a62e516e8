/*
 * A scene-graph node that holds model, offset, projection and transform matrices, plus parent and
 * sibling links; subclasses supply vertices and drawing. computeBounds projects the vertices
 * through the attached projector into window coordinates and stores a screen Rect. containsPoint
 * then uses that Rect for hit testing. The constructor calls reset, which restores identity
 * matrices and clears the links, projector and bounds.
 */
package com.caldalin.music.coverflow;

import android.graphics.Rect;
import android.opengl.Matrix;
import android.util.Log;

import com.caldalin.music.coverflow.projection.Projector;

import javax.microedition.khronos.opengles.GL10;

public class GeometryNode {
    public static String TAG = "GeometryNode";

    public float[] modelMatrix;
    public float[] projectionMatrix;
    public float[] offsetMatrix;
    public float[] transformMatrix;

    public boolean visible;
    public boolean dirty;

    public GeometryNode parent;
    public GeometryNode sibling;

    /**
     * Screen rectangle from the last successful computeBounds; it is null until then, so
     * containsPoint returns false.
     */
    public Rect bounds;

    public Projector projector;

    public String mName = null;

    /**
     * Running totals of every translate call; translateOffset and rotate leave them unchanged.
     */
    public float translateX = 0.0f;
    public float translateY = 0.0f;
    public float translateZ = 0.0f;

    public GeometryNode() {
        reset();
    }

    /**
     * Changes only offsetMatrix, leaving modelMatrix and the translate totals alone.
     */
    public void translateOffset(float x, float y, float z) {
        Matrix.translateM(offsetMatrix, 0, x, y, z);
    }

    public void setProjector(Projector projector){
      this.projector=projector;
    }

    public void setParent(GeometryNode parent) {
        this.parent = parent;
    }

    public void draw(GL10 gl, int pass) {
    }

    public boolean isVisible() {
        return visible;
    }

    public void resetOffset() {
        Matrix.setIdentityM(offsetMatrix, 0);
    }

    public GeometryNode getParent() {
        return parent;
    }

    public GeometryNode getSibling() {
        return sibling;
    }

    /*
     * The base GeometryNode has no vertices; nodes with geometry
     * return them here so that bounds can be computed.
     */
    float[] getVertices() {
        return null;
    }

    Rect computeBounds() {
        float[] vertices = getVertices();

        // Without a projection matrix or projector there is nothing to project with, so an empty
        // rect is returned and bounds is left as it was.
        if (this.projectionMatrix == null || this.projector == null)
            return new Rect(0, 0, 0, 0);

        if (vertices == null) {
            Log.d(TAG, "vertexs is " + vertices);
            return new Rect(0, 0, 0, 0);
        }

        if (vertices.length < 2)
            return null;

        // Starting extremes: the first projected vertex replaces each of them, and later vertices
        // widen the box.
        float top = 10000;
        float left = top;
        float right = 0;
        float bottom = right;
        // Slots 0 to 3 hold the input vertex with w set to 1, and the projection is written
        // starting at slot 4.
        float[] winvert = new float[8];

        // Vertices are packed as x, y, z triples; integer division drops any trailing partial
        // triple.
        for (int i = 0; i < vertices.length / 3; i++) {
            winvert[0] = vertices[i * 3];
            winvert[1] = vertices[i * 3 + 1];
            winvert[2] = vertices[i * 3 + 2];
            winvert[3] = 1;

            projector.project(winvert, 0, winvert, 4, this.projectionMatrix);

            if (left > winvert[4])
                left = winvert[4];

            if (right < winvert[4])
                right = winvert[4];

            // Window y is flipped against the viewport height so that top and bottom are measured
            // from the upper edge; with height 480, a projected y of 400 becomes 80.
            if (top > projector.viewportHeight - winvert[5])
                top = projector.viewportHeight - winvert[5];

            if (bottom < projector.viewportHeight - winvert[5])
                bottom = projector.viewportHeight - winvert[5];

        }

        // Edges are rounded to whole pixels and cached in bounds for containsPoint.
        this.bounds = new Rect(Math.round(left), Math.round(top), Math
                .round(right), Math.round(bottom));

        return this.bounds;
    }

    public void setSibling(GeometryNode node) {
        this.sibling = node;
    }

    boolean containsPoint(int x, int y) {
        if (bounds == null)
            return false;
        else
            return bounds.contains(x, y);
    }

    /**
     * Falls back to toString when no name has been set.
     */
    public String getName() {
        if (mName == null)
            return toString();
        else
            return mName;
    }

    public boolean isAlpha() {
        return false;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void loadIdentity() {
        Matrix.setIdentityM(modelMatrix, 0);
    }

    /**
     * Fresh arrays are allocated rather than cleared, so references held elsewhere to the old
     * matrices keep their values; the translate totals are not reset here.
     */
    public void reset() {
        this.sibling = null;
        this.parent = null;
        this.bounds = null;
        this.modelMatrix = new float[16];
        this.offsetMatrix = new float[16];
        this.projectionMatrix = new float[16];
        this.transformMatrix = new float[16];

        Matrix.setIdentityM(this.modelMatrix, 0);
        Matrix.setIdentityM(this.offsetMatrix, 0);
        Matrix.setIdentityM(this.projectionMatrix, 0);
        Matrix.setIdentityM(this.transformMatrix, 0);

        this.projector = null;
        this.visible = true;
        this.dirty = false;
    }

    public void rotate(float angle, float x, float y, float z) {
        Matrix.rotateM(modelMatrix, 0, angle, x, y, z);
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Adds to the totals and applies the same translation to modelMatrix in place.
     */
    public void translate(float x, float y, float z) {
        this.translateX += x;
        this.translateY += y;
        this.translateZ += z;

        Matrix.translateM(modelMatrix, 0, x, y, z);
    }
}
