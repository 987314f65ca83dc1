/*
 * Thin service over PromoterPropertyDao. It looks up one promoter property, using its name as the
 * id, or lists them all, wrapping data-layer failures in ServiceException.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.PromoterPropertyDao;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class PromoterPropertyServiceImpl implements PromoterPropertyService {

    @Inject
    private PromoterPropertyDao promoterPropertyDao;

    @Override
    public PromoterProperty getPromoterProperty(String name) throws ServiceException {
        try {
            return promoterPropertyDao.findById(name);
        } catch (DaoException ex) {
            throw new ServiceException(ex);
        }
    }

    @Override
    public List<PromoterProperty> getPromoterProperties() throws ServiceException {
        // Unlike getPromoterProperty, this catches any exception, not only DaoException, and wraps
        // it.
        try {
            return promoterPropertyDao.findAll();
        } catch (Exception ex) {
            throw new ServiceException(ex);
        }
    }

}
