/*
 * Holds two static attribute-id arrays. The first has two entries and the second has one.
 */
package com.telvovio;

import com.telvovio.lite.R;

public final class AttrIds
{
    public static final int borderAttrs[] = {
        R.attr.solved, 0x7f010001
    };
    public static final int themeAttrs[] = {
        R.attr.highlighted
    };

    public AttrIds()
    {
    }
}
