package com.telvovio.menu;

import com.telvovio.lite.R;

/**
 * Gallery activity with the images_gallery layout; it gives the base no image list.
 */
public class ImagesGalleryActivity extends ImagesGalleryActivityBase {

    protected ImagesGalleryActivity() {
        super(null);
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.images_gallery);
    }
    
}
