/*
 * Builds a framed picture: this custom View places the photo held in MainActivity.image1 inside
 * one of 31 frame overlays, chosen by the static FrameGrid.frame_position. The constructor does
 * all the bitmap work once. It decodes the overlay drawable for the chosen position, rotates the
 * photo by 90 degrees when MainActivity.orientation is 90, and cuts off the photo's bottom
 * quarter. onDraw reads frame_position again to pick the screen rectangle for the photo, scales
 * the photo into that rectangle, and paints the overlay over the whole display. Both statics must
 * be set before the view is created, and frame_position must not change while the view lives, or
 * the overlay and the photo rectangle would belong to different frames.
 */
package com.ixdalia.hoardingframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

/**
 * Both the photo rectangle and the overlay rectangle come from the same display size, w1 and h1,
 * rather than the view's measured bounds, so they stay aligned with each other; a view smaller
 * than the display clips the right and bottom parts of the drawing.
 */
public class FuniaView extends View {
	Uri uri;
	/**
	 * new_image is the shared MainActivity.image1 object itself, not a copy. select_image is the
	 * orientation-corrected photo, which is the same object when orientation is 0. crop_bitmap is
	 * select_image without its bottom quarter, and it is what all frames but one draw.
	 */
	Bitmap new_image,select_image,crop_bitmap;
	/**
	 * Frame overlay decoded from a drawable in the constructor; onDraw paints it last, stretched
	 * over the full display rectangle.
	 */
	Bitmap background;
	/**
	 * Display width and height in pixels, read once at construction; every rectangle in onDraw is
	 * a fraction of these two values.
	 */
	int w1,h1;

	/**
	 * Does the decoding, rotating and cropping once, so onDraw only scales and paints. Crop
	 * example: a 1200×1600 photo keeps its full width and 1600*6/8 = 1200 rows. The multiplication
	 * happens before the integer division, so a 1001-row photo keeps 6006/8 = 750 rows.
	 */
	public FuniaView(Context context, AttributeSet attrs) {
		super(context, attrs);

		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

		w1 = displaymetrics.widthPixels;

		h1 = displaymetrics.heightPixels;

		// Maps frame_position to an overlay drawable: positions 0 to 16 take frm14 to frm30,
		// positions 17 to 29 take frm1 to frm13, and position 30 takes frm31. Any other value
		// leaves background null.
		if (FrameGrid.frame_position == 0) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm14);
		}

		else if (FrameGrid.frame_position == 1) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm15);
		}

		else if (FrameGrid.frame_position == 2) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm16);
		}

		else if (FrameGrid.frame_position == 3) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm17);
		}

		else if (FrameGrid.frame_position == 4) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm18);
		}

		else if (FrameGrid.frame_position == 5) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm19);
		}

		else if (FrameGrid.frame_position == 6) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm20);
		}

		else if (FrameGrid.frame_position == 7) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm21);
		}

		else if (FrameGrid.frame_position == 8) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm22);
		}

		else if (FrameGrid.frame_position == 9) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm23);
		}

		else if (FrameGrid.frame_position == 10) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm24);
		}

		else if (FrameGrid.frame_position == 11) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm25);
		}

		else if (FrameGrid.frame_position == 12) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm26);
		}

		else if (FrameGrid.frame_position == 13) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm27);
		}

		else if (FrameGrid.frame_position == 14) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm28);
		}

		else if (FrameGrid.frame_position == 15) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm29);
		}
		else if (FrameGrid.frame_position == 16) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm30);
		}
		else if (FrameGrid.frame_position == 17) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm1);
		}
		else if (FrameGrid.frame_position == 18) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm2);
		}
		else if (FrameGrid.frame_position == 19) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm3);
		}
		else if (FrameGrid.frame_position == 20) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm4);
		}
		else if (FrameGrid.frame_position == 21) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm5);
		}
		else if (FrameGrid.frame_position == 22) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm6);
		}
		else if (FrameGrid.frame_position == 23) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm7);
		}
		else if (FrameGrid.frame_position == 24) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm8);
		}
		else if (FrameGrid.frame_position == 25) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm9);
		}
		else if (FrameGrid.frame_position == 26) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm10);
		}
		else if (FrameGrid.frame_position == 27) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm11);
		}
		else if (FrameGrid.frame_position == 28) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm12);
		}
		else if (FrameGrid.frame_position == 29) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm13);
		}
		else if (FrameGrid.frame_position == 30) {
			background = BitmapFactory.decodeResource(getResources(),
					R.drawable.frm31);
		}
		
		// The photo must already be loaded into MainActivity.image1 before this view is created,
		// because it is read here and not at draw time.
		new_image=MainActivity.image1;
		
		// Only orientation values 0 and 90 assign select_image, and the crop below reads it, so
		// MainActivity.orientation must hold one of these two values.
		if (MainActivity.orientation==0){
			select_image=new_image;
		}
		else if (MainActivity.orientation==90){
			// Rotating by 90 degrees swaps the dimensions, so an 800×600 photo becomes 600×800.
			// The true flag asks for filtering while the pixels are resampled.
			Matrix mat = new Matrix();
			mat.postRotate(90);
			select_image = Bitmap.createBitmap(new_image, 0, 0, new_image.getWidth(), new_image.getHeight(), mat, true);
		}	
		
		// keep the top three quarters of the photo
		crop_bitmap=Bitmap.createBitmap(select_image, 0, 0, select_image.getWidth(), select_image.getHeight()*6/8);
	}

	/**
	 * The lint warning about drawing allocations is silenced because every call builds 32 Rect
	 * objects and a fresh Paint for each of its two bitmap draws.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Overlay destination is the whole display, so the frame image is stretched to w1×h1
		// whatever its own pixel size.
		Rect get_back = new Rect();
		get_back.set(0, 0, w1, h1);

		// photo area of each frame, as fractions of the screen size
		Rect get_frame1 = new Rect();
		// Each rectangle is set as left, top, right, bottom, each a fraction of w1 or h1 truncated
		// to int, and get_frameN serves frame_position N-1. On a 720×1280 display this one becomes
		// 233, 498, 535, 840, a box 302 wide and 342 tall.
		get_frame1.set((int) (w1 * 0.3247222222), (int) (h1 * 0.3895833333),
				(int) (w1 * 0.7430555556), (int) (h1 * 0.6562500000));
		Rect get_frame2 = new Rect();
		get_frame2.set((int) (w1 * 0.1319444444), (int) (h1 * 0.1145833333),
				(int) (w1 * 0.8750000000), (int) (h1 * 0.6562500000));
		Rect get_frame3 = new Rect();
		get_frame3.set((int) (w1 * 0.24609375), (int) (h1 * 0.0763888889),
				(int) (w1 * 0.79296875), (int) (h1 * 0.4513888889));
		Rect get_frame4 = new Rect();
		get_frame4.set((int) (w1 * 0.2888888889), (int) (h1 * 0.24375),
				(int) (w1 * 0.4236111111), (int) (h1 * 0.75));
		Rect get_frame5 = new Rect();
		get_frame5.set((int) (w1 * 0.5388888889), (int) (h1 * 0.1875),
				(int) (w1 * 0.7916666667), (int) (h1 * 0.6666666667));
		Rect get_frame6 = new Rect();
		get_frame6.set((int) (w1 * 0.3222222222), (int) (h1 * 0.1958333333),
				(int) (w1 * 0.6527777778), (int) (h1 * 0.5));
		Rect get_frame7 = new Rect();
		get_frame7.set((int) (w1 * 0.0944444444), (int) (h1 * 0.079166667),
				(int) (w1 * 0.9097222222), (int) (h1 * 0.5104166667));
		Rect get_frame8 = new Rect();
		get_frame8.set((int) (w1 * 0.4819444444), (int) (h1 * 0.1708333333),
				(int) (w1 * 0.955555556), (int) (h1 * 0.5270833333));
		Rect get_frame9 = new Rect();
		get_frame9.set((int) (w1 * 0.171875), (int) (h1 * 0.0388888889),
				(int) (w1 * 0.51171875), (int) (h1 * 0.40277777778));
		Rect get_frame10 = new Rect();
		get_frame10.set((int) (w1 * 0.3125), (int) (h1 * 0.0208333333),
				(int) (w1 * 0.8164025), (int) (h1 * 0.4236111111));

		Rect get_frame11 = new Rect();
		get_frame11.set((int) (w1 * 0.34765625), (int) (h1 * 0.0208333333),
				(int) (w1 * 0.64609375), (int) (h1 * 0.375));
		Rect get_frame12 = new Rect();
		get_frame12.set((int) (w1 * 0.25390625), (int) (h1 * 0.4027777778),
				(int) (w1 * 0.71875), (int) (h1 * 0.7513888889));
		Rect get_frame13 = new Rect();
		get_frame13.set((int) (w1 * 0.1055556), (int) (h1 * 0.0041666667),
				(int) (w1 * 0.2875), (int) (h1 * 0.6416667));
		Rect get_frame14 = new Rect();
		get_frame14.set((int) (w1 * 0.6083333), (int) (h1 * 0.191304300),
				(int) (w1 * 0.875), (int) (h1 * 0.7083333));
		Rect get_frame15 = new Rect();
		get_frame15.set((int) (w1 * 0.0527777778), (int) (h1 * 0.1541666667),
				(int) (w1 * 0.7083333333), (int) (h1 * 0.7187500000));
		Rect get_frame16 = new Rect();
		get_frame16.set((int) (w1 * 0.3263888889), (int) (h1 * 0.2187500000),
				(int) (w1 * 0.8680555556), (int) (h1 * 0.6625));
		Rect get_frame17 = new Rect();
		get_frame17.set((int) (w1 * 0.3007812), (int) (h1 * 0.2638889),
				(int) (w1 * 0.6757812), (int) (h1 * 0.6555556));
		
		
		Rect get_frame18 = new Rect();
		get_frame18.set((int) (w1 * 0.2833333333), (int) (h1 * 0.13125),
				(int) (w1 * 0.8263888889), (int) (h1 * 0.5625));

		Rect get_frame19 = new Rect();
		get_frame19.set((int) (w1 * 0.09861111), (int) (h1 * 0.1416667),
				(int) (w1 * 0.7638889), (int) (h1 * 0.7166667));
		
		Rect get_frame20 = new Rect();
		get_frame20.set((int) (w1 * 0.2430555556), (int) (h1 * 0.25),
				(int) (w1 * 0.6972222222), (int) (h1 * 0.7291666667));
		
		Rect get_frame21 = new Rect();
		get_frame21.set((int) (w1 * 0.44921875), (int) (h1 * 0.3958333333),
				(int) (w1 * 0.640625), (int) (h1 * 0.791666667));
		
		Rect get_frame22 = new Rect();
		get_frame22.set((int) (w1 * 0.33593750), (int) (h1 * 0.2291666667),
				(int) (w1 * 0.65234375), (int) (h1 * 0.6458333333));
		Rect get_frame23 = new Rect();
		get_frame23.set((int) (w1 * 0.65078125), (int) (h1 * 0.2638888889),
				(int) (w1 * 0.91796875), (int) (h1 * 0.5763888889));
		
		Rect get_frame24 = new Rect();
		get_frame24.set((int) (w1 * 0.2180556), (int) (h1 * 0.1979167),
				(int) (w1 * 0.6527778), (int) (h1 * 0.7125));
		
		Rect get_frame25 = new Rect();
		get_frame25.set((int) (w1 * 0.09375), (int) (h1 * 0.0875),
				(int) (w1 * 0.4140625), (int) (h1 * 0.8263888889));
		Rect get_frame26 = new Rect();
		get_frame26.set((int) (w1 * 0.1132812), (int) (h1 * 0.1430555556),
				(int) (w1 * 0.6640625), (int) (h1 * 0.7319444444));
		
		Rect get_frame27 = new Rect();
		get_frame27.set((int) (w1 * 0.4097222), (int) (h1 * 0.09791667),
				(int) (w1 * 0.8986111), (int) (h1 * 0.4708333));
		
		Rect get_frame28 = new Rect();
		get_frame28.set((int) (w1 * 0.271875), (int) (h1 * 0.3680555556),
				(int) (w1 * 0.4296875), (int) (h1 * 0.7055555556));
		
		Rect get_frame29 = new Rect();
		get_frame29.set((int) (w1 * 0.1597222), (int) (h1 * 0.175),
				(int) (w1 * 0.7569444), (int) (h1 * 0.7291667));
		
		Rect get_frame30 = new Rect();
		get_frame30.set((int) (w1 * 0.3305556), (int) (h1 * 0.1104167),
				(int) (w1 * 0.8333333), (int) (h1 * 0.5520833));
		
		Rect get_frame31 = new Rect();
		get_frame31.set((int) (w1 * 0.3541666667), (int) (h1 * 0.1000000),
				(int) (w1 * 0.6430555556), (int) (h1 * 0.7708333333));
		
		// Only the rectangle for the current frame is used. Position 1 alone draws the uncropped
		// select_image, and every other position from 0 to 30 draws crop_bitmap. A null source
		// rectangle scales the whole bitmap into the destination and stretches it when the aspect
		// ratios differ; for example, a 600×450 crop drawn into frame 1's 302×342 box is squeezed
		// sideways and stretched vertically. The photo is drawn first so that the overlay painted
		// after it covers the photo's edges; reversing the order would hide the frame under the
		// photo.
		if (FrameGrid.frame_position == 0) 			
			canvas.drawBitmap(crop_bitmap, null, get_frame1, new Paint());		
		 
		else if (FrameGrid.frame_position == 1) 
			canvas.drawBitmap(select_image, null, get_frame2, new Paint());
				
		else if (FrameGrid.frame_position == 2)
			canvas.drawBitmap(crop_bitmap, null, get_frame3, new Paint());
		
		else if (FrameGrid.frame_position == 3) 
			canvas.drawBitmap(crop_bitmap, null, get_frame4, new Paint());
		
		else if (FrameGrid.frame_position == 4) 
			canvas.drawBitmap(crop_bitmap, null, get_frame5, new Paint());
		
		else if (FrameGrid.frame_position == 5) 
			canvas.drawBitmap(crop_bitmap, null, get_frame6, new Paint());
		
		else if (FrameGrid.frame_position == 6) 
			canvas.drawBitmap(crop_bitmap, null, get_frame7, new Paint());
		
		else if (FrameGrid.frame_position == 7) 
			canvas.drawBitmap(crop_bitmap, null, get_frame8, new Paint());
		
		else if (FrameGrid.frame_position == 8) 
			canvas.drawBitmap(crop_bitmap, null, get_frame9, new Paint());
		
		else if (FrameGrid.frame_position == 9) 
			canvas.drawBitmap(crop_bitmap, null, get_frame10, new Paint());
		else if (FrameGrid.frame_position == 10) 
			canvas.drawBitmap(crop_bitmap, null, get_frame11, new Paint());
		else if (FrameGrid.frame_position == 11) 
			canvas.drawBitmap(crop_bitmap, null, get_frame12, new Paint());
		else if (FrameGrid.frame_position == 12) 
			canvas.drawBitmap(crop_bitmap, null, get_frame13, new Paint());
		else if (FrameGrid.frame_position == 13) 
			canvas.drawBitmap(crop_bitmap, null, get_frame14, new Paint());
		else if (FrameGrid.frame_position == 14) 
			canvas.drawBitmap(crop_bitmap, null, get_frame15, new Paint());
		else if (FrameGrid.frame_position == 15) 
			canvas.drawBitmap(crop_bitmap, null, get_frame16, new Paint());
		else if (FrameGrid.frame_position == 16) 
			canvas.drawBitmap(crop_bitmap, null, get_frame17, new Paint());
		else if (FrameGrid.frame_position == 17) 
			canvas.drawBitmap(crop_bitmap, null, get_frame18, new Paint());
		
		else if (FrameGrid.frame_position == 18) 
			canvas.drawBitmap(crop_bitmap, null, get_frame19, new Paint());
		
		else if (FrameGrid.frame_position == 19) 
			canvas.drawBitmap(crop_bitmap, null, get_frame20, new Paint());
		
		else if (FrameGrid.frame_position == 20) 
			canvas.drawBitmap(crop_bitmap, null, get_frame21, new Paint());
		else if (FrameGrid.frame_position == 21) 
			canvas.drawBitmap(crop_bitmap, null, get_frame22, new Paint());
		else if (FrameGrid.frame_position == 22) 
			canvas.drawBitmap(crop_bitmap, null, get_frame23, new Paint());
		else if (FrameGrid.frame_position == 23) 
			canvas.drawBitmap(crop_bitmap, null, get_frame24, new Paint());
		else if (FrameGrid.frame_position == 24) 
			canvas.drawBitmap(crop_bitmap, null, get_frame25, new Paint());
		else if (FrameGrid.frame_position == 25) 
			canvas.drawBitmap(crop_bitmap, null, get_frame26, new Paint());
		else if (FrameGrid.frame_position == 26) 
			canvas.drawBitmap(crop_bitmap, null, get_frame27, new Paint());
		else if (FrameGrid.frame_position == 27) 
			canvas.drawBitmap(crop_bitmap, null, get_frame28, new Paint());
		else if (FrameGrid.frame_position == 28) 
			canvas.drawBitmap(crop_bitmap, null, get_frame29, new Paint());
		else if (FrameGrid.frame_position == 29) 
			canvas.drawBitmap(crop_bitmap, null, get_frame30, new Paint());
		else if (FrameGrid.frame_position == 30) 
			canvas.drawBitmap(crop_bitmap, null, get_frame31, new Paint());
				
		// frame overlay drawn on top of the photo
		canvas.drawBitmap(background, null, get_back, new Paint());

	}

	/**
	 * Defers entirely to View, so the picture adds no touch interaction of its own.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);

	}

}
