package com.fenreren.btlm.model.enu;

/**
 * <p>
 * Enumeration for the status of the long running task currently executing
 * </p>
 */
public enum LongRunningTaskStatus {
	/**
	 * Each constant carries an explicit number, so lookups do not depend on declaration order. The
	 * numbers must stay unique.
	 */
	PENDING(1), RUNNING(2), COMPLETE(3), FAILED(4);

	private final int value;

	private LongRunningTaskStatus(int value) {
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
	public static LongRunningTaskStatus findByValue(int value) {
		// Returns on the first match; a number with no constant gives null.
		for (final LongRunningTaskStatus status : LongRunningTaskStatus.values()) {
			if (value == status.getValue()) {
				return status;
			}
		}
		return null;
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
	public static LongRunningTaskStatus getByValue(int value) {
		final LongRunningTaskStatus status = LongRunningTaskStatus.findByValue(value);
		if (status == null) {
			throw new IllegalArgumentException("Not supported value: " + value);
		}
		return status;
	}
}
