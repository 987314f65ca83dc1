/*
 * Turns the login response text into a LoginResponse that holds either an error map, or promoter
 * properties, an app version and a work plan keyed by WorkPlanSectionEnum. parseLoginResponse
 * rejects blank text, parses the text as one JSON object and returns early when an "error" object
 * is present. Otherwise it merges two tracking intervals into the "prom" object, decodes that
 * object with the promoterProperties parser and appends the server time. It then fills the
 * work-plan map section by section through putWorkPlanSection, each section with its own injected
 * JsonParser and short JSON key. JSON failures are rethrown as DetailedServiceException.
 */
package com.fenreren.btlm.service.parser2;

import android.util.Log;

import com.google.inject.Inject;
import com.fenreren.btlm.common.DateUtils;
import com.fenreren.btlm.common.JsonParser;
import com.fenreren.btlm.common.JsonUtils;
import com.fenreren.btlm.common.Logger;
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
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.model.enu.WorkPlanSectionEnum;
import com.fenreren.btlm.service.model.DetailedServiceException;
import com.fenreren.btlm.service.parser.Parser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementación del parser de respuestas de login.
 */

public class LoginResponseParser implements Parser<LoginResponse> {

	/**
	 * Guice resolves each injected parser by its full generic type, such as JsonParser<Store>, so
	 * each element type needs its own binding.
	 */
	@Inject
	private JsonParser<ActivationQuestion> activationQuestions;

	@Inject
	private JsonParser<ActivationChoice> activationChoices;

	@Inject
	private JsonParser<Store> stores;

	@Inject
	private JsonParser<NotVisitingStoreReason> notVisitingStoreReasons;

	/**
	 * Unlike the other fields, this parser turns a single JSON object into a whole list and is
	 * used for the "prom" properties; the list it returns must accept add, since
	 * parseLoginResponse appends to it.
	 */
	@Inject
	private JsonParser<List<PromoterProperty>> promoterProperties;

	@Inject
	private JsonParser<Trademark> trademarks;

	@Inject
	private JsonParser<StoreTrademark> storeTrademarks;

	@Inject
	private JsonParser<Category> categories;

	@Inject
	private JsonParser<StoreTrademarkCategory> storeTrademarkCategories;

	@Inject
	private JsonParser<Product> products;

	@Inject
	private JsonParser<StoreTrademarkCategoryProduct> storeTrademarkCategoryProducts;

	@Inject
	private JsonParser<ProductIndicator> productIndicators;

	@Inject
	private JsonParser<Indicator> indicators;

	@Inject
	private JsonParser<MeasuringUnit> measuringUnits;

	@Inject
	private JsonParser<IndicatorType> indicatorTypes;

	@Inject
	private JsonParser<ExhibitionType> exhibitionTypes;

	@Inject
	private JsonParser<ProductExhibitionType> productExhibitionTypes;

	@Inject
	private JsonParser<ProductCompetitionRel> productCompetitionRels;

	@Inject
	private JsonParser<TrademarkIndicator> trademarkIndicators;

	@Inject
	private JsonParser<TrademarkExhibitionType> trademarkExhibitionTypes;

	@Inject
	private JsonParser<TrademarkCompetitionRel> trademarkCompetitionRels;

	// Fotos
	@Inject
	private JsonParser<PhotoType> photoTypes;

	@Inject
	private JsonParser<TrademarkPhotoType> trademarkPhotoTypes;

	// Encuestas
	@Inject
	private JsonParser<Question> questions;

	@Inject
	private JsonParser<Choice> choices;

	@Inject
	private JsonParser<QuestionChoice> questionChoices;

	@Inject
	private JsonParser<TrademarkQuestion> trademarkQuestions;

	// Activacion
	@Inject
	private JsonParser<Activation> activations;

	/**
	 * Parser entry point; all the work is done in parseLoginResponse.
	 */
	@Override
	public LoginResponse parse(String text) throws DetailedServiceException {
		return parseLoginResponse(text);
	}

	/**
	 * Decodes the value under sectionKey with the given parser through JsonUtils.optList and
	 * stores the result under section, replacing any earlier value for that enum; the log line
	 * shows "none" when section is null.
	 */
	private void putWorkPlanSection(Map<WorkPlanSectionEnum, List<?>> map, JSONObject jsonPlan,
			WorkPlanSectionEnum section, String sectionKey, JsonParser<?> iJsonParser) {
		map.put(section, JsonUtils.optList(jsonPlan, sectionKey, iJsonParser));
		Logger.logInfo("com.fenreren.btlm.service.parser.impl.LoginResponseParser", "parseOnPlanMap - section: %s ... done!",
				(section != null) ? section.toString() : "none");
	}

	/**
	 * Returns a LoginResponse with only errors set when the JSON holds an "error" object whose
	 * keys iterator is non-null, even if it has no keys; otherwise the response carries promoter
	 * properties, work plan and app version. Blank or null text, malformed JSON or a missing
	 * "prom" object ends in DetailedServiceException.
	 */
	public LoginResponse parseLoginResponse(String loginResponseStr) throws DetailedServiceException {
		try {
			// The check runs before the JSONObject is built, so "", "   " and null all give a
			// DetailedServiceException carrying the text; this is not a JSONException, so it
			// passes through the catch unchanged.
			if (org.apache.commons.lang3.StringUtils.isBlank(loginResponseStr)) {
				throw new DetailedServiceException("Empty or null text, text: " + loginResponseStr);
			}
			// Holds the work plan while it is built; as a HashMap it does not keep the order in
			// which sections are added below.
			Map<WorkPlanSectionEnum, List<?>> wp = new HashMap<WorkPlanSectionEnum, List<?>>();
			JSONObject jsonObj = new JSONObject(loginResponseStr);

			LoginResponse loginResponse = new LoginResponse();

			// optJSONObject returns null when "error" is absent or is not an object, so such
			// responses go on to normal parsing.
			JSONObject joErrors = jsonObj.optJSONObject("error");
			if (joErrors != null) {
				HashMap<String, Object> errors = new HashMap<String, Object>();
				Iterator<String> keysErr = joErrors.keys();
				if (keysErr != null) {
					while (keysErr.hasNext()) {
						String k = keysErr.next();
						// Values are copied as org.json holds them (strings, numbers, nested
						// objects and so on), without conversion.
						Object v = joErrors.opt(k);
						errors.put(k, v);
					}
					loginResponse.setErrors(errors);
					// On an error response, no promoter properties, work plan or app version are
					// set.
					return loginResponse;
				} else {
					Logger.logInfo("com.fenreren.btlm.service.parser.impl.LoginResponseParser", "ERROR en blanco!! : %s",
							jsonObj.toString());
				}
			}

			// optString yields an empty string when the key is absent, so the app version is not
			// null here.
			String androidAppVersion = jsonObj.optString("androidAppVersion");
			Log.i(this.getClass().getName(), "app version es " + androidAppVersion);
			String serverDateTimeStr = jsonObj.optString("fechor");
			Logger.logInfo("com.fenreren.btlm.service.parser.impl.LoginResponseParser", "serverDateTimeStr: %s",
					serverDateTimeStr);

			// Prom
			JSONObject jsonProperties = jsonObj.getJSONObject("prom");

			// Both intervals default to -1 when absent and pass through DateUtils.toMillis before
			// use.
			long intervalTrackLow = DateUtils.toMillis(jsonObj.optLong("intervalTrackLow", -1));
			long intervalTrackHighProm = DateUtils.toMillis(jsonObj.optLong("intervalTrackHighProm", -1));

			// Se guarda el tiempo recibido por parametro en format long
			jsonProperties.put("intervalTrackHighProm", intervalTrackHighProm);
			// Both converted intervals are written into the "prom" object, overwriting any keys of
			// the same name, so the promoterProperties parser sees them as ordinary properties.
			jsonProperties.put("intervalTrackLow", intervalTrackLow);

			List<PromoterProperty> locationPeriodityList = promoterProperties.parse(jsonProperties);
			// The server time string from "fechor" is added as an extra property named
			// "server_date_time"; it is empty when the key was absent.
			locationPeriodityList.add(new PromoterProperty("server_date_time", serverDateTimeStr));
			Logger.logInfo("com.fenreren.btlm.service.parser.impl.LoginResponseParser",
					"parse - Promoter properties parsed: %s", locationPeriodityList);

			// Each call below fills one map entry from a short JSON key, for example "nvsr" for
			// NOT_VISITING_STORE_REASONS. Because the map is a HashMap, the order of the calls
			// only sets the order of the log lines.
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.NOT_VISITING_STORE_REASONS, "nvsr",
					notVisitingStoreReasons);

			// tiendas
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.STORES, "strs", stores);

			// Marcas
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.TRADEMARKS, "tmks", trademarks);

			// relacion de marcas y tiendas
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.STORE_TRADEMARKS, "stms", storeTrademarks);

			// categorias
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.CATEGORIES, "cats", categories);

			// relacion de tiendas, marcas y categorias
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.STORE_TRADEMARK_CATEGORIES, "stcs",
					storeTrademarkCategories);

			// products
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.PRODUCTS, "prds", products);

			// relacion de tiendas, marcas, categorias y productos
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.STORE_TRADEMARK_CATEGORY_PRODUCTS, "stps",
					storeTrademarkCategoryProducts);

			// relacion de productsos e incadores
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.PRODUCT_INDICATORS, "prin", productIndicators);

			// inidcadores
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.INDICATORS, "inds", indicators);

			// unidades de medida
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.MEASURING_UNITS, "muns", measuringUnits);

			// tipos de "indicador"
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.INDICATOR_TYPES, "ints", indicatorTypes);

			// tipos de exhibicion
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.EXHIBITION_TYPES, "exts", exhibitionTypes);

			// productos tipos de exhibicion
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.PRODUCT_EXHIBITION_TYPES, "pets",
					productExhibitionTypes);

			// relacion entre indicadores de productos con productos de la
			// competencia
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.PRODUCT_COMPETITION_RELS, "pcms",
					productCompetitionRels);

			// relacion entre indicadores de tiendas y marcas
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.TRADEMARK_INDICATORS, "tmin", trademarkIndicators);

			// relacion entre tipos de exhibicion de tiendas y marcas
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.TRADEMARK_EXHIBITION_TYPES, "tmet",
					trademarkExhibitionTypes);

			// relacion entre marcas y competencia
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.TRADEMARK_COMPETITION_RELS, "tmcr",
					trademarkCompetitionRels);

			// tipos de fotos
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.PHOTO_TYPES, "phts", photoTypes);

			// tipos de fotos por marcas
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.TRADEMARK_PHOTO_TYPES, "tpts", trademarkPhotoTypes);

			// encuestas
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.QUESTIONS, "quts", questions);

			// Opciones
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.CHOICES, "chcs", choices);

			// Opciones por encuesta
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.QUESTION_CHOICES, "qucs", questionChoices);

			// Marcas Encuestas
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.TRADEMARK_QUESTIONS, "tmqs", trademarkQuestions);

			// Activations
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.ACTIVATIONS, "acts", activations);

			// Activation Questions
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.ACTIVATION_QUESTIONS, "acqu", activationQuestions);

			// Activation Choices
			putWorkPlanSection(wp, jsonObj, WorkPlanSectionEnum.ACTIVATION_CHOICES, "acch", activationChoices);

			// Results are set only after every section has been parsed, so a failure partway
			// returns no partly filled response.
			loginResponse.setPromoterProperties(locationPeriodityList);
			loginResponse.setWorkPlan(wp);
			loginResponse.setAppVersion(androidAppVersion);
			return loginResponse;
		} catch (JSONException e) {
			Logger.logError("com.fenreren.btlm.service.parser.impl.LoginResponseParser", "parseToListOnPlan", e);
			throw new DetailedServiceException(e);
		}
	}

}
