package com.ixdalia.hoardingframe;

import java.io.IOException;
import java.io.InputStream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

/**
 * Start of the app. Takes the photo that was shared to it, or asks for one, sets image1 and
 * orientation for FuniaView, then hands on to FrameGrid. It has no screen of its own.
 */
public class MainActivity extends Activity {
	static final int PICK_IMAGE = 1;
	static Bitmap image1;
	// rotation of image1 in degrees: 90 when its EXIF orientation says so, else 0
	static int orientation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Uri uri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
		if (uri != null) {
			showFrames(uri);
		}
		else {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_IMAGE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null)
			showFrames(data.getData());
		else
			finish();
	}

	// A photo that can't be opened or decoded ends the activity without starting FrameGrid.
	void showFrames(Uri uri) {
		try (InputStream photo = getContentResolver().openInputStream(uri)) {
			Bitmap bitmap = BitmapFactory.decodeStream(photo);
			if (bitmap != null) {
				try (InputStream exif_stream = getContentResolver().openInputStream(uri)) {
					ExifInterface exif = new ExifInterface(exif_stream);
					orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL) == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : 0;
				}
				image1 = bitmap;
				startActivity(new Intent(this, FrameGrid.class));
			}
		} catch (IOException | SecurityException e) {
		}
		finish();
	}
}
