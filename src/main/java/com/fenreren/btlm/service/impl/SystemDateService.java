/*
 * Supplies the current system time as a new Date on every call.
 */
package com.fenreren.btlm.service.impl;

import com.fenreren.btlm.service.DateProvider;

import java.util.Date;

public class SystemDateService implements DateProvider {

	@Override
	public Date getDate() {
		return new Date();
	}
}
