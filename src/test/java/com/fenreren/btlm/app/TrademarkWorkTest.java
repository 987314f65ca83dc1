package com.fenreren.btlm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenreren.btlm.AppTestSupport;
import com.fenreren.btlm.android.util.FragmentUtil;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.fragment.ActivationsFragment;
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
import com.fenreren.btlm.dao.ActivationImplDao;
import com.fenreren.btlm.dao.ActivationQuestionAnswerDao;
import com.fenreren.btlm.dao.StoreTrademarkPhotoDao;
import com.fenreren.btlm.model.ActivationImpl;
import com.fenreren.btlm.model.ActivationQuestionAnswer;
import com.fenreren.btlm.model.CheckIn;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreTrademarkPhoto;
import com.fenreren.btlm.service.CheckInService;
import com.fenreren.btlm.service.IndicatorInputService;
import com.fenreren.btlm.service.PhotoFileService;
import com.fenreren.btlm.service.impl.BatteryLevelReader;
import com.fenreren.btlm.service.impl.PhotoServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The trademark work of a visited store: login, a check-in at store 101 saved through the
 * check-in service as the check-in screen saves it, then the trademark list as that screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrademarkWorkTest extends AppTestSupport {

	private MainActivity main;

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
		main = logIn(user, password);

		CheckIn checkIn = new CheckIn();
		checkIn.setStoreId(new Store(storeId));
		checkIn.setPhoto("selfie.jpg");
		checkIn.setPromoterLatitude(19.4326);
		checkIn.setPromoterLongitude(-99.1332);
		checkIn.setBatteryLevel(new BatteryLevelReader(main).getBatteryLevel());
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
	private void takePicture() throws Exception {
		Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file = ((PhotoServiceImpl) service(PhotoFileService.class)).getPhotoFile(output.getLastPathSegment());
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
		shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
		idle();
	}

	/** The list of the last list dialog shown (the wait dialog may come after it). */
	private ListView dialogList() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof android.support.v7.app.AlertDialog
					&& ((android.support.v7.app.AlertDialog) shown.get(i)).getListView() != null) {
				return ((android.support.v7.app.AlertDialog) shown.get(i)).getListView();
			}
		}
		throw new AssertionError("no list dialog");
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
		takePicture();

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
		// The competitor price has one row for each of the product's two competitors.
		indicatorValue(indicators, "CMPC-indicId=2,competProdId=3").setText("14");
		indicatorValue(indicators, "CMPC-indicId=2,competProdId=4").setText("31");
		saveIndicators(indicators);
		assertEquals(18.5, inputs.getIndicatorInput(1, 1).getValue().doubleValue(), 0.001);
		assertEquals(24, inputs.getIndicatorInput(1, 3).getValue().intValue());
		assertEquals(14, inputs.getIndicatorInputByStore(1, 2, 3).getCompetitionProductValue().intValue());
		assertEquals(31, inputs.getIndicatorInputByStore(1, 2, 4).getCompetitionProductValue().intValue());
		assertTrue(content() instanceof ProductListFragment);
	}

	@Test
	public void trademarkIndicatorsAreSaved() throws Exception {
		TrademarkListFragment list = openTrademarkList();
		// The button shows because the trademark requires exhibitions.
		assertEquals(View.VISIBLE, row(list).findViewById(R.id.btnIndicatorInput).getVisibility());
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

	/** Opens the activation of the trademark's activation list whose description is given. */
	private LinearLayout openActivation(TrademarkListFragment list, String description) {
		tap(row(list), R.id.btnActivations);
		idle();
		ListView activations = dialogList();
		assertEquals(2, activations.getAdapter().getCount());
		for (int i = 0; i < activations.getAdapter().getCount(); i++) {
			if (description.equals(((TextView) dialogRow(i).findViewById(R.id.tvText)).getText().toString())) {
				activations.performItemClick(dialogRow(i), i, i);
				idle();
			}
		}
		assertTrue(content() instanceof ActivationsFragment);
		return (LinearLayout) content().getView().findViewById(R.id.llQuestions);
	}

	private static void answerText(View questions, int questionId, String text) {
		((EditText) questions.findViewWithTag(questionId).findViewById(R.id.etAnswer)).setText(text);
	}

	private static void check(View questions, int questionId, int choiceId) {
		((CompoundButton) questions.findViewWithTag(questionId).findViewById(choiceId)).setChecked(true);
	}

	private void send() {
		content().getView().findViewById(R.id.btnSend).performClick();
		idle();
	}

	@Test
	public void activationAnswersAreCheckedAndStored() throws Exception {
		TrademarkListFragment list = openTrademarkList();
		LinearLayout questions = openActivation(list, "Degustaci\u00f3n de temporada");
		// the question that follows choice 1 of question 3 shows only once that choice is checked
		View dependent = questions.findViewWithTag("depQuGrp-ch1");
		assertEquals(View.GONE, dependent.getVisibility());
		answerText(questions, 2, "14.5");
		check(questions, 3, 1);
		assertEquals(View.VISIBLE, dependent.getVisibility());
		check(questions, 4, 3);
		check(questions, 4, 4);
		answerText(questions, 5, "precio");
		answerText(questions, 6, "sin comentarios");
		questions.findViewWithTag("btnPhotoQu5").performClick();
		takePicture();

		// question 1 is left out
		send();
		assertEquals(app().getString(R.string.msg_required), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
		assertTrue(service(ActivationImplDao.class).findByField("store_trademark_id", 1).isEmpty());

		answerText(questions, 1, "12");
		send();
		List<ActivationImpl> stored = service(ActivationImplDao.class).findByField("store_trademark_id", 1);
		assertEquals(1, stored.size());
		Map<Integer, ActivationQuestionAnswer> answers = new HashMap<>();
		for (ActivationQuestionAnswer answer : service(ActivationQuestionAnswerDao.class).findAll()) {
			answers.put(answer.getQuestionId().getId(), answer);
		}
		assertEquals(12, answers.get(1).getValue().intValue());
		assertEquals(14.5, answers.get(2).getValue(), 0.001);
		assertEquals("precio", answers.get(5).getValueString());
		assertNotNull(answers.get(5).getPhoto());
		assertEquals("sin comentarios", answers.get(6).getValueString());
		assertEquals(2, answers.get(4).getActivationQuestionChoiceList().size());
		assertEquals(1, answers.get(3).getActivationQuestionChoiceList().size());
		// an offline activation is only stored
		assertTrue(server.getMessages().isEmpty());
		assertTrue(content() instanceof TrademarkListFragment);
	}

	@Test
	public void onlineActivationIsSentWithItsPhotos() throws Exception {
		TrademarkListFragment list = openTrademarkList();
		LinearLayout questions = openActivation(list, "Encuesta en l\u00ednea");
		check(questions, 7, 5);
		questions.findViewWithTag("btnPhotoQu7").performClick();
		takePicture();
		send();

		assertEquals(1, service(ActivationImplDao.class).findByField("store_trademark_id", 1).size());
		assertEquals(1, server.getMessages().size());
		assertEquals(1, server.getUploadedFiles().size());
		assertEquals(app().getString(R.string.msg_success_operation), ShadowToast.getTextOfLatestToast());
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
