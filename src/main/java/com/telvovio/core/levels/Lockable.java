package com.telvovio.core.levels;

/**
 * Implemented by classes that can be locked and unlocked.
 */
public interface Lockable {
    void setLocked(boolean locked);

    boolean isLocked();
}
