/*
 * Drawable that draws a held bitmap unscaled at the top-left corner of the canvas and exposes it
 * through a getter. It reports itself as opaque and ignores alpha and color filter requests, so
 * neither changes how it draws.
 */
package com.caldalin.music;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class BitmapHolderDrawable extends Drawable {

	private Bitmap mBitmap;

	public BitmapHolderDrawable(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(mBitmap, 0, 0, null);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

}
