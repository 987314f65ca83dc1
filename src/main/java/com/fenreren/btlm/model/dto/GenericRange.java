package com.fenreren.btlm.model.dto;

/**
 * A plain pair of bounds.
 */
public class GenericRange<T> implements Range<T> {

	private T min;

	private T max;

	public GenericRange() {
	}

	public GenericRange(T min, T max) {
		this.min = min;
		this.max = max;
	}

	@Override
	public T getMin() {
		return min;
	}

	@Override
	public void setMin(T min) {
		this.min = min;
	}

	@Override
	public T getMax() {
		return max;
	}

	@Override
	public void setMax(T max) {
		this.max = max;
	}
}
