/*
 * Serves a list of ready-made image views to an Android adapter view, returning the stored view
 * itself for each position instead of inflating or reusing one. The list is kept as passed, so
 * later changes to it show in the count.
 */
package com.telvovio.core.gui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Hands a gallery the given image views, in list order.
 */
public class ImageGalleryAdapter extends BaseAdapter {

    private final List<ImageView> imageViews;

    public ImageGalleryAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public Object getItem(int position) {
        return imageViews.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, 0 to getCount() - 1.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return imageViews.get(position);
    }
}
