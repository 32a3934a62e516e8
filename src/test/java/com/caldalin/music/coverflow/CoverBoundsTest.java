package com.caldalin.music.coverflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.opengl.Matrix;

import com.caldalin.music.coverflow.projection.Projector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoverBoundsTest {
    @Test
    public void tapsMatchWhereTheCoverIsProjected() {
        Projector projector = new Projector();
        projector.viewportWidth = 200;
        projector.viewportHeight = 100;
        GeometryNode cover = new GeometryNode() {
            @Override
            float[] getVertices() {
                return CoverFlowRenderer.QUAD;
            }
        };
        cover.setProjector(projector);
        // Half size, moved right by a quarter of the view; window y grows downward in the bounds.
        Matrix.translateM(cover.projectionMatrix, 0, 0.5f, 0.5f, 0);
        Matrix.scaleM(cover.projectionMatrix, 0, 0.5f, 0.5f, 1);
        assertEquals(new Rect(100, 0, 200, 50), cover.computeBounds());
        assertTrue(cover.containsPoint(150, 10));
        assertFalse(cover.containsPoint(50, 10));
    }
}
