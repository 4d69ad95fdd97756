/*
 * Forwards the sliding drawer's close event to the step that last opened the drawer, through that
 * step's onDrawerClosed hook.
 */
package com.telvovio.tutorial.step;

import android.widget.SlidingDrawer;

final class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final TutorialStepBase owner;

    DrawerCloseListener(TutorialStepBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onDrawerClosed() {
        owner.onDrawerClosed();
    }
}
