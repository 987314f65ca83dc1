/*
 * Stores a Product together with its extra properties. create inserts the product row through the
 * ORMLite dao, then gives each ProductExtraProperty a reference to the product and creates it
 * through the injected extra property DAO. Checked failures leave through throwUnchecked without
 * being declared.
 */
package com.fenreren.btlm.dao.impl;

import com.google.inject.Inject;
import com.j256.ormlite.dao.Dao;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductExtraProperty;

import java.sql.SQLException;

/**
 * Product DAO implementation
 */
public class ProductDao
		extends BaseDao<Product, Integer>
		implements com.fenreren.btlm.dao.ProductDao {

	/**
	 * Injected DAO that receives each extra property during create.
	 */
	@Inject
	private com.fenreren.btlm.dao.ProductExtraPropertyDao extraPropertyDao;

	@Override
	public Product create(final Product product) {
		try {

			try {
				Dao<Product, Integer> dao = getDao();
				int n = dao.create(product);
				// The product is inserted and its row count passed to checkSingleRowUpdated before
				// any property is written; a null property list skips the loop.
				checkSingleRowUpdated(n);
				if (product.getProductExtraPropertyList() != null) {
					for (ProductExtraProperty prop : product.getProductExtraPropertyList()) {
						Logger.logInfo("com.fenreren.btlm.dao.impl.OrmLiteProductDao", "exec: %s", prop != null? prop.toString() : "null");
						prop.setProductId(product);
						extraPropertyDao.create(prop);
					}
				}
			} catch (SQLException e) {
				Logger.logError("com.fenreren.btlm.dao.impl.OrmLiteProductDao", "persist", e);
				throw new DaoException(e);
			} finally {
				// closeConnectionSource runs on both the success path and the failure path.
				closeConnectionSource();
			}
			return product;
		} catch (Throwable t) {
			throw throwUnchecked(t);
		}
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws E {
		throw (E) throwable;
	}
}
