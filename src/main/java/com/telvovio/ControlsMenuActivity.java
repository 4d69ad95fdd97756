/*
 * Full-screen image gallery preset with the two controls drawables, which are handed to the
 * gallery base class.
 */
package com.telvovio;

import com.telvovio.lite.R;
import com.telvovio.menu.FullScreenImagesGalleryActivity;

import java.util.Arrays;

public class ControlsMenuActivity extends FullScreenImagesGalleryActivity
{

	public ControlsMenuActivity()
	{
		super(Arrays.asList(R.drawable.controls1, R.drawable.controls2));
	}
}
