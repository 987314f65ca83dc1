/*
 * Orders product indicators by the id of their indicator's type, ascending.
 */
package com.fenreren.btlm.model.util;

import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.ProductIndicator;

import java.util.Comparator;

public class ProductIndicatorIndTypeComparator implements Comparator<ProductIndicator> {

	@Override
	public int compare(ProductIndicator o1, ProductIndicator o2) {
		IndicatorType indTy1 = o1.getIndicatorId().getIndicatorTypeId();
		IndicatorType indTy2 = o2.getIndicatorId().getIndicatorTypeId();
		
		// Relies on the ids' own compareTo; a missing indicator, type or id throws
		// NullPointerException.
		return indTy1.getId().compareTo(indTy2.getId());
	}

}
