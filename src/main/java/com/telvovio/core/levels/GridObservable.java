package com.telvovio.core.levels;

/**
 * Interface to be implemented by classes that wants to allow registering {@link GridListener}
 */
public interface GridObservable {

	/**
	 * GameBoard ignores a listener that is already registered.
	 */
	void addGridListener(GridListener listener);
}
