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
import com.fenreren.btlm.app.InjectorHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.adapter.CategoryAdapter;
import com.fenreren.btlm.app.listener.ResultListener;
import com.fenreren.btlm.app.mvp.TrademarkPresenter;
import com.fenreren.btlm.app.location.TrademarkView;
import com.fenreren.btlm.app.productlist.ProductListAdapter;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.FragmentUtil;
import com.fenreren.btlm.model.PromoterProperty;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Screen that shows the categories list or products list
 *
 */
public class CategoryListFragment extends BaseFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, TrademarkView, ResultListener {

    /**
     * Presenter that handles the trademark action
     */
    private TrademarkPresenter presenter;

    /**
     * Trademark that have to be shown
     */
    private StoreTrademark trademark;

    /**
     * Search view of the screen
     */
    private SearchView searchView;

    /**
     * Category adapter
     */
    private CategoryAdapter categoryAdapter;

    /**
     * Product adapter
     */
    private ProductListAdapter productAdapter;

    /**
     * List of categories
     */
    private ArrayList<StoreTrademarkCategory> categories;

    /**
     * List of products
     */
    private ArrayList<StoreTrademarkCategoryProduct> products;

    /**
     * Trademark image
     */
    private ImageView trademarkImage;

    /**
     * Text view title
     */
    private TextView titleView;

    /**
     * Recycler que muestra la lista de categorias o de productos
     */
    private RecyclerView categoryList;

    /**
     * Almacena el texto de busqueda para mostrarlo cuando la pantalla gira
     */
    private String searchText = "";

    /**
     * Icon URL of the trademark
     */
    private String iconUrl = "";
    /**
     * Service to manage the promoter properties
     */
    private PromoterPropertyService propertyService;

    /**
     * Indicates if the products should be shown
     */
    private boolean showingProducts = false;

    /**
     * Creates the lists, the services and the presenter
     *
     * @param savedInstanceState saved instance state
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both lists are created once and refilled by buildProducts and buildCategories. onResult
        // indexes them by adapter position, so each adapter is built on the same list it reads
        // from.
        products = new ArrayList<>();
        categories = new ArrayList<>();

        final InjectorHolder injectorUtil = InjectorHolder.getInstance();
        propertyService = injectorUtil.getComponent(PromoterPropertyService.class);

        // The presenter reports back through this fragment, in showTrademark and
        // openCategoryProducts, so the callback must be set before any load call.
        presenter = getService(TrademarkPresenter.class);
        presenter.setCallback(this);
    }

    /**
     * Creates the view of the fragment
     * @param inflater layout inflater
     * @param container view group container
     * @param savedInstanceState saved instance state
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.category_list_fragment, container, false);
    }

    /**
     * Sets up the views and loads the trademark
     *
     * @param view               created view
     * @param savedInstanceState saved instance state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        trademarkImage = (ImageView) view.findViewById(R.id.ivTrademarkImage);
        categoryList = (RecyclerView) view.findViewById(R.id.rv_categories);
        titleView = (TextView) view.findViewById(R.id.tv_title_categories);
        searchView = (SearchView) view.findViewById(R.id.sv_categories);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        searchView.setIconified(false);
        searchView.clearFocus(); //Para que no ponga el foco en la barra de busqueda y ocultar el keyboard

        categoryList.setHasFixedSize(true);

        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        categoryList.setLayoutManager(llm);

        //Buscamos el modo de busqueda para mostrar los productos
        try {
            // Only a "searchType" value of exactly "2" switches the screen to products. A missing
            // property, a null value, any other value or a ServiceException keeps the categories
            // view.
            final PromoterProperty property = propertyService.getPromoterProperty("searchType");
            if (property != null && property.getValue() != null) {
                if (property.getValue().equals("2")) {
                    showingProducts = true;
                }
            }
        } catch (ServiceException exception) {
            Logger.logError("com.fenreren.btlm.app.fragment.CategoryListFragment", "onViewCreated", exception);
        }

        // iconUrl is only filled by showTrademark, so on the first view this is skipped. Values
        // that are null, empty or without "http" are never loaded.
        if (iconUrl != null && !iconUrl.isEmpty() && iconUrl.contains("http") && getActivity() != null) {
            Picasso.with(getActivity())
                    .load(iconUrl)
                    .into(trademarkImage);
        }

        if (showingProducts) {
            titleView.setText(getString(R.string.products));
        }

        // The arguments must carry "storeTrademarkId". A missing key makes getInt return 0.
        final int storeTrademarkId = getArguments().getInt("storeTrademarkId");

        // A trademark already held by this instance is handed back to the presenter instead of
        // being loaded again by id.
        if (trademark == null) {
            presenter.loadTrademarkById(storeTrademarkId);
        } else {
            presenter.refreshTrademark(trademark);
        }
    }

    /**
     * Saves the state of the fragment
     *
     * @param outState bundle to manage the saved state
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "strSearch" and read back in onActivityCreated.
        outState.putString("strSearch", searchText);
    }

    /**
     * Restore the state of the screen to recreate if the device was rotating
     *
     * @param savedInstanceState bundle where the data is saved
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The restored text is passed back to the search view in showTrademark once the adapters
        // exist.
        if (savedInstanceState != null && savedInstanceState.containsKey("strSearch")) {
            searchText = savedInstanceState.getString("strSearch");
        }
    }

    /**
     * Show the trademark
     *
     * @param trademark trademark to show
     */
    @Override
    public void showTrademark(StoreTrademark trademark) {
        this.trademark = trademark;
        // getTrademarkId() must not be null. The icon URL is kept so that onViewCreated can load
        // it again for a recreated view.
        this.iconUrl = trademark.getTrademarkId().getIcon();

        if (iconUrl != null && !iconUrl.isEmpty() && iconUrl.contains("http") && getActivity() != null) {
            Picasso.with(getActivity())
                    .load(iconUrl)
                    .into(trademarkImage);
        }

        // Both adapters are rebuilt on every call, so a new trademark fully replaces the previous
        // lists before one adapter is chosen.
        this.buildProducts();
        this.buildCategories();

        if (showingProducts) {
            categoryList.setAdapter(productAdapter);
        } else {
            categoryList.setAdapter(categoryAdapter);
        }

        // A restored search is applied only after an adapter is set, because the query handlers
        // use productAdapter.
        if (!searchText.isEmpty()) {
            searchView.setQuery(searchText, true);
        }
    }

    /**
     * Opens the product list of a category
     *
     * @param storeTrademarkCategoryId storetrademarkcategory id
     */
    @Override
    public void openCategoryProducts(int storeTrademarkCategoryId) {
        // Reached through the presenter from onResult with the selected category's id, and opens
        // that category's product list.
        ProductListFragment fragment = (ProductListFragment) FragmentUtil.findOrCreateFragment(ProductListFragment.class, getFragmentManager());
        Bundle args = FragmentUtil.getOrCreateArguments(fragment);
        args.putInt("storeTrademarkCategoryArg", storeTrademarkCategoryId);

        FragmentUtil.replaceFragment(getActivity().getFragmentManager(), fragment, R.id.fl_content_frame, true, 0);
    }

    /**
     * Controls when the search box is cleared after it was show
     *
     * @return whether the view handled closing the search view or not
     */
    @Override
    public boolean onClose() {
        // In products mode the list stays on products after closing. Only categories mode resends
        // the trademark to the presenter.
        if (!showingProducts) {
            titleView.setText(getString(R.string.categories));

            if (trademark != null) {
                presenter.refreshTrademark(trademark);
            }
        }

        searchText = "";
        // Returning false leaves the search view's own close handling in place.
        return false;
    }

    /**
     * Shows the products filtered by the query text, or the categories when the text is empty
     * and the products are not shown by default.
     *
     * @param query the query text
     * @return false
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Empty text in categories mode returns to the categories. Any other text, or any text in
        // products mode including empty text, shows the product adapter filtered by it.
        if (query.isEmpty() && !showingProducts) {
            titleView.setText(getString(R.string.categories));

            if (trademark != null) {
                presenter.refreshTrademark(trademark);
            }
        } else {
            titleView.setText(getString(R.string.products));
            categoryList.setAdapter(productAdapter);
            productAdapter.filter(query);
        }

        // Kept so that the latest text survives rotation through onSaveInstanceState.
        searchText = query;
        return false;
    }

    /**
     * Shows the products filtered by the query text, or the categories when the text is empty
     * and the products are not shown by default.
     *
     * @param newText the query text
     * @return false
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Same branching as onQueryTextSubmit. Both handlers keep searchText in step with what is shown.
        if (newText.isEmpty() && !showingProducts) {
            titleView.setText(getString(R.string.categories));

            if (trademark != null) {
                presenter.refreshTrademark(trademark);
            }
        } else {
            titleView.setText(getString(R.string.products));
            categoryList.setAdapter(productAdapter);
            productAdapter.filter(newText);
        }
        searchText = newText;
        return false;
    }

    /**
     * Builds the product adapter with all the products of the trademark sorted by name
     */
    private void buildProducts() {
        products.clear();

        // Every category must return a non-null product list. A product listed under two
        // categories appears twice.
        for (StoreTrademarkCategory ca : trademark.getStoreTrademarkCategoryList()) {
            products.addAll(ca.getStoreTrademarkCategoryProductList());
        }

        // Product id and name must be non-null. compareTo is case-sensitive, so "apple" sorts
        // after "Zebra" because uppercase code points come first.
        Collections.sort(products, new Comparator<StoreTrademarkCategoryProduct>() {
            @Override
            public int compare(StoreTrademarkCategoryProduct lhs, StoreTrademarkCategoryProduct rhs) {
                return lhs.getProductId().getName().compareTo(rhs.getProductId().getName());
            }
        });

        // The adapter wraps the same list that onResult indexes. Click results come back to
        // onResult.
        productAdapter = new ProductListAdapter(getActivity(), products);
        productAdapter.setClickListener(this);
    }

    /**
     * Builds the category adapter with the categories of the trademark sorted by name
     */
    private void buildCategories() {
        categories.clear();
        // Categories are copied into this fragment's list, so sorting never reorders the
        // trademark's own list.
        categories.addAll(trademark.getStoreTrademarkCategoryList());

        // Category id and name must be non-null. The ordering is case-sensitive, as with products.
        Collections.sort(categories, new Comparator<StoreTrademarkCategory>() {
            @Override
            public int compare(StoreTrademarkCategory lhs, StoreTrademarkCategory rhs) {
                return lhs.getCategoryId().getName().compareTo(rhs.getCategoryId().getName());
            }
        });

        categoryAdapter = new CategoryAdapter(categories);
        categoryAdapter.setResultListener(this);
    }

    /**
     * Opens the details of the selected product when its indicator input status
     * is incomplete or complete, otherwise logs that the status is not supported
     *
     * @param product product selected
     */
    public void selectProduct(final StoreTrademarkCategoryProduct product) {
        // INCOMPLETE and COMPLETE both open the detail screen, and every other status is only
        // logged. A null status throws NullPointerException in the switch.
        switch (product.getIndicatorInputStatus()) {
            case INCOMPLETE:
                openProductDetail(product.getId());
                break;
            case COMPLETE:
                openProductDetail(product.getId());
                break;
            default:
                Logger.logInfo("com.fenreren.btlm.app.fragment.CategoryListFragment", "selectProduct - This status is not supported: %s", product.getIndicatorInputStatus());
                break;
        }
    }

    /**
     * Open the product details view
     *
     * @param storeTrademarkCategoryProductId store trademark category product selected
     */
    public void openProductDetail(final int storeTrademarkCategoryProductId) {
        ProductIndicatorFragment fragment = (ProductIndicatorFragment) FragmentUtil.findOrCreateFragment(ProductIndicatorFragment.class, getFragmentManager());
        Bundle args = FragmentUtil.getOrCreateArguments(fragment);
        args.putInt("storeTrademarkCategoryProductId", storeTrademarkCategoryProductId);

        FragmentUtil.replaceFragment(getActivity().getFragmentManager(), fragment, R.id.fl_content_frame, true, 0);
    }

    /**
     * Handles the selection of a product or a category
     *
     * @param position      position of the element in the array
     * @param methodAttach  method to attach
     */
    @Override
    public void onResult(int position, String methodAttach) {
        // Only "product" reads the products list. Any other value is treated as a category
        // position.
        if (methodAttach.equals("product")) {
            StoreTrademarkCategoryProduct product = products.get(position);
            selectProduct(product);
        } else {
            StoreTrademarkCategory category = categories.get(position);
            // The presenter routes this to openCategoryProducts, which opens the category's product
            // list.
            presenter.openCategoryProducts(category.getId());
        }
    }
}
