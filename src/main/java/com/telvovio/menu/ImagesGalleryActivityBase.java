/*
 * Shows a fixed list of drawable resource ids in a Gallery. The subclass supplies the ids through
 * the constructor and the layout through setLayout, and onCreate turns each id into a fill-parent
 * ImageView for the adapter.
 */
package com.telvovio.menu;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.inject.Inject;
import com.telvovio.core.gui.ImageGalleryAdapter;
import com.telvovio.core.gui.util.ImageViewUtil;
import com.telvovio.lite.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.activity.RoboActivity;

public abstract class ImagesGalleryActivityBase extends RoboActivity {

    private List<Integer> images;
    
    @Inject
    private ImageViewUtil imageViewUtil;
    
    protected ImagesGalleryActivityBase(List<Integer> images) {
        this.images = images;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The subclass layout must be set before findViewById below, and it must contain a Gallery
        // with id gallery.
        setLayout();

        List<ImageView> imageViews = new ArrayList<ImageView>(images.size());
        for (int imageId: images) {
            imageViews.add(imageViewUtil.getImageView(imageId, getBaseContext(), new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT)));
        }

        Gallery gallery = (Gallery) findViewById(R.id.gallery);
        gallery.setAdapter(new ImageGalleryAdapter(imageViews));
    }
    
    abstract protected void setLayout();
}
