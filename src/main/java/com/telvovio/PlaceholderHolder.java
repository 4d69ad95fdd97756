/*
 * An empty final class with only a public no-argument constructor.
 */
package com.telvovio;

public final class PlaceholderHolder
{
    public PlaceholderHolder()
    {
    }
}
