/*
 * Receives notice when UndoManager's undo or redo stack becomes empty or non-empty.
 */
package com.telvovio.core.controller;

/**
 * Undo listener interface
 */
public interface UndoListener {

	void onUndoAvailabilityChanged(boolean empty);

	void onRedoAvailabilityChanged(boolean empty);
}
