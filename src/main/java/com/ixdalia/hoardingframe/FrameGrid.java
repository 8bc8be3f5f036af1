package com.ixdalia.hoardingframe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Shows the 31 frames. A tap sets frame_position and shows the photo in that frame through
 * FuniaView (layout result).
 */
public class FrameGrid extends Activity {
	static int frame_position;

	// the order FuniaView expects: positions 0 to 16 are frm14 to frm30, 17 to 29 are frm1 to frm13, 30 is frm31
	static final int[] frames = { R.drawable.frm14, R.drawable.frm15, R.drawable.frm16,
			R.drawable.frm17, R.drawable.frm18, R.drawable.frm19, R.drawable.frm20,
			R.drawable.frm21, R.drawable.frm22, R.drawable.frm23, R.drawable.frm24,
			R.drawable.frm25, R.drawable.frm26, R.drawable.frm27, R.drawable.frm28,
			R.drawable.frm29, R.drawable.frm30, R.drawable.frm1, R.drawable.frm2, R.drawable.frm3,
			R.drawable.frm4, R.drawable.frm5, R.drawable.frm6, R.drawable.frm7, R.drawable.frm8,
			R.drawable.frm9, R.drawable.frm10, R.drawable.frm11, R.drawable.frm12,
			R.drawable.frm13, R.drawable.frm31 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frames);

		GridView gridview = findViewById(R.id.gridview);
		gridview.setAdapter(new BaseAdapter() {
			public int getCount() {
				return frames.length;
			}

			public Object getItem(int position) {
				return frames[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = convertView == null ? new ImageView(FrameGrid.this) : (ImageView) convertView;
				image.setAdjustViewBounds(true);
				image.setImageResource(frames[position]);
				return image;
			}
		});
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// FuniaView reads frame_position when it is built, so set it before the layout
				frame_position = position;
				setContentView(R.layout.result);
			}
		});
	}
}
