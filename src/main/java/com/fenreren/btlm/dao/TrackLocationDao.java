/*
 * Adds to GenericDao for TrackLocation an int-returning batch delete and a limited findFirst, both
 * typed with ArrayList.
 */
package com.fenreren.btlm.dao;

import com.fenreren.btlm.model.TrackLocation;

import java.util.ArrayList;

public interface TrackLocationDao extends GenericDao<TrackLocation, Integer> {

  int deleteAll(ArrayList<TrackLocation> entityList);

  ArrayList<TrackLocation> findFirst(long limit);
}
