/*
 * DAO for PromoterProperty rows keyed by String, adding nothing to BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.PromoterProperty;

public class PromoterPropertyDao extends BaseDao<PromoterProperty, String>
		implements com.fenreren.btlm.dao.PromoterPropertyDao {

}
