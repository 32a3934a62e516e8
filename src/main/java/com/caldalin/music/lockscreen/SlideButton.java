/*
 * Draws a draggable thumb over a text label. While idle, a highlight sweeps across the label;
 * while dragging, the label fades as the thumb advances. Bitmaps and text layout are built on the
 * first draw after measuring, and reset() makes the next draw rebuild them. Touches move the thumb
 * between slideMinX and the right edge. A release near the right edge fires onSlideUnlocked; a
 * release partway starts an eased return that onDraw drives by invalidating itself each frame. A
 * listener must be set before any drag, because every drag notifies it.
 */
package com.caldalin.music.lockscreen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * A button that should be dragged from one end to the other in order to
 * activate/change its state.
 */
public class SlideButton extends ImageView {
	private Bitmap thumbBitmap;
	private Bitmap textBitmap;
	private Bitmap highlightBitmap;
	private String text;
	/** Minimum X coordinate for the thumb to hit. */
	private static int slideMinX = 20;
    /**
     * Thumb position at the last move-triggered redraw.
     */
    private int lastThumbX = 0;
	/** Thumb's X position. */
	private int thumbX;
	/**
	 * Highlight sweep offset across the text, advanced each idle frame and wrapped back to 0.
	 */
	private int sweepOffset;
	/**
	 * Finger offset from the thumb's left edge at touch-down, so the thumb does not jump under the
	 * finger.
	 */
	private int downX = 0;
	/**
	 * Thumb position at release, the point the return animation eases back from.
	 */
	private int releaseStartX = 0;
	private float animProgress = 0;
	
	private Context mContext;
	
	private Handler mHandler = new Handler();
	private Interpolator mInterpolator = new DecelerateInterpolator(0.8f);

	private SlideListener listener = null;
	
	/** See {@link #setSlideActive(boolean)} */
	private boolean autoHide;
	
	/** If the thumb is being released. */
	private boolean animating;

	/** Whether the user is dragging the thumb. */
	private boolean dragging;

	/* Different states for the thumb image. */
	int thumbResId = R.drawable.ic_lockscreen_handle_left_normal;
	int thumbPressedResId = R.drawable.ic_lockscreen_handle_left_pressed;
	int textResId = R.string.account_sync_title;
	
	/**
	 * Constructor used when instantiating views.
	 */
	public SlideButton(Context context) {
		this(context, null /* attrs */);
	}

	/**
	 * Constructor used by XML layout files.
	 */
	public SlideButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0 /* defStyle */);
	}

	public SlideButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		autoHide = false;
		animating = false;
		dragging = false;
	}



    private Paint textPaint;
    private Paint gradientPaint;
    private Shader gradientShader;
    private Canvas textCanvas;
    private Canvas highlightCanvas;
    /**
     * Text layout computed in init: the left x, top y and baseline, plus an estimated length in
     * text-size units.
     */
    int textX;
    int textY;
    int textBaseline;
    int textLength;
    int textSize;

	/**
	 * Frees the three bitmaps and nulls them so init can rebuild them; any that are already null
	 * are skipped.
	 */
	private void recycleBitmaps() {
		if (thumbBitmap != null) {
			thumbBitmap.recycle();
			thumbBitmap = null;
		}
		
		if (textBitmap != null) {
			textBitmap.recycle();
			textBitmap = null;
		}
		
		if (highlightBitmap != null) {
			highlightBitmap.recycle();
			highlightBitmap = null;
		}
	}

	/**
	 * Cleared by reset() so the next onDraw runs init again.
	 */
	private boolean initialized = false;
	/**
	 * Bind the slider to resources.
	 */	
	private void init() {
		initialized = true;
		// Clear previously created bitmaps.
		recycleBitmaps();
		
		Resources res = mContext.getResources();
		
		// Bind to bitmaps.
		thumbBitmap = BitmapFactory.decodeResource(res, thumbResId);
		
		// slideMinX is static, so this value replaces it for every SlideButton instance.
		slideMinX = getResources().getDimensionPixelOffset(R.dimen.slide_min_x);
		// Thumb initial position (left).
		thumbX = slideMinX;
		sweepOffset = 0;
		text = mContext.getString(textResId);
		textSize = (int) res.getDimension(R.dimen.text_size);
		
		// For CN and TW each character counts as one text-size width; elsewhere two characters
		// count as one.
		if ("CN".equals(mContext.getResources().getConfiguration().locale.getCountry()) || "TW".equals(mContext.getResources().getConfiguration().locale.getCountry()))
			textLength = text.length();
		else 
		    textLength = text.length()/2;
		// Centres the estimated text width in the space right of the thumb. For example, width
		// 480, slideMinX 20, thumb 100, textSize 20 and textLength 10 give 120 + (480 - 20 - 100 -
		// 200) / 2 = 200.
		textX = slideMinX + thumbBitmap.getWidth() + (this.getMeasuredWidth() - slideMinX - thumbBitmap.getWidth() - textSize *textLength)/2;
		textPaint = new Paint();
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		// Centres the text vertically. For example, a height of 80 with text bounds 20 high gives
		// a baseline at 50 and textY at 30.
		textBaseline = (getMeasuredHeight() + bounds.height())/2;
		textY  = textBaseline - bounds.height();
		gradientPaint = new Paint();
		gradientPaint.setARGB(0xff, 0xff, 0xff, 0xff);
		
		// Text goes into an offscreen bitmap so the highlight can later be clipped to the glyph
		// pixels alone.
		textBitmap = Bitmap.createBitmap(this.getMeasuredWidth(), this.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		highlightBitmap = Bitmap.createBitmap(this.getMeasuredWidth(), bounds.height()*2, Bitmap.Config.ARGB_8888);
		textCanvas = new Canvas(textBitmap);
		highlightCanvas = new Canvas(highlightBitmap);
        // The highlight strip is twice the text height, filled with a radial gradient from white
        // to grey, centred at (gradientCenterX, 30) with radius 50.
        gradientShader = new RadialGradient(gradientCenterX, 30, 50, 0xffffffff, 0xff4d4d4d, Shader.TileMode.CLAMP);
		gradientPaint.setShader(gradientShader);
		highlightCanvas.drawRect(0, 0, this.getMeasuredWidth(), bounds.height()*2, gradientPaint);
		
		
	}
	
	public void setOnSlideListener(SlideListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Puts the thumb back at the start. Activating also triggers a redraw, which starts onDraw's
	 * auto-hide redraw loop.
	 */
	public void setSlideActive(boolean isActive) {
		thumbX = slideMinX;
		autoHide = isActive;
		if (autoHide)
			invalidate();

	}

	private static int gradientCenterX = 320;
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Setup waits for the first draw because it needs the measured width and height.
		if (!initialized) {
			init();
		}
		
		// The label is drawn only while the thumb is less than one thumb width past the start.
		if (thumbX < slideMinX + thumbBitmap.getWidth()) {
			if (!dragging) {
				textBitmap.eraseColor(0);
				textPaint.setXfermode(null);
			    textPaint.setARGB(0xff, 0x4d, 0x4d, 0x4d);
				textCanvas.drawText(text, textX, textBaseline, textPaint);
				textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				// SRC_IN keeps the highlight only where text pixels exist. At sweepOffset 0 the
				// gradient centre sits 10 px left of textX.
				textCanvas.drawBitmap(highlightBitmap, 0 - gradientCenterX - 10 + sweepOffset + textX, textY, textPaint);
				// For example, textLength 10 advances the sweep by 10*5/7 = 7 px per frame, and
				// with textSize 20 it wraps after passing 260.
				sweepOffset += textLength*5/7;
				if (sweepOffset > textLength*textSize+60) sweepOffset = 0;
				canvas.drawBitmap(textBitmap, 0, 0, null);
			} else {
				textBitmap.eraseColor(0);
				textPaint.setXfermode(null);
				// The text fades linearly over one thumb width. For example, a 100 px thumb that
				// is 25 px past the start gives floor(0.75*255) = 191.
				int alpha = (int)Math.floor((1.0f-(float)(thumbX - slideMinX)*1.0f/thumbBitmap.getWidth()) * 255);
			    textPaint.setARGB(alpha, 0x4d, 0x4d, 0x4d);
				textCanvas.drawText(text, textX, textBaseline, textPaint);
				canvas.drawBitmap(textBitmap, 0, 0, null);
			}
		}
		if (animating) {
			// Steps of 0.15 pass 1 on the seventh frame, which ends the animation.
			animProgress += .15f;
			// Eases the thumb from releaseStartX back to slideMinX. For example, with 220 and 20
			// and an interpolation of 0.5, thumbX is 20 + 200*0.5 = 120.
			thumbX = slideMinX + (int) ((releaseStartX-slideMinX) * ( 1.0f - mInterpolator.getInterpolation(animProgress)));
			if (animProgress > 1) {
				animating = false;
				releaseStartX = slideMinX;
			}

			
		}
		
		if (thumbBitmap != null) {	
			canvas.drawBitmap(thumbBitmap, thumbX, 0, null);
		}
		
		// While auto-hiding or animating, the view redraws every frame until the thumb rests at
		// the start and the sweep has wrapped. It then schedules a single redraw two seconds
		// later. Removing pending callbacks first keeps those delayed redraws from piling up.
		if (autoHide || animating) {
			if ((!animating) && sweepOffset == 0 && thumbX == slideMinX) {
				mHandler.removeCallbacks(invalidateTask);
				// Invalidate after auto-hide timeout.
				mHandler.postDelayed(invalidateTask, 2000);
			} else {
				invalidate();
			}	
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (thumbBitmap == null) 
			return false;

		boolean handled = true;
		// Any touch turns on autoHide, so the redraw loop keeps running after the gesture.
		autoHide = true;
		int x = (int) event.getX();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only a touch-down from x 0 up to the thumb's right edge starts a drag. The
				// listener is called without a null check.
				if (x < 0 || x > thumbX + thumbBitmap.getWidth()) {				
				} else {
					dragging = true;
					downX = x - thumbX;
					animating = false;
					listener.onSlideChanged();
				}
				break;
				
			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					thumbX = x - downX;
					if (thumbX < slideMinX)
						thumbX = slideMinX;
					if (thumbX + thumbBitmap.getWidth() >= getWidth())
						thumbX = getWidth() - thumbBitmap.getWidth();
					listener.onSlideChanged();
				} 
				// Redraws only when the thumb has moved more than 10 px since the last redraw.
				// Smaller moves leave the old drawing on screen.
				int moved = thumbX - lastThumbX;
				if ((moved > 10) || (moved < -10)) {
					lastThumbX = thumbX;
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (dragging) {
					dragging = false;
					// A release strictly between slideMinX and slideMinX short of the right end
					// eases back. A release at or past that end unlocks. A release exactly at
					// slideMinX does nothing.
					if (thumbX < getWidth() - thumbBitmap.getWidth() - slideMinX && thumbX > slideMinX) {
						// Return to default if swipe isn't strong enough.
						animating = true;
						animProgress = 0;
						sweepOffset = 0;

						// The start comes from the raw finger position minus the touch offset, not
						// from the clamped thumbX.
						releaseStartX = x - downX;
						
					} else if(thumbX >= getWidth() - thumbBitmap.getWidth() - slideMinX) {
						listener.onSlideUnlocked();
						listener.onSlideChanged();
						animating = false;
					}
				}
				break;
			default:
				break;
		}		
		return handled;
	}
	
	private Runnable invalidateTask = new InvalidateRunnable(this);
	
	public void reset() {
		initialized = false;
	}
}
