/*
 * Lists the products of one store trademark category and filters them with a search box.
 * onCreateView registers with StoreProductPresenter and requests the category given by the
 * storeTrademarkCategoryArg argument. showCategory fills the header, sorts the products by name,
 * installs the adapter and reapplies any query restored in onActivityCreated. Text changes, submit
 * and close all filter the adapter and update the query field, so the query survives state saves.
 * A row tap arrives as onResult and hands the product to the presenter, and openProductIndicators
 * then shows ProductIndicatorFragment for the chosen product.
 */
package com.fenreren.btlm.app.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenreren.btlm.android.util.FragmentUtil;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.listener.ResultListener;
import com.fenreren.btlm.app.mvp.StoreProductPresenter;
import com.fenreren.btlm.app.location.CategoryView;
import com.fenreren.btlm.app.productlist.ProductListAdapter;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ProductListFragment extends BaseFragment implements SearchView.OnQueryTextListener,SearchView.OnCloseListener,CategoryView, ResultListener {

    private ProductListAdapter adapter;
    private RecyclerView recyclerView;
    private SearchView searchView;
    private StoreProductPresenter presenter;
    private TextView categoryName;
    private ImageView icon;
    private String query;
    private ArrayList<StoreTrademarkCategoryProduct> products;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = getPresenter(StoreProductPresenter.class);
        presenter.setCallback(this);

        View view = inflater.inflate(R.layout.product_list_fragment, container, false);
        icon = (ImageView) view.findViewById(R.id.ivTrademarkImage);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        query = "";
        searchView = (SearchView) view.findViewById(R.id.svProducts);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        // setIconified(false) expands the search field, and clearFocus then removes its focus so
        // the keyboard does not open when the screen is entered.
        searchView.setIconified(false);
        searchView.clearFocus();

        categoryName = (TextView) view.findViewById(R.id.tvCategoryName);
        categoryName.setText("");

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_products);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);

        int storeTrademarkCategoryId = getArguments().getInt("storeTrademarkCategoryArg");
        presenter.loadCategory(storeTrademarkCategoryId);
        // showCategory appends to this list, so the presenter must deliver the category only after
        // this line has run.
        products = new ArrayList<>();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current filter text under strSearch; onActivityCreated reads it back.
        outState.putString("strSearch", query);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onActivityCreated runs after onCreateView, so the restored value replaces the empty
        // query set there, before showCategory reapplies it.
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null){
            if (savedInstanceState.containsKey("strSearch")){
                query = savedInstanceState.getString("strSearch");
            }
        }
    }

    @Override
    public void showCategory(StoreTrademarkCategory storeTrademarkCategory) {

        String iconUrl = storeTrademarkCategory.getStoreTrademarkId().getTrademarkId().getIcon();

        if (iconUrl != null && !iconUrl.isEmpty() && iconUrl.contains("http") && getActivity() != null){
            Picasso.with(getActivity())
            .load(iconUrl)
                    .into(icon);
        }

        categoryName.setText(storeTrademarkCategory.getCategoryId().getName());

        // Appends rather than replaces, so each call adds the category's products to those already
        // in the list.
        products.addAll(storeTrademarkCategory.getStoreTrademarkCategoryProductList());

        // Sorts with String.compareTo on product names, which is case-sensitive by code point:
        // 'Zumo' comes before 'agua' because 'Z' (90) is below 'a' (97). A product with a null
        // name makes the sort throw.
        Collections.sort(products, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareByProductName((StoreTrademarkCategoryProduct) o1, (StoreTrademarkCategoryProduct) o2);
            }

            public int compareByProductName(StoreTrademarkCategoryProduct p1, StoreTrademarkCategoryProduct p2) {
                return p1.getProductId().getName().compareTo(p2.getProductId().getName());
            }

        });



        adapter = new ProductListAdapter(getActivity(), products);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        // setQuery with submit set to true calls onQueryTextSubmit, so a restored query filters
        // the new adapter at once.
        if (!query.isEmpty())
            searchView.setQuery(query, true);
    }

    /**
     * Returning true marks the submit as handled, so SearchView does not launch its own search
     * action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.filter(query);
        this.query = query;

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        this.query = newText;
        // Returning false lets SearchView apply its default handling, such as showing suggestions.
        return false;
    }

    /**
     * Returning true overrides SearchView's default close handling, so the widget does not clear
     * or collapse the field; the filter and the query are reset here instead.
     */
    @Override
    public boolean onClose() {
        adapter.filter("");
        this.query = "";
        return true;
    }

    @Override
    public void openProductIndicators(int storeTrademarkCategoryProductId) {
        // Reuses an existing ProductIndicatorFragment from the fragment manager if one is present,
        // and overwrites its id argument so it loads the tapped product.
        final ProductIndicatorFragment fragment = (ProductIndicatorFragment) FragmentUtil.findOrCreateFragment(ProductIndicatorFragment.class, getFragmentManager());
        Bundle args = FragmentUtil.getOrCreateArguments(fragment);
        args.putInt("storeTrademarkCategoryProductId", storeTrademarkCategoryProductId);
        FragmentUtil.replaceFragment(getActivity().getFragmentManager(), fragment, R.id.fl_content_frame, true, 0);
    }

    /**
     * Requires the host activity to be MainActivity; any other host throws ClassCastException.
     */
    @Override
    public void refreshGlobalProgress() {
        ((MainActivity) getActivity()).resetProgress();
    }

    @Override
    public void onResult(int fieldValue, String fieldMessageError) {
        // fieldValue is used as an index into the sorted products list, and the message argument
        // is ignored; an index outside the list throws.
        StoreTrademarkCategoryProduct product = products.get(fieldValue);
        presenter.chooseProduct(product);
    }
}
