/*
 * Gallery screen that passes an empty Integer list to FullScreenImagesGalleryActivity.
 */
package com.telvovio;

import com.telvovio.menu.FullScreenImagesGalleryActivity;

import java.util.Collections;

public class TutorialMenuActivity extends FullScreenImagesGalleryActivity {

	public TutorialMenuActivity() {
		super(Collections.<Integer> emptyList());
	}
 
}
