package com.telvovio.menu;

import com.telvovio.lite.R;

import java.util.Collections;

/**
 * Gallery activity with the images_gallery layout; it gives the base an empty image list.
 */
public class ImagesGalleryActivity extends ImagesGalleryActivityBase {

    protected ImagesGalleryActivity() {
        super(Collections.<Integer> emptyList());
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.images_gallery);
    }
    
}
