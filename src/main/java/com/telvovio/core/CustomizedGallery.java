package com.telvovio.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * This class extends default Gallery, to react to a fling as if it were a key press
 */
public class CustomizedGallery extends Gallery {

    public CustomizedGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // One fling becomes one D-pad press, so the gallery moves one item however fast the swipe.
        final int keyCode;
        // Swiping right maps to DPAD_LEFT; equal x falls through to DPAD_RIGHT.
        if (e2.getX() > e1.getX()) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        onKeyDown(keyCode, null);
        // Returning true without calling super means the default velocity scroll never runs.
        return true;
    }
}
