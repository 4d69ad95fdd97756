/*
 * A checkbox preference that the user can turn on by clicking but can never turn off again through
 * a click.
 */
package com.telvovio.core.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;

public class SetOnlyCheckBoxPreference extends CheckBoxPreference {
    public SetOnlyCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SetOnlyCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SetOnlyCheckBoxPreference(Context context) {
        super(context);
    }

    @Override
    protected void onClick() {
        // Once the box is checked, clicks are ignored, so through this path the value only moves
        // from unchecked to checked.
        if (!isChecked())
            super.onClick();
    }
}
