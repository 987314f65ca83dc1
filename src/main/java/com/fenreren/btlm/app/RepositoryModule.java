/*
 * Registers, for each model type, the singleton binding that turns JSON into that type. Each key
 * is JsonParser parameterised with the model class, written as an anonymous TypeLiteral subclass
 * so the generic argument survives erasure; code that asks for JsonParser<Store> gets StoreMapper,
 * and so on. Target class names end in Mapper, Parser or Repository interchangeably, but only the
 * key's type argument decides which one is injected. Two blocks with the same type argument would
 * make injector creation fail with a duplicate binding.
 */
package com.fenreren.btlm.app;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;
import com.google.inject.TypeLiteral;
import com.fenreren.btlm.common.JsonParser;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.ActivationChoice;
import com.fenreren.btlm.model.ActivationQuestion;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.Choice;
import com.fenreren.btlm.model.ExhibitionType;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.MeasuringUnit;
import com.fenreren.btlm.model.NotVisitingStoreReason;
import com.fenreren.btlm.model.PhotoType;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductCompetitionRel;
import com.fenreren.btlm.model.ProductExhibitionType;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.Question;
import com.fenreren.btlm.model.QuestionChoice;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.TrademarkCompetitionRel;
import com.fenreren.btlm.model.TrademarkExhibitionType;
import com.fenreren.btlm.model.TrademarkIndicator;
import com.fenreren.btlm.model.TrademarkPhotoType;
import com.fenreren.btlm.model.TrademarkQuestion;
import com.fenreren.btlm.service.mapper.ActivationChoiceParser;
import com.fenreren.btlm.service.mapper.ActivationParser;
import com.fenreren.btlm.service.mapper.ActivationQuestionParser;
import com.fenreren.btlm.service.mapper.CategoryParser;
import com.fenreren.btlm.service.mapper.ChoiceFromJsonMapper;
import com.fenreren.btlm.service.mapper.ExhibitionTypeFromJsonMapper;
import com.fenreren.btlm.service.mapper.IndicatorFromJsonMapper;
import com.fenreren.btlm.service.mapper.IndicatorTypeFromJsonMapper;
import com.fenreren.btlm.service.mapper.MeasuringUnitFromJsonMapper;
import com.fenreren.btlm.service.mapper.NotVisitingStoreReasonFromJsonMapper;
import com.fenreren.btlm.service.mapper.PhotoTypeMapper;
import com.fenreren.btlm.service.mapper.ProductCompetitionRelMapper;
import com.fenreren.btlm.service.mapper.ProductExhibitionTypeMapper;
import com.fenreren.btlm.service.mapper.ProductIndicatorMapper;
import com.fenreren.btlm.service.mapper.ProductMapper;
import com.fenreren.btlm.service.mapper.PromoterPropertyRepository;
import com.fenreren.btlm.service.mapper.QuestionChoiceMapper;
import com.fenreren.btlm.service.mapper.QuestionMapper;
import com.fenreren.btlm.service.mapper.StoreMapper;
import com.fenreren.btlm.service.mapper.StoreTrademarkCategoryMapper;
import com.fenreren.btlm.service.mapper.StoreTrademarkCategoryProductMapper;
import com.fenreren.btlm.service.mapper.StoreTrademarkMapper;
import com.fenreren.btlm.service.mapper.TrademarkCompetitionRelParser;
import com.fenreren.btlm.service.mapper.TrademarkExhibitionTypeParser;
import com.fenreren.btlm.service.mapper.TrademarkIndicatorParser;
import com.fenreren.btlm.service.mapper.TrademarkParser;
import com.fenreren.btlm.service.mapper.TrademarkPhotoTypeParser;
import com.fenreren.btlm.service.mapper.TrademarkQuestionParser;

import java.util.List;

public class RepositoryModule extends AbstractModule {


    @Override
    protected void configure() {
        // This is the only key whose argument is a List, so an injection point must request
        // JsonParser<List<PromoterProperty>> exactly; JsonParser<PromoterProperty> is a different
        // key with no binding in this module.
        bind(new TypeLiteral<JsonParser<List<PromoterProperty>>>() {})
                .to(PromoterPropertyRepository.class)
                .in(Singleton.class);
        // The trailing {} creates an anonymous subclass; without it the protected TypeLiteral
        // constructor is not accessible and the generic type could not be captured.
        bind(new TypeLiteral<JsonParser<NotVisitingStoreReason>>() {})
                .to(NotVisitingStoreReasonFromJsonMapper.class)
                .in(Singleton.class);
        // Store, Trademark, Category and Product each have keys separate from the combined
        // StoreTrademark, StoreTrademarkCategory and StoreTrademarkCategoryProduct types, so a
        // parser for one is never injected for another.
        bind(new TypeLiteral<JsonParser<Store>>() {})
                .to(StoreMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<Trademark>>() {})
                .to(TrademarkParser.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<StoreTrademark>>() {})
                .to(StoreTrademarkMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<Category>>() {})
                .to(CategoryParser.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<StoreTrademarkCategory>>() {})
                .to(StoreTrademarkCategoryMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<Product>>() {})
                .to(ProductMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<StoreTrademarkCategoryProduct>>() {})
                .to(StoreTrademarkCategoryProductMapper.class)
                .in(Singleton.class);
        // ProductIndicator and TrademarkIndicator are keys distinct from Indicator, so each parser
        // is handed out only for its own class.
        bind(new TypeLiteral<JsonParser<ProductIndicator>>() {})
                .to(ProductIndicatorMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<Indicator>>() {})
                .to(IndicatorFromJsonMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<MeasuringUnit>>() {})
                .to(MeasuringUnitFromJsonMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<IndicatorType>>() {})
                .to(IndicatorTypeFromJsonMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<ExhibitionType>>() {})
                .to(ExhibitionTypeFromJsonMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<ProductExhibitionType>>() {})
                .to(ProductExhibitionTypeMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<ProductCompetitionRel>>() {})
                .to(ProductCompetitionRelMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<TrademarkIndicator>>() {})
                .to(TrademarkIndicatorParser.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<TrademarkExhibitionType>>() {})
                .to(TrademarkExhibitionTypeParser.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<TrademarkCompetitionRel>>() {})
                .to(TrademarkCompetitionRelParser.class)
                .in(Singleton.class);
        // Under singleton scope, one instance of each parser serves every injection point for the
        // lifetime of the injector.
        bind(new TypeLiteral<JsonParser<PhotoType>>() {})
                .to(PhotoTypeMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<TrademarkPhotoType>>() {})
                .to(TrademarkPhotoTypeParser.class)
                .in(Singleton.class);
        // Question, Choice and QuestionChoice are three independent keys, and this module does not
        // build a QuestionChoice parser from the other two.
        bind(new TypeLiteral<JsonParser<Question>>() {})
                .to(QuestionMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<Choice>>() {})
                .to(ChoiceFromJsonMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<QuestionChoice>>() {})
                .to(QuestionChoiceMapper.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<TrademarkQuestion>>() {})
                .to(TrademarkQuestionParser.class)
                .in(Singleton.class);
        // The three activation model types take their parsers from Activation-named classes, while
        // their DAOs are bound separately in DaoModule2.
        bind(new TypeLiteral<JsonParser<Activation>>() {})
                .to(ActivationParser.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<ActivationQuestion>>() {})
                .to(ActivationQuestionParser.class)
                .in(Singleton.class);
        bind(new TypeLiteral<JsonParser<ActivationChoice>>() {})
                .to(ActivationChoiceParser.class)
                .in(Singleton.class);
    }

}
