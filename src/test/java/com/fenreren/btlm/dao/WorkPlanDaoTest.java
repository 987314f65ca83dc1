package com.fenreren.btlm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenreren.btlm.android.util.ContextProvider;
import com.fenreren.btlm.app.DaoModule2;
import com.fenreren.btlm.app.session.DatabaseHelper;
import com.fenreren.btlm.app.session.impl.ContextHolder;
import com.fenreren.btlm.dao.error.DaoException;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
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
	public void anOlderDatabaseGetsEveryStepAfterItsVersion() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DatabaseHelper installed = new DatabaseHelper(app);
		SQLiteDatabase db = installed.getWritableDatabase();
		// A version-11 database: without the version-12 column and the version-13 table.
		db.execSQL("ALTER TABLE ACTIVATION DROP COLUMN special");
		db.execSQL("DROP TABLE TRACKING_LOCATION");
		db.setVersion(11);
		installed.close();

		DatabaseHelper upgraded = new DatabaseHelper(app);
		List<String> columns = new ArrayList<>();
		try (Cursor c = upgraded.getReadableDatabase().rawQuery("PRAGMA table_info(ACTIVATION)", null)) {
			while (c.moveToNext()) {
				columns.add(c.getString(c.getColumnIndexOrThrow("name")));
			}
		}
		upgraded.close();
		assertTrue(columns.contains("special"));
	}

	@Test
	public void storeChangesBringTheirValuesToAnExistingStore() throws Exception {
		Map<WorkPlanSectionEnum, List<?>> plan = emptyPlan();
		plan.put(WorkPlanSectionEnum.STORES, Arrays.asList(store(10, "Tienda Centro", "autoservicio")));
		LoginResponse login = new LoginResponse();
		login.setPromoterProperties(Arrays.asList(new PromoterProperty(PromoterProperty.NAME, "Ana")));
		login.setWorkPlan(plan);
		injector.getInstance(WorkPlanLogListener.class).saveWorkPlan(login, new WorkPlanLog(1));

		StoresChangesResponse changes = new StoresChangesResponse();
		plan = emptyPlan();
		Store changed = store(10, "Tienda Centro", "mayoreo");
		changed.getStoreExtraPropertyList().add(new StoreExtraProperty(StoreExtraProperty.CDNN, "Centro"));
		plan.put(WorkPlanSectionEnum.STORES, Arrays.asList(changed));
		changes.setWorkPlan(plan);
		injector.getInstance(StoresChangesListener.class).applyStoreChanges(changes);

		StoreExtraPropertyDao properties = injector.getInstance(StoreExtraPropertyDao.class);
		assertEquals("mayoreo", properties.findFirstByFields(Map.of("store_id", 10, "key", StoreExtraProperty.CHANNEL)).getValue());
		// A key that the store did not have yet is added.
		assertEquals("Centro", properties.findFirstByFields(Map.of("store_id", 10, "key", StoreExtraProperty.CDNN)).getValue());
	}

	@Test
	public void rowsThatAreNotThereAreReported() throws Exception {
		StoreDao storeDao = injector.getInstance(StoreDao.class);
		assertNull(storeDao.findById(999));
		try {
			storeDao.delete(new Store(999));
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
}
