/*
 * Robolectric tests that run the app end to end and check both the static state it leaves and the
 * pixels that FuniaView draws. The helpers build on one another: photo writes a small two-colour
 * JPEG with a chosen EXIF orientation, share hands it to MainActivity and returns the intent it
 * started, and tap builds FrameGrid from that intent, clicks a position and renders FuniaView into
 * a 720x1280 bitmap. The tests read MainActivity.image1, MainActivity.orientation and
 * FrameGrid.frame_position directly. So share must run before FrameGrid is built.
 */
package com.ixdalia.hoardingframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

/** Runs the app as a phone would: a photo shared to MainActivity, on to FrameGrid, a frame tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HoardingFrameTest {

	/**
	 * A 32x64 JPEG in two colours: its top three quarters and its bottom quarter, or with halves
	 * its left and right halves. The edges fall on JPEG blocks, so the colours stay clean.
	 */
	static File photo(int first, int second, boolean halves, int exif_orientation) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(32, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(second);
		Canvas canvas = new Canvas(bitmap);
		// The clip keeps drawColor to the first region, and eraseColor has already filled the rest
		// with second. Without halves, rows 0 to 47 get first and rows 48 to 63 keep second.
		canvas.clipRect(0, 0, halves ? 16 : 32, halves ? 64 : 48);
		canvas.drawColor(first);
		File file = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Quality 100 keeps the decoded colours well inside the tolerance that near allows.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		// The orientation tag is added after compressing, and saveAttributes rewrites the JPEG in
		// place at that path.
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exif_orientation));
		exif.saveAttributes();
		return file;
	}

	/** Shares the file to MainActivity and returns the intent that it starts, or null. */
	static Intent share(File file) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		// MainActivity finishes itself during setup, but the shadow still records any activity it
		// started. It returns null when showFrames started nothing, which is what the bad-photo
		// test relies on.
		return shadowOf(Robolectric.buildActivity(MainActivity.class, send).setup().get()).getNextStartedActivity();
	}

	/** The screen that FuniaView draws after the photo is shared and the grid's position tapped. */
	static Bitmap tap(File file, int position) {
		// Building FrameGrid from the intent that MainActivity started matches the phone's path,
		// and share has already set image1 and orientation.
		FrameGrid grid = Robolectric.buildActivity(FrameGrid.class, share(file)).setup().get();
		((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, position, position);
		// 720x1280 is the 360x640dp screen at xhdpi, which is twice the dp size.
		Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		grid.findViewById(R.id.funiaview).draw(new Canvas(screen));
		return screen;
	}

	/** Whether a pixel of the decoded JPEG is close to one of the pure colours used here. */
	static boolean near(int pixel, int colour) {
		// The 40-per-channel tolerance absorbs JPEG rounding. The alpha check rejects the
		// transparent value 0 that untouched screen pixels keep.
		return Color.alpha(pixel) == 255 && Math.abs(Color.red(pixel) - Color.red(colour)) < 40
				&& Math.abs(Color.green(pixel) - Color.green(colour)) < 40
				&& Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40;
	}

	static void assertStarts(Class<?> activity, Intent started) {
		assertEquals(activity.getName(), started.getComponent().getClassName());
	}

	@Test
	public void sharedPhotoIsDecodedAndFramesShown() throws IOException {
		assertStarts(FrameGrid.class, share(photo(Color.RED, Color.BLUE, false, ExifInterface.ORIENTATION_NORMAL)));
		assertEquals(32, MainActivity.image1.getWidth());
		assertEquals(64, MainActivity.image1.getHeight());
		// Rows 8 and 56 sit well inside the red top region (0 to 47) and the blue bottom quarter
		// (48 to 63).
		assertTrue(near(MainActivity.image1.getPixel(16, 8), Color.RED));
		assertTrue(near(MainActivity.image1.getPixel(16, 56), Color.BLUE));
		assertEquals(0, MainActivity.orientation);
	}

	@Test
	public void exifRotate90SetsOrientation() throws IOException {
		share(photo(Color.RED, Color.BLUE, false, ExifInterface.ORIENTATION_ROTATE_90));
		assertEquals(90, MainActivity.orientation);
	}

	@Test
	public void launcherAsksForPhotoAndUsesThePickedOne() throws IOException {
		// Without EXTRA_STREAM, MainActivity asks for a photo instead.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// receiveResult delivers the picked photo to onActivityResult as if the picker had
		// returned.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo(Color.GREEN, Color.GREEN, false, ExifInterface.ORIENTATION_NORMAL))));
		assertStarts(FrameGrid.class, shadowOf(main).getNextStartedActivity());
		assertTrue(near(MainActivity.image1.getPixel(0, 0), Color.GREEN));
		assertTrue(main.isFinishing());
	}

	@Test
	public void cancelledPickOrBadPhotoStartsNothing() throws IOException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A cancelled pick reaches finish without calling showFrames.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertTrue(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());

		File text = File.createTempFile("note", ".txt");
		Files.writeString(text.toPath(), "not a photo");
		// The text file decodes to a null bitmap, and the missing file makes openInputStream
		// throw; neither case starts FrameGrid.
		assertNull(share(text));
		assertNull(share(new File(text.getParent(), "missing.jpg")));
	}

	@Test
	public void photoFillsFirstWindowAndNothingElse() throws IOException {
		// An all-red photo makes every pixel of the window red, so the checks only test where the
		// window's edges are.
		Bitmap screen = tap(photo(Color.RED, Color.RED, false, ExifInterface.ORIENTATION_NORMAL), 0);
		// window 233, 498, 535, 840 on 720x1280
		assertTrue(near(screen.getPixel(233, 498), Color.RED));
		assertTrue(near(screen.getPixel(534, 839), Color.RED));
		// Each check is one pixel outside an edge; the right and bottom bounds are exclusive, so
		// 534 and 839 are the last pixels inside.
		assertEquals(0, screen.getPixel(232, 600));
		assertEquals(0, screen.getPixel(535, 600));
		assertEquals(0, screen.getPixel(400, 497));
		assertEquals(0, screen.getPixel(400, 840));
	}

	@Test
	public void gridShowsTheFrameThatFuniaViewDraws() throws IOException {
		FrameGrid grid = Robolectric.buildActivity(FrameGrid.class,
				share(photo(Color.RED, Color.RED, false, ExifInterface.ORIENTATION_NORMAL))).setup().get();
		GridView gridview = grid.findViewById(R.id.gridview);
		assertEquals(31, gridview.getCount());
		// This ties the order of the frames array to the frame that FuniaView loads for each
		// position. The thumbnail's top-left pixel must equal both FuniaView's background and the
		// screen.
		for (int position = 0; position < 31; position++) {
			ImageView item = (ImageView) gridview.getAdapter().getView(position, null, gridview);
			int shown = ((BitmapDrawable) item.getDrawable()).getBitmap().getPixel(0, 0);
			gridview.performItemClick(null, position, position);
			assertEquals(position, FrameGrid.frame_position);
			FuniaView funia = grid.findViewById(R.id.funiaview);
			assertEquals(shown, funia.background.getPixel(0, 0));
			Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
			funia.draw(new Canvas(screen));
			// Point (2, 640) lies at the screen's left edge, outside every photo window.
			assertEquals(shown, screen.getPixel(2, 640));
		}
	}

	@Test
	public void onlyPosition1DrawsTheWholePhoto() throws IOException {
		File photo = photo(Color.RED, Color.BLUE, false, ExifInterface.ORIENTATION_NORMAL);
		// window 2 ends at 630, 840, window 3 at 570, 577: its last rows are the photo's 48th
		assertTrue(near(tap(photo, 1).getPixel(360, 835), Color.BLUE));
		// Row 550 is near the bottom of window 3 and still red, so that window shows none of the
		// blue bottom quarter.
		assertTrue(near(tap(photo, 2).getPixel(360, 550), Color.RED));
	}

	@Test
	public void rotatedPhotoComesOutRotated() throws IOException {
		// left half red and right half green, turned a quarter clockwise: red above green
		Bitmap screen = tap(photo(Color.RED, Color.GREEN, true, ExifInterface.ORIENTATION_ROTATE_90), 0);
		// Both points are at mid-width in the first window, one near its top and one near its
		// bottom.
		assertTrue(near(screen.getPixel(384, 505), Color.RED));
		assertTrue(near(screen.getPixel(384, 835), Color.GREEN));
	}
}
