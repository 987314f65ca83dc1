/*
 * Declares data access for Product entities keyed by Integer, adding nothing to GenericDao.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.Product;

public interface ProductDao extends GenericDao<Product, Integer> {

}
