package com.telvovio;

public final class AttrIds
{
    /**
     * Any code reading these attribute ids by index depends on the order of the entries.
     */
    public static final int borderAttrs[] = {
        0x7f010000, 0x7f010001
    };
    public static final int themeAttrs[] = {
        0x7f010002
    };

    public AttrIds()
    {
    }
}
