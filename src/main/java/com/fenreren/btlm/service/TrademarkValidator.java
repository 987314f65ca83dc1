package com.fenreren.btlm.service;

import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.service.model.ServiceException;

public interface TrademarkValidator {
	/**
	 * Returns whether the trademark requires exhibitions; lookup failures surface as
	 * ServiceException.
	 */
	public boolean isExhibitionRequired(final Trademark trademark) throws ServiceException;
}
