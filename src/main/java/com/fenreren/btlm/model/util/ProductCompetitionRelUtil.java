/*
 * Static helpers that swap the product and competition-product sides of ProductCompetitionRel
 * objects, one at a time or across a list, always building new objects.
 */
package com.fenreren.btlm.model.util;

import com.fenreren.btlm.model.ProductCompetitionRel;

import java.util.ArrayList;
import java.util.List;

public final class ProductCompetitionRelUtil {
	private ProductCompetitionRelUtil() {
	}

	public static ProductCompetitionRel invertRelationship(
			ProductCompetitionRel productCompetitionRel) {
		ProductCompetitionRel ret = new ProductCompetitionRel();

		// Only the id and the two swapped product ids are set on the copy.
		ret.setId(productCompetitionRel.getId());
		ret.setCompetitionProductId(productCompetitionRel.getProductId());
		ret.setProductId(productCompetitionRel.getCompetitionProductId());

		return ret;
	}

	public static List<ProductCompetitionRel> invertRelationshipList(
			List<ProductCompetitionRel> list) {
		List<ProductCompetitionRel> ret = new ArrayList<ProductCompetitionRel>();
		// A null list throws NullPointerException; the result keeps the input order.
		for (ProductCompetitionRel pcr : list) {
			ret.add(invertRelationship(pcr));
		}

		return ret;
	}
}
