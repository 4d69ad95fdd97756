/*
 * Rules screen: a full-screen gallery of three rule images, passed in list order to the gallery
 * base class.
 */
package com.telvovio;

import com.telvovio.lite.R;
import com.telvovio.menu.FullScreenImagesGalleryActivity;

import java.util.Arrays;

public class RulesMenuActivity extends FullScreenImagesGalleryActivity{ 
		
	public RulesMenuActivity() {
		super(Arrays.asList(R.drawable.rules1, R.drawable.rules2, R.drawable.rules3));
	}
}
