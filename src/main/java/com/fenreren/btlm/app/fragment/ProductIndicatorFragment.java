/*
 * Lets the user enter indicator values for one product of a store's trademark category.
 * onCreateView asks StoreIndicatorPresenter to load the product named by the
 * storeTrademarkCategoryProductId argument. showProduct fills the header, fetches the store's
 * indicators for the product, registers them on the product, populates the input list and stores
 * the product as the list's tag. onSave reads that tag back, collects the inputs and passes them
 * to the presenter. The presenter answers with showResult for validation errors or with
 * showProductIndicatorsSaved, which schedules a progress refresh and returns to the previous
 * screen.
 */
package com.fenreren.btlm.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.mvp.StoreIndicatorPresenter;
import com.fenreren.btlm.app.mvp.StoreProductPresenter;
import com.fenreren.btlm.app.location.StoreProductView;
import com.fenreren.btlm.app.view.DirectValueIndicatorInputView;
import com.fenreren.btlm.app.view.IndicatorListView;
import com.fenreren.btlm.app.view.ProductIndicatorListView;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.Product;
import com.fenreren.btlm.model.ProductIndicator;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreProductIndicator;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.validation.FieldValidationError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class ProductIndicatorFragment extends BaseFragment implements StoreProductView, IndicatorListView.SaveListener {
    private ImageView icon;
    private TextView productName;
    private ProductIndicatorListView indicatorList;
    private StoreIndicatorPresenter presenter;
    private StoreProductPresenter productPresenter;
    private View view;
    private TextView categoryName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        presenter = getPresenter(StoreIndicatorPresenter.class);
        presenter.setCallback(this);
        productPresenter = getPresenter(StoreProductPresenter.class);
        view = inflater.inflate(R.layout.product_indicator_input_fragment, container, false);
        icon = (ImageView) view.findViewById(R.id.ivTrademarkImage);
        categoryName = (TextView) view.findViewById(R.id.tvCategoryName);
        categoryName.setText("");
        productName = (TextView) view.findViewById(R.id.tvProductName);
        productName.setText("");
        indicatorList = (ProductIndicatorListView) view.findViewById(R.id.pilvIndicators);
        indicatorList.setEventListener(this);

        // getInt returns 0 when the argument is missing, and that 0 is then passed to the
        // presenter as the id.
        int storeTrademarkCategoryProductId = getArguments().getInt("storeTrademarkCategoryProductId");

        presenter.loadCategoryProduct(storeTrademarkCategoryProductId);

        return view;
    }

    @Override
    public void showProduct(StoreTrademarkCategoryProduct product) {

        String iconUrl = product.getStoreTrademarkCategoryId().getStoreTrademarkId().getTrademarkId().getIcon();

        // The icon is loaded only when the URL contains http and the fragment is still attached;
        // otherwise the ImageView keeps its layout image.
        if (iconUrl != null && !iconUrl.isEmpty() && iconUrl.contains("http") && getActivity() != null) {
            Picasso.with(getActivity())
                    .load(iconUrl)
                    .into(icon);
        }


        categoryName.setText(product.getStoreTrademarkCategoryId().getCategoryId().getName());

        productName.setText(product.getProductId().getName());

        Store store = product.getStoreTrademarkCategoryId().getStoreTrademarkId().getStoreId();
        Product prod = product.getProductId();
        LinkedList<StoreProductIndicator> indicators = presenter.loadProductIndicators(store, prod);

        // A null or empty result shows the unavailable message, and null is replaced by an empty
        // list so the loop and populate below still run with nothing to add.
        if (indicators == null || indicators.isEmpty()) {
            view.findViewById(R.id.unavailable_indicators_tv).setVisibility(View.VISIBLE);
            if (indicators == null) {
                indicators = new LinkedList<>();
            }
        }

        // Registers each indicator on the product for this store, so onSave can later list them
        // through getIndicatorsForStoreAndProduct.
        for (StoreProductIndicator indicator : indicators) {
            product.addIndicatorsForStoreAndProduct(store, indicator.getProductId(), indicator.getIndicatorId());
        }

        indicatorList.populate(product, indicators);
        // onSave reads the product back from this tag, so it depends on showProduct having run
        // first.
        indicatorList.setTag(R.id.item_data_key, product);
    }

    @Override
    public void showResult(FieldValidationError error) {

        // A field value names the input row, found by view tag, that receives the error. A literal
        // message takes priority over the resource id, and nothing is set when the message is
        // blank and the id is 0. Without a field value, the error is shown as a toast from its
        // resource id.
        if (error.getFieldValue() != null) {
            DirectValueIndicatorInputView view = (DirectValueIndicatorInputView) indicatorList.findViewWithTag(error.getFieldValue());
            EditText editText = view.getEtIndicatorValue();
            if (!org.apache.commons.lang3.StringUtils.isBlank(error.getErrorMessage())) {
                editText.setError(error.getErrorMessage());
            } else if (error.getErrorMessageId() != 0) {
                editText.setError(getString(error.getErrorMessageId()));
            }
        } else
            Toast.makeText(getActivity(), error.getErrorMessageId(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSave() {
        // Clears earlier field errors first, so only errors from this save attempt remain.
        indicatorList.clearErrors();

        final StoreTrademarkCategoryProduct prod = (StoreTrademarkCategoryProduct) indicatorList.getTag(R.id.item_data_key);
        Store store = prod.getStoreTrademarkCategoryId().getStoreTrademarkId().getStoreId();
        Product product = prod.getProductId();
        final Collection<ProductIndicator> productIndicators = new ArrayList<>();

        // Builds one ProductIndicator, all for the same product, for each indicator registered in
        // showProduct.
        for (Indicator indicator : prod.getIndicatorsForStoreAndProduct(store, product)) {
            ProductIndicator productIndicator = new ProductIndicator();
            productIndicator.setProductId(product);
            productIndicator.setIndicatorId(indicator);
            productIndicators.add(productIndicator);
        }

        List<IndicatorInput> indicatorInputList = indicatorList.collectInputs(prod, productIndicators);


        AndroidUtil.hideKeyboard(getActivity(), indicatorList);
        presenter.saveIndicators(indicatorInputList);
    }

    @Override
    public void showProductIndicatorsSaved() {

        // The refresh is deferred until the product presenter next loads, so it runs against newly
        // loaded data.
        productPresenter.runAfterNextLoad(new Runnable() {
            @Override
            public void run() {
                productPresenter.getCallback().refreshGlobalProgress();
            }
        });

        if (getActivity() != null) {
            // runOnUiThread makes the pop happen on the UI thread, whichever thread delivers this
            // callback.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    getActivity().getFragmentManager().popBackStack();
                }
            });
        }
    }
}
