package com.telvovio.core.levels;

/**
 * Interface to be implemented by classes that want to be able to register {@link CellObserver}s
 */
public interface ObservableView {

	void addObserver(CellObserver observer);

	void removeObserver(CellObserver observer);
}
