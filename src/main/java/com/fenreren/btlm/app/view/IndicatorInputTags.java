/*
 * Builds the string tags that identify indicator input fields. Each tag is an indicator type
 * mnemonic followed by comma-separated key=value pairs of ids. The typed helpers take ids and the
 * For variants pull those ids from model objects. inputTag and trademarkInputTag pick the helper
 * from a stored input record, so a tag computed from saved data matches the one built for the
 * field, and unsupported combinations throw IllegalArgumentException.
 */
package com.fenreren.btlm.app.view;

import com.fenreren.btlm.model.ExhibitionType;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkIndicatorInput;
import com.fenreren.btlm.model.enu.IndicatorTypeEnum;

public final class IndicatorInputTags {

    /**
     * For indicator 12 this yields the DIRECT_VALUE mnemonic followed by -indicId=12; a null id is
     * concatenated as the text null.
     */
    public static String directValueTag(Integer indicId) {
        return IndicatorTypeEnum.DIRECT_VALUE.getMnemonic() + "-indicId=" + indicId;
    }
    
    public static String directValueTagFor(Indicator indicator) {
        return directValueTag(indicator.getId());
    }

    @Deprecated
    public static String exhibitionTypeTag(Integer indicId, Integer exhibId) {
        return IndicatorTypeEnum.EXHIBITION_TYPE_CLASSIFIED.getMnemonic() + "-indicId=" + indicId + ",exhibTypeId=" + exhibId;
    }

    @Deprecated
    public static String exhibitionTypeTagFor(Indicator indicator, ExhibitionType exhibitionType) {
        return exhibitionTypeTag(indicator.getId(),  exhibitionType.getId());
    }

    public static String competitionTag(Integer indicId, Integer competitionProdId) {
        return IndicatorTypeEnum.COMPETITION_COMPARISON.getMnemonic() + "-indicId=" + indicId + ",competProdId=" +competitionProdId;
    }

    
    /**
     * Uses the key prodId while competitorShelfTag uses competProdId under the same prefix, so an
     * own product and a competitor product with the same id get distinct tags.
     */
    public static String shelfTag(Integer indicId, Integer prodId) {
        return IndicatorTypeEnum.OWN_COMPETITION_SHARE_OF_SHELF.getMnemonic() + "-indicId=" + indicId + ",prodId=" +prodId;
    }

    public static String competitorShelfTag(Integer indicId, Integer competitorProductId) {
        return IndicatorTypeEnum.OWN_COMPETITION_SHARE_OF_SHELF.getMnemonic() + "-indicId=" + indicId + ",competProdId=" +competitorProductId;
    }
    
    public static String competitionTagFor(Indicator indicator, Product competitionProduct) {
        return competitionTag(indicator.getId(), competitionProduct.getId());
    }

    /**
     * Example: indicator 3, product 5 and exhibition type 9 give the mnemonic followed by
     * -indicId=3,competProdId=5,exhibTypeId=9.
     */
    public static String competitionByExhibitionTag(Integer indicId, Integer competitionProdId, Integer exhibitionTypeId) {
        return IndicatorTypeEnum.COMPETITION_BY_EXHIBITION.getMnemonic() + "-indicId=" + indicId + ",competProdId=" +competitionProdId +
               ",exhibTypeId=" + exhibitionTypeId;
    }
    public static String competitionByExhibitionTagFor(Indicator indicator, Trademark trademark, ExhibitionType exhibitionType) {
        return competitionByExhibitionTag(indicator.getId(), trademark.getId(), exhibitionType.getId());
    }

    public static String inputTag(IndicatorInput
                                  indicatorInput) {
        String indTag;
        // The indicator's type decides which tag shape is built, and each branch compares it by
        // mnemonic.
        IndicatorType indicatorType = indicatorInput.getIndicatorId().getIndicatorTypeId();
        if (IndicatorTypeEnum.EXHIBITION_TYPE_CLASSIFIED.equalsByMne(indicatorType)) {
            // The deprecated exhibition-type helpers are still the path taken for this indicator
            // type.
            indTag = exhibitionTypeTagFor(indicatorInput.getIndicatorId(), indicatorInput.getExhibitionTypeId());
        } else if (IndicatorTypeEnum.COMPETITION_COMPARISON.equalsByMne(indicatorType)) {
            indTag = competitionTagFor(indicatorInput.getIndicatorId(), indicatorInput.getCompetitionProductId());
        } else if (IndicatorTypeEnum.DIRECT_VALUE.equalsByMne(indicatorType)) {
            indTag = directValueTagFor(indicatorInput.getIndicatorId());
        } else if (IndicatorTypeEnum.OWN_COMPETITION_SHARE_OF_SHELF.equalsByMne(indicatorType)) {
            // A share-of-shelf input names either a competitor product or, when that is null, the
            // store's own product reached through the store trademark category product.
            indTag = indicatorInput.getCompetitionProductId() != null ? competitorShelfTag(indicatorInput.getIndicatorId().getId(), indicatorInput.getCompetitionProductId().getId()) :
                     shelfTag(indicatorInput.getIndicatorId().getId(), indicatorInput.getStoreTrademarkCategoryProductId().getProductId().getId());
        } else {
            throw new IllegalArgumentException("Not supported condition: " + indicatorInput);
        }
        return indTag;
    }

    public static String trademarkInputTag(TrademarkIndicatorInput in) {
        // The competition trademark and the exhibition type must both be present; the trademark id
        // fills the competProdId slot of the tag.
        if ((in.getCompetitionTrademarkId() != null) && (in.getExhibitionTypeId() != null)) {
            return competitionByExhibitionTagFor(in.getIndicatorId(), in.getCompetitionTrademarkId(), in.getExhibitionTypeId());
        } else {
            throw new IllegalArgumentException("Not supported condition: " + in);
        }
    }
}
