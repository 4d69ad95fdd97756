/*
 * Creates an ImageView that shows one drawable resource with the layout parameters the caller
 * passes in.
 */
package com.telvovio.core.gui.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.inject.Singleton;

@Singleton
public class ImageViewUtil {

    public ImageView getImageView(final int imageResource, final Context context, final ViewGroup.LayoutParams layoutParams) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageResource);
        imageView.setLayoutParams(layoutParams);
        // FIT_XY stretches each axis on its own, so the image fills its bounds without keeping the
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

}
