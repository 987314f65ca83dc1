/*
 * Data access for CheckOut rows with Integer keys; every operation comes from BaseDao.
 */
package com.fenreren.btlm.dao.impl;

import com.fenreren.btlm.model.CheckOut;

public class CheckOutDao extends BaseDao<CheckOut, Integer> implements com.fenreren.btlm.dao.CheckOutDao {


}
