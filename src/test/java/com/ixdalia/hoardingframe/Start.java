/*
 * A single test run through the README command, with the photo path and the frame number given as
 * system properties. It reuses HoardingFrameTest.share, then builds FrameGrid from the intent that
 * MainActivity started.
 */
package com.ixdalia.hoardingframe;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

/**
 * The phone's part, for README's run command: shares -Dphoto to MainActivity on a 720x1280
 * screen, saves FrameGrid's screen as target/frames.png, taps -Dframe and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	@Test
	public void start() throws IOException {
		Intent next = HoardingFrameTest.share(new File(System.getProperty("photo")));
		// A null intent means the file could not be opened or decoded.
		if (next == null)
			fail("MainActivity started no FrameGrid: " + System.getProperty("photo") + " is not a photo it can open");
		FrameGrid grid = Robolectric.buildActivity(FrameGrid.class, next).setup().get();
		save(grid, "target/frames.png");
		// A missing or non-numeric frame property makes parseInt throw before anything is tapped.
		int frame = Integer.parseInt(System.getProperty("frame"));
		((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, frame, frame);
		save(grid, "target/screen.png");
	}

	/** Draws the activity's window as the phone shows it. */
	static void save(Activity activity, String path) throws IOException {
		// Running the queued main-thread work first lets the window finish laying out after
		// setContentView.
		ShadowLooper.idleMainLooper();
		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The path is relative to the working directory, so the target directory must already
		// exist there.
		try (FileOutputStream out = new FileOutputStream(path)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
