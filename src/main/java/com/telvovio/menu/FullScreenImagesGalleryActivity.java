/*
 * Gallery activity that hands its image list to the base and supplies the
 * full_screen_images_gallery layout, which must contain the gallery.
 */
package com.telvovio.menu;

import com.telvovio.lite.R;

import java.util.List;

public class FullScreenImagesGalleryActivity extends ImagesGalleryActivityBase {

    protected FullScreenImagesGalleryActivity(List<Integer> images) {
        super(images);
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.full_screen_images_gallery);
    }
}
