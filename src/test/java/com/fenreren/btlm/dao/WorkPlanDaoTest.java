package com.fenreren.btlm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;

import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.app.DaoModule2;
import com.fenreren.btlm.app.session.DatabaseHelper;
import com.fenreren.btlm.app.session.impl.ContextHolder;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.Category;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorType;
import com.fenreren.btlm.model.MeasuringUnit;
import com.fenreren.btlm.model.NotVisitingStoreReason;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductExtraProperty;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.Trademark;
import com.fenreren.btlm.model.WorkPlanLog;
import com.fenreren.btlm.model.dto.LoginResponse;
import com.fenreren.btlm.model.dto.StoresChangesResponse;
import com.fenreren.btlm.model.enu.WorkPlanSectionEnum;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Singleton;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkPlanDaoTest {

	private Injector injector;

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		injector = Guice.createInjector(new DaoModule2(),
				binder -> binder.bind(ContextProvider.class).to(ContextHolder.class).in(Singleton.class));
		injector.getInstance(ContextProvider.class).setContext(app);
	}

	@After
	public void tearDown() {
		OpenHelperManager.setHelper(null);
	}

	@Test
	public void databaseIsCreatedFromItsSchemaOnFirstUse() throws Exception {
		assertEquals(Long.valueOf(0), injector.getInstance(StoreDao.class).countAll());
		DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
		try (Cursor c = helper.getReadableDatabase().rawQuery(
				"SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN (?, ?, ?)",
				new String[] {"TRACKING_LOCATION", "ACTIVATION_STORE", "STORE_PRODUCT_INDICATOR"})) {
			c.moveToFirst();
			assertEquals(3, c.getInt(0));
		}
	}

	@Test
	public void downloadedWorkPlanIsSavedAndReadBack() throws Exception {
		injector.getInstance(WorkPlanLogListener.class).recordLogin(loginResponse(), new WorkPlanLog(1));

		Store store = injector.getInstance(StoreDao.class).findById(10);
		assertEquals("Tienda Centro", store.getName());
		List<String> trademarks = new ArrayList<>();
		for (StoreTrademark st : store.getStoreTrademarkList()) {
			trademarks.add(st.getTrademarkId().getName());
		}
		assertEquals(Arrays.asList("Marca Uno"), trademarks);
		assertEquals("autoservicio",
				injector.getInstance(StoreExtraPropertyDao.class).findFirstByField("store_id", 10).getValue());

		Product product = injector.getInstance(ProductDao.class).findById(8);
		assertEquals("99", product.findExtraProperty("max").getValue());
		assertNull(product.findExtraProperty("color"));

		Indicator indicator = injector.getInstance(IndicatorDao.class).findById(4);
		assertEquals("PCE", indicator.getMeasuringUnitId().getMnemonic());
		assertEquals("DVAL", indicator.getIndicatorTypeId().getMnemonic());
		assertEquals("Ana", injector.getInstance(PromoterPropertyDao.class).findById(PromoterProperty.NAME).getValue());
		assertEquals(1, injector.getInstance(NotVisitingStoreReasonDao.class).findAll().size());
	}

	@Test
	public void storeChangesAddAndDeleteStores() throws Exception {
		injector.getInstance(WorkPlanLogListener.class).recordLogin(loginResponse(), new WorkPlanLog(1));

		Store added = store(12, "Tienda Norte", "mayoreo");
		Store deleted = store(11, "Tienda Sur", "autoservicio");
		deleted.setDeleted(1);
		Store changed = store(10, "Tienda Centro", "mayoreo");
		StoresChangesResponse changes = new StoresChangesResponse();
		Map<WorkPlanSectionEnum, List<?>> plan = emptyPlan();
		plan.put(WorkPlanSectionEnum.STORES, Arrays.asList(added, deleted, changed));
		changes.setWorkPlan(plan);
		injector.getInstance(StoresChangesListener.class).applyStoreChanges(changes);

		StoreDao storeDao = injector.getInstance(StoreDao.class);
		assertEquals("Tienda Norte", storeDao.findById(12).getName());
		assertEquals(1, storeDao.findById(11).getDeleted());
		StoreExtraPropertyDao extraDao = injector.getInstance(StoreExtraPropertyDao.class);
		assertEquals("mayoreo", extraDao.findFirstByField("store_id", 12).getValue());
		// An existing store's property takes the value the change brings.
		assertEquals("mayoreo", extraDao.findFirstByField("store_id", 10).getValue());
	}

	@Test
	public void rowsThatAreNotThereAreReported() throws Exception {
		StoreDao storeDao = injector.getInstance(StoreDao.class);
		assertNull(storeDao.findById(999));
		try {
			storeDao.refresh(new Store(999));
			fail("deleting a missing store must fail");
		} catch (Exception e) {
			assertTrue(e instanceof DaoException);
		}
	}

	private static Map<WorkPlanSectionEnum, List<?>> emptyPlan() {
		Map<WorkPlanSectionEnum, List<?>> plan = new EnumMap<>(WorkPlanSectionEnum.class);
		for (WorkPlanSectionEnum section : WorkPlanSectionEnum.values()) {
			plan.put(section, new ArrayList<>());
		}
		return plan;
	}

	private static Store store(int id, String name, String channel) {
		Store store = new Store(id);
		store.setName(name);
		store.setLatitude(19.43);
		store.setLongitude(-99.13);
		store.setStoreExtraPropertyList(new ArrayList<>(Arrays.asList(new StoreExtraProperty(StoreExtraProperty.CHANNEL, channel))));
		return store;
	}

	private static LoginResponse loginResponse() {
		Map<WorkPlanSectionEnum, List<?>> plan = emptyPlan();
		NotVisitingStoreReason reason = new NotVisitingStoreReason(1);
		reason.setLabel("Cerrada");
		plan.put(WorkPlanSectionEnum.NOT_VISITING_STORE_REASONS, Arrays.asList(reason));
		Store center = store(10, "Tienda Centro", "autoservicio");
		plan.put(WorkPlanSectionEnum.STORES, Arrays.asList(center, store(11, "Tienda Sur", "autoservicio")));
		Trademark trademark = new Trademark(3, "Marca Uno", 1);
		plan.put(WorkPlanSectionEnum.TRADEMARKS, Arrays.asList(trademark));
		Category category = new Category(5);
		category.setName("Bebidas");
		plan.put(WorkPlanSectionEnum.CATEGORIES, Arrays.asList(category));
		Product product = new Product(8);
		product.setName("Agua 1L");
		product.setTrademarkId(trademark);
		product.setProductExtraPropertyList(new ArrayList<>(Arrays.asList(
				new ProductExtraProperty("min", "1"), new ProductExtraProperty("max", "99"))));
		plan.put(WorkPlanSectionEnum.PRODUCTS, Arrays.asList(product));
		StoreTrademark storeTrademark = new StoreTrademark(100);
		storeTrademark.setStoreId(center);
		storeTrademark.setTrademarkId(trademark);
		plan.put(WorkPlanSectionEnum.STORE_TRADEMARKS, Arrays.asList(storeTrademark));
		MeasuringUnit unit = new MeasuringUnit(1);
		unit.setMnemonic("PCE");
		plan.put(WorkPlanSectionEnum.MEASURING_UNITS, Arrays.asList(unit));
		IndicatorType type = new IndicatorType(2);
		type.setMnemonic("DVAL");
		plan.put(WorkPlanSectionEnum.INDICATOR_TYPES, Arrays.asList(type));
		Indicator indicator = new Indicator(4);
		indicator.setName("Precio");
		indicator.setIndicatorTypeId(type);
		indicator.setMeasuringUnitId(unit);
		plan.put(WorkPlanSectionEnum.INDICATORS, Arrays.asList(indicator));
		LoginResponse response = new LoginResponse();
		response.setPromoterProperties(Arrays.asList(new PromoterProperty(PromoterProperty.NAME, "Ana"),
				new PromoterProperty(PromoterProperty.PROMOTER_ID_PKEY, "7")));
		response.setWorkPlan(plan);
		return response;
	}
}
