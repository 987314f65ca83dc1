/*
 * Implements a marker interface and receives an injected ProductCompetitionRelDao, but defines no
 * methods.
 */
package com.fenreren.btlm.service.impl;

import com.google.inject.Inject;
import com.fenreren.btlm.dao.ProductCompetitionRelDao;
import com.fenreren.btlm.service.MarkerInterface;

public class DataServiceImpl implements MarkerInterface {

    @Inject
    private ProductCompetitionRelDao dao;

}
