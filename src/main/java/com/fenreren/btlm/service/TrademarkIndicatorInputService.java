package com.fenreren.btlm.service;

import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.TrademarkIndicatorInput;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

/**
 * Indicator inputs for store trademarks. getOrCreateInput and deleteByUuid key them by checkout
 * uuid.
 */
public interface TrademarkIndicatorInputService {
	/**
	 * Count how many inputs for a trademark exists.
	 * 
	 * @param trademarkId
	 *            StoreTrademark id
	 * @throws ServiceException
	 *             if exists an error counting the inputs.
	 * @return the number of inputs for the trademark id.
	 */
	public long countByTrademark(int trademarkId) throws ServiceException;
	
	/**
	 * Get or create an indicator input based on uuid.
	 * 
	 * @param storeTrademark Store trademark
	 * @param uuid Uuid of the checkout
	 * @throws ServiceException
	 * @return Input with the generated uuid
	 */
	public TrademarkIndicatorInput getOrCreateInput(StoreTrademark storeTrademark, String uuid) throws ServiceException;
	
	/**
	 * Removes indicator inputs reference by the given UUID.
	 * 
	 * @param uuid Uuid of the checkout
	 * @throws ServiceException
	 */
	public void deleteByUuid(String uuid) throws ServiceException;
	
	/**
	 * Stores a batch of inputs, such as the ones getOrCreateInput returns for a checkout uuid.
	 */
	public void saveInputs(List<TrademarkIndicatorInput> inputs) throws ServiceException;
}
