/*
 * Declares data access for PromoterProperty entities, keyed by String rather than Integer.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.PromoterProperty;

public interface PromoterPropertyDao extends GenericDao<PromoterProperty, String> {

}
