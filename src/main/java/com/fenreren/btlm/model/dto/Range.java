package com.fenreren.btlm.model.dto;

/**
 * Generic min and max pair; nothing here enforces any order between them.
 */
public interface Range<T> {

	public T getMin();

	public void setMin(T min);

	public T getMax();

	public void setMax(T max);
}
