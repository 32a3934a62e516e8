/*
 * Checks that a cover's screen bounds and hit test follow its projection matrix. It also checks
 * that, after a swipe in the CoverFlow activity, a tap on the middle cover queues that cover's
 * album. Frames advance only when the test calls onDrawFrame, using a GL10 proxy whose every call
 * returns null.
 */
package com.caldalin.music.coverflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.opengl.Matrix;
import android.os.Looper;
import android.view.MotionEvent;

import com.caldalin.music.MusicUtils;
import com.caldalin.music.TestMedia;

import com.caldalin.music.coverflow.projection.Projector;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        // scaleM multiplies on the right, so vertices are halved before the 0.5 shift; swapping
        // the two calls would halve the shift to 0.25.
        Matrix.scaleM(cover.projectionMatrix, 0, 0.5f, 0.5f, 1);
        // The expected rectangle is normalized x and y from 0 to 1 in the 200×100 viewport: x
        // gives (0+1)/2·200 = 100 to 200, and y from 1 down to 0 lands on rows 0 to 50.
        assertEquals(new Rect(100, 0, 200, 50), cover.computeBounds());
        assertTrue(cover.containsPoint(150, 10));
        assertFalse(cover.containsPoint(50, 10));
    }

    @Test
    public void tapOnTheMiddleCoverAfterASwipePlaysItsAlbum() throws Exception {
        long[] tracks = new long[8];
        for (int i = 0; i < 8; i++)
            tracks[i] = TestMedia.addTrack("T" + i, "X", "Album " + i / 2);
        TestMedia.bindService();
        CoverFlow a = Robolectric.buildActivity(CoverFlow.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> null);
        int w = a.glView.getWidth(), h = a.glView.getHeight();
        a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 2, 0, 0));
        // A leftward drag of a sixth of the width, which is expected to bring the second album to
        // the middle.
        a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w / 3, 0, 0));
        a.renderer.onSurfaceChanged(gl, w, h);
        for (int i = 0; i < 60; i++)
            a.renderer.onDrawFrame(gl);
        int[] at = new int[2];
        a.glView.getLocationInWindow(at);
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
            a.onTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + w / 2, at[1] + h / 2, 0));
        assertArrayEquals(new long[] { tracks[2], tracks[3] }, MusicUtils.sService.getQueue());
    }
}
