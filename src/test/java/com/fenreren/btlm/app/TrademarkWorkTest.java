package com.fenreren.btlm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenreren.btlm.AppTestSupport;
import com.fenreren.btlm.android.util.FragmentUtil;
import com.fenreren.btlm.app.activity.LoginActivity;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.fragment.CategoryListFragment;
import com.fenreren.btlm.app.fragment.ProductIndicatorFragment;
import com.fenreren.btlm.app.fragment.ProductListFragment;
import com.fenreren.btlm.app.fragment.QuestionnaireFragment;
import com.fenreren.btlm.app.fragment.TrademarkIndicatorInputFragment;
import com.fenreren.btlm.app.fragment.TrademarkListFragment;
import com.fenreren.btlm.dao.TrademarkIndicatorInputDao;
import com.fenreren.btlm.model.TrademarkIndicatorInput;
import com.fenreren.btlm.dao.TrademarkQuestionAnswerDao;
import com.fenreren.btlm.model.TrademarkQuestionAnswer;
import com.fenreren.btlm.dao.StoreTrademarkPhotoDao;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademarkPhoto;
import com.fenreren.btlm.service.CheckInService;
import com.fenreren.btlm.service.IndicatorInputService;
import com.fenreren.btlm.service.PhotoFileService;
import com.fenreren.btlm.service.impl.PhotoServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The trademark work of a visited store: login, a check-in at store 101 saved through the
 * check-in service as the check-in screen saves it, then the trademark list as that screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrademarkWorkTest extends AppTestSupport {

	private MainActivity main;

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A row's buttons ignore taps that come within 600 ms of the last one. */
	private static void tap(View row, int buttonId) {
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		row.findViewById(buttonId).performClick();
		idle();
	}

	private TrademarkListFragment openTrademarkList() throws Exception {
		return openTrademarkList("jperez", "clave123", 101);
	}

	private TrademarkListFragment openTrademarkList(String user, String password, int storeId) throws Exception {
		shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etUser)).setText(user);
		((EditText) login.findViewById(R.id.etPassword)).setText(password);
		login.findViewById(R.id.btnAccept).performClick();
		idle();
		main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		idle();

		CheckIn checkIn = new CheckIn();
		checkIn.setStoreId(new Store(storeId));
		checkIn.setPhoto("selfie.jpg");
		checkIn.setPromoterLatitude(19.4326);
		checkIn.setPromoterLongitude(-99.1332);
		service(CheckInService.class).saveCheckIn(checkIn);

		TrademarkListFragment list = new TrademarkListFragment();
		FragmentUtil.getOrCreateArguments(list).putInt("storeId", storeId);
		FragmentUtil.replaceFragment(main.getFragmentManager(), list, R.id.fl_content_frame, true, 0);
		idle();
		return list;
	}

	private View row(TrademarkListFragment list) {
		ListView rows = (ListView) list.getView().findViewById(R.id.lvTrademaks);
		return rows.getAdapter().getView(0, null, rows);
	}

	private Fragment content() {
		return main.getFragmentManager().findFragmentById(R.id.fl_content_frame);
	}

	/** Answers the last camera intent that the fragment started, as the camera would. */
	private void takePicture(Fragment fragment) throws Exception {
		Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file = ((PhotoServiceImpl) service(PhotoFileService.class)).getPhotoFile(output.getLastPathSegment());
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
		}
		shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
		idle();
	}

	private ListView dialogList() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		return ((android.support.v7.app.AlertDialog) dialog).getListView();
	}

	private View dialogRow(int position) {
		ListView items = dialogList();
		return items.getAdapter().getView(position, null, items);
	}

	@Test
	public void trademarkPhotoIsStoredAndMarkedTaken() throws Exception {
		TrademarkListFragment list = openTrademarkList();
		tap(row(list), R.id.btnPhoto);
		assertEquals(View.GONE, dialogRow(0).findViewById(R.id.ivStatus).getVisibility());
		// The second type of the plan asks for a comment before the camera opens.
		ListView types = dialogList();
		types.performItemClick(dialogRow(1), 1, 1);
		idle();
		android.support.v7.app.AlertDialog prompt = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		// the comment box is the dialog's own view
		EditText comment = findEditText(prompt.getWindow().getDecorView());
		comment.setText("frente limpio");
		prompt.getButton(Dialog.BUTTON_POSITIVE).performClick();
		idle();
		takePicture(list);

		List<StoreTrademarkPhoto> photos = service(StoreTrademarkPhotoDao.class).findByField("store_trademark_id", 1);
		assertEquals(1, photos.size());
		assertEquals(3, photos.get(0).getPhotoTypeId().getId().intValue());
		assertEquals("FRENTE LIMPIO", photos.get(0).getComment());

		tap(row(list), R.id.btnPhoto);
		assertEquals(View.VISIBLE, dialogRow(1).findViewById(R.id.ivStatus).getVisibility());
		assertEquals(View.GONE, dialogRow(0).findViewById(R.id.ivStatus).getVisibility());
	}

	private void answer(ListView questions, int position, int choice) {
		View question = questions.getAdapter().getView(position, null, questions);
		((RadioGroup) question.findViewById(R.id.rgResponseOptions)).check(choice);
	}

	@Test
	public void questionnaireIsSavedOnlyWhenComplete() throws Exception {
		TrademarkListFragment list = openTrademarkList();
		tap(row(list), R.id.btnQuestionnaire);
		assertTrue(content() instanceof QuestionnaireFragment);
		ListView questions = (ListView) content().getView().findViewById(R.id.lvQuestions);
		assertEquals(2, questions.getAdapter().getCount());
		RadioGroup choices = (RadioGroup) questions.getAdapter().getView(0, null, questions).findViewById(R.id.rgResponseOptions);
		assertEquals(3, choices.getChildCount());
		assertEquals("Parcialmente", ((RadioButton) choices.getChildAt(2)).getText().toString());

		answer(questions, 0, 2);
		content().getView().findViewById(R.id.btnSave).performClick();
		idle();
		assertEquals(app().getString(R.string.msg_incomplete_questionnaire), ShadowToast.getTextOfLatestToast());
		assertTrue(service(TrademarkQuestionAnswerDao.class).findByField("store_trademark_id", 1).isEmpty());

		answer(questions, 1, 1);
		content().getView().findViewById(R.id.btnSave).performClick();
		idle();
		List<TrademarkQuestionAnswer> saved = service(TrademarkQuestionAnswerDao.class).findByField("store_trademark_id", 1);
		assertEquals(2, saved.size());
		assertTrue(content() instanceof TrademarkListFragment);

		tap(row(list), R.id.btnQuestionnaire);
		assertEquals(app().getString(R.string.msg_questionnaire_already_complete), ShadowToast.getTextOfLatestToast());
		assertTrue(content() instanceof TrademarkListFragment);
	}

	/** Binds a fresh row of a recycler list, as the list would show it at that position. */
	private static View item(RecyclerView list, int position) {
		RecyclerView.Adapter adapter = list.getAdapter();
		RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return holder.itemView;
	}

	private static String itemName(RecyclerView list, int position, int nameId) {
		return ((TextView) item(list, position).findViewById(nameId)).getText().toString();
	}

	@Test
	public void categoriesListTheirProductsAndTheChecksStoreInputs() throws Exception {
		TrademarkListFragment list = openTrademarkList();
		tap(row(list), R.id.btnBegin);
		assertTrue(content() instanceof CategoryListFragment);
		RecyclerView categories = (RecyclerView) content().getView().findViewById(R.id.rv_categories);
		assertEquals(2, categories.getAdapter().getItemCount());
		assertEquals("Jugos", itemName(categories, 0, R.id.tvCategoryName));
		assertEquals("Refrescos", itemName(categories, 1, R.id.tvCategoryName));

		SearchView search = (SearchView) content().getView().findViewById(R.id.sv_categories);
		search.setQuery("jugo", false);
		assertEquals(1, categories.getAdapter().getItemCount());
		assertEquals("Jugo Sol 1 l", itemName(categories, 0, R.id.tvProductName));
		search.setQuery("", false);
		idle();
		assertEquals(2, categories.getAdapter().getItemCount());

		item(categories, 1).performClick();
		idle();
		assertTrue(content() instanceof ProductListFragment);
		RecyclerView products = (RecyclerView) content().getView().findViewById(R.id.rv_products);
		assertEquals(1, products.getAdapter().getItemCount());
		assertEquals("Refresco Sol 600 ml", itemName(products, 0, R.id.tvProductName));

		IndicatorInputService inputs = service(IndicatorInputService.class);
		((CheckBox) item(products, 0).findViewById(R.id.chk_no_catalogado)).setChecked(true);
		assertNotNull(inputs.findIndicatorInput(1, 1));
		View product = item(products, 0);
		assertTrue(((CheckBox) product.findViewById(R.id.chk_no_catalogado)).isChecked());
		((CheckBox) product.findViewById(R.id.chk_not_resurtible)).setChecked(true);
		assertNull(inputs.findIndicatorInput(1, 1));
		assertNotNull(inputs.findIndicatorInput(1, 2));
		((CheckBox) product.findViewById(R.id.chk_not_resurtible)).setChecked(false);
		assertNull(inputs.findIndicatorInput(1, 2));
	}

	@Test
	public void searchTypeTwoListsTheProducts() throws Exception {
		TrademarkListFragment list = openTrademarkList("mlopez", "clave456", 201);
		tap(row(list), R.id.btnBegin);
		RecyclerView products = (RecyclerView) content().getView().findViewById(R.id.rv_categories);
		assertEquals(app().getString(R.string.products),
				((TextView) content().getView().findViewById(R.id.tv_title_categories)).getText().toString());
		assertEquals(1, products.getAdapter().getItemCount());
		assertEquals("Detergente R\u00edo 1 kg", itemName(products, 0, R.id.tvProductName));
	}

	private static EditText indicatorValue(View indicators, String tag) {
		return (EditText) indicators.findViewWithTag(tag).findViewById(R.id.etIndicatorValue);
	}

	private static void saveIndicators(ViewGroup indicators) {
		LinearLayout rows = (LinearLayout) indicators.getChildAt(0);
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		idle();
	}

	@Test
	public void productIndicatorsAreCheckedAndSaved() throws Exception {
		TrademarkListFragment list = openTrademarkList();
		tap(row(list), R.id.btnBegin);
		item((RecyclerView) content().getView().findViewById(R.id.rv_categories), 1).performClick();
		idle();
		item((RecyclerView) content().getView().findViewById(R.id.rv_products), 0).performClick();
		idle();
		assertTrue(content() instanceof ProductIndicatorFragment);
		ViewGroup indicators = (ViewGroup) content().getView().findViewById(R.id.pilvIndicators);
		EditText ownPrice = indicatorValue(indicators, "DVAL-indicId=1");
		EditText stock = indicatorValue(indicators, "DVAL-indicId=3");

		// nothing entered: the validator asks for one input at least
		ownPrice.setText("");
		saveIndicators(indicators);
		assertEquals(app().getString(R.string.msg_at_least_one_indicator_input), ShadowToast.getTextOfLatestToast());

		// the product's extra properties min and max bound the prices
		ownPrice.setText("45");
		saveIndicators(indicators);
		assertEquals(String.format(app().getString(R.string.msg_out_of_range), "10.00", "30.00"), String.valueOf(ownPrice.getError()));
		IndicatorInputService inputs = service(IndicatorInputService.class);
		assertNull(inputs.getIndicatorInput(1, 1));

		ownPrice.setText("18.5");
		stock.setText("24");
		saveIndicators(indicators);
		assertEquals(18.5, inputs.getIndicatorInput(1, 1).getValue().doubleValue(), 0.001);
		assertEquals(24, inputs.getIndicatorInput(1, 3).getValue().intValue());
		assertTrue(content() instanceof ProductListFragment);
	}

	@Test
	public void trademarkIndicatorsAreSaved() throws Exception {
		TrademarkListFragment list = openTrademarkList();
		tap(row(list), R.id.btnIndicatorInput);
		assertTrue(content() instanceof TrademarkIndicatorInputFragment);
		ViewGroup indicators = (ViewGroup) content().getView().findViewById(R.id.tilvIndicators);
		// competitor trademark 2 on the exhibition types 1 and 3 of trademark 1
		for (int exhibitionType : new int[] {1, 3}) {
			View pair = indicators.findViewWithTag("CMEXH-indicId=7,competProdId=2,exhibTypeId=" + exhibitionType);
			((EditText) pair.findViewById(R.id.etLeftIndicatorInput)).setText(String.valueOf(exhibitionType * 10));
			((EditText) pair.findViewById(R.id.etRightIndicatorInput)).setText(String.valueOf(exhibitionType));
		}
		saveIndicators(indicators);

		List<TrademarkIndicatorInput> saved = service(TrademarkIndicatorInputDao.class).findByField("store_trademark_id", 1);
		assertEquals(2, saved.size());
		for (TrademarkIndicatorInput input : saved) {
			int exhibitionType = input.getExhibitionTypeId().getId();
			assertEquals(exhibitionType * 10, input.getValue().intValue());
			assertEquals(exhibitionType, input.getCompetitionTrademarkValue().intValue());
		}
		assertTrue(content() instanceof TrademarkListFragment);
	}

	private static EditText findEditText(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				EditText found = findEditText(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
