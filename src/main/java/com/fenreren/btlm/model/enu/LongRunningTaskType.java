package com.fenreren.btlm.model.enu;

/**
 * <p>
 * Enumeration for the long running task currently executing
 * </p>
 */
public enum LongRunningTaskType {
	/**
	 * Lookups compare only these numbers, so each must stay unique. A new type needs a new number.
	 */
	CHECKOUT_SENDING(1),
	PHOTO_UPLOAD(2),
	ACTIVATION_SENDING(3),
	CHECK_IN_SENDING(4),
	HOME_CHECK_IN_SENDING(5);
	
	private final int value;

	private LongRunningTaskType(int value) {
		this.value = value;
	}

	/**
	 * Returns the value of the enum.
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Finds enumeration by value.
	 * 
	 * @param value
	 *            Value of an specific enumeration
	 * @return Enumeration if the value exists or {@code null} otherwise
	 */
	public static LongRunningTaskType findByValue(int value) {
		// Unlike LongRunningTaskStatus, this loop does not stop early. If two constants shared a
		// number, the last declared one would be returned.
		LongRunningTaskType longRunningTaskType = null;
		for (final LongRunningTaskType lrtt : LongRunningTaskType.values()) {
			if (value == lrtt.getValue()) {
				longRunningTaskType = lrtt;
			}
		}
		return longRunningTaskType;
	}

	/**
	 * Finds enumeration by value.
	 * 
	 * @param value
	 *            Value of an specific enumeration
	 * @throws IllegalArgumentException
	 *             if the value doesn't exists
	 * @return Enumeration if the value exists
	 */
	public static LongRunningTaskType getByValue(int value) {
		final LongRunningTaskType lrtt = LongRunningTaskType.findByValue(value);
		if (lrtt == null) {
			throw new IllegalArgumentException("Not supported value: " + value);
		}
		return lrtt;
	}
}
