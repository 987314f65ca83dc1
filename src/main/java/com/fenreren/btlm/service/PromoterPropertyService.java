/*
 * Looks up one promoter property by code or lists all of them; both lookups can raise
 * ServiceException.
 */
package com.fenreren.btlm.service;

import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public interface PromoterPropertyService {	

	public PromoterProperty getPromoterProperty(String code) throws ServiceException;
	
	public List<PromoterProperty> getPromoterProperties()throws ServiceException;
}
