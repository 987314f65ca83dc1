/*
 * RecyclerView adapter for product rows. Each row has a name, a status badge and two checkboxes
 * that flag the product as "no catalogado" or "no resurtible". Binding reads the stored indicator
 * inputs, values 1 and 2, through IndicatorInputService to set the boxes and the status. Toggling
 * a box saves or deletes that input, unchecks the other box, refreshes the badge and calls
 * MainActivity.resetProgress. Products with neither flag get COMPLETE or INCOMPLETE from
 * StoreTrademarkCategoryProductService. filter narrows the visible rows by name, searching a copy
 * of the starting list.
 */
package com.fenreren.btlm.app.productlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenreren.btlm.app.InjectorHolder;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.activity.MainActivity;
import com.fenreren.btlm.app.listener.ResultListener;
import com.fenreren.btlm.app.session.IndicatorStatusMapper;
import com.fenreren.btlm.app.view.ItemStatusView;
import com.fenreren.btlm.model.Indicator;
import com.fenreren.btlm.model.IndicatorInput;
import com.fenreren.btlm.model.StoreTrademarkCategoryProduct;
import com.fenreren.btlm.model.dto.ItemStatus;
import com.fenreren.btlm.model.enu.IndicatorInputStatusEnum;
import com.fenreren.btlm.service.IndicatorInputService;
import com.fenreren.btlm.service.StoreTrademarkCategoryProductService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    /**
     * This is the caller's own list object: filter clears and refills it in place, so the caller's
     * list changes too.
     */
    private List<StoreTrademarkCategoryProduct> visibleProducts;
    /**
     * Snapshot taken at construction; filter always searches this set, so products added to the
     * caller's list later are not found.
     */
    private ArrayList<StoreTrademarkCategoryProduct> allProducts;
    private IndicatorInputService indicatorInputService = InjectorHolder.getInstance().getService(IndicatorInputService.class);
    private StoreTrademarkCategoryProductService completenessService = InjectorHolder.getInstance().getService(StoreTrademarkCategoryProductService.class);
    /**
     * Must be set through setClickListener before a row is tapped; it receives the bound position
     * and the tag "product".
     */
    private ResultListener clickListener;
    /**
     * Cast to MainActivity whenever a checkbox changes, so for stores without checkout it must be
     * a MainActivity.
     */
    private Context context;

    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        private TextView productName;
        private View rootView;
        private ItemStatusView statusView;
        private CheckBox catalogedCheckBox;
        private CheckBox notResurtibleCheckBox;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            productName = (TextView) itemView.findViewById(R.id.tvProductName);
            statusView = (ItemStatusView) itemView.findViewById(R.id.isvStatus);
            catalogedCheckBox = (CheckBox) itemView.findViewById(R.id.chk_no_catalogado);
            notResurtibleCheckBox = (CheckBox) itemView.findViewById(R.id.chk_not_resurtible);
        }

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemView(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder userViewHolder, int pos) {
        bindProduct(userViewHolder, pos);
    }

    public ProductListAdapter(Context context, List<StoreTrademarkCategoryProduct> visibleProducts) {
        this.visibleProducts = visibleProducts;
        allProducts = new ArrayList<>(visibleProducts);
        this.context = context;
    }

    public ProductViewHolder createItemView(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_list_item, viewGroup, false);
        return new ProductViewHolder(itemView);
    }

    public void bindProduct(final ProductViewHolder holder, final int position) {
        try {
            final StoreTrademarkCategoryProduct product = visibleProducts.get(position);
            holder.productName.setText(product.getProductId().getName());
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens the product only while neither flag is checked. The position is
                    // the one captured when the row was bound.
                    if (!holder.catalogedCheckBox.isChecked() && !holder.notResurtibleCheckBox.isChecked()) {
                        clickListener.onResult(position, "product");
                    }
                }
            });

            // Detaches listeners left over from the product this recycled holder showed before, so
            // the setChecked calls below do not save or delete inputs for that product.
            holder.catalogedCheckBox.setOnCheckedChangeListener(null);
            holder.notResurtibleCheckBox.setOnCheckedChangeListener(null);

            // Indicator value 1 marks "no catalogado", 2 marks "no resurtible"
            IndicatorInput indicatorInputCatalogado = indicatorInputService.findIndicatorInput(product.getId(), 1);
            IndicatorInput indicatorInputNoResurtible = indicatorInputService.findIndicatorInput(product.getId(), 2);

            // If both inputs exist, the second block runs last, so the status ends as
            // NO_RESURTIBLE while both boxes show checked.
            if (indicatorInputCatalogado != null) {
                product.setIndicatorInputStatus(IndicatorInputStatusEnum.NO_CATALOGADO);
                updateStatusView(product, holder);
                holder.catalogedCheckBox.setChecked(true);
            } else {
                holder.catalogedCheckBox.setChecked(false);
            }

            if (indicatorInputNoResurtible != null) {
                holder.notResurtibleCheckBox.setChecked(true);
                product.setIndicatorInputStatus(IndicatorInputStatusEnum.NO_RESURTIBLE);
                updateStatusView(product, holder);
            } else {
                holder.notResurtibleCheckBox.setChecked(false);
            }

            // Only a product with neither flag falls back to the completeness check.
            if (indicatorInputCatalogado == null && indicatorInputNoResurtible == null) {
                updateCompleteness(product, holder);
            }

            // After the store has checked out, the boxes are disabled and get no listeners, so the
            // flags cannot change.
            if (!product.getStoreTrademarkCategoryId().getStoreTrademarkId().getStoreId().hasCheckOut()) {

                holder.catalogedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            saveIndicator(product, 1);
                            // Unchecking the other box fires its listener at once: it deletes
                            // input 2 and sets COMPLETE or INCOMPLETE. The next lines then
                            // overwrite that status with NO_CATALOGADO, and resetProgress runs
                            // twice for one tap.
                            if (holder.notResurtibleCheckBox.isChecked()) holder.notResurtibleCheckBox.setChecked(false);
                            product.setIndicatorInputStatus(IndicatorInputStatusEnum.NO_CATALOGADO);
                            updateStatusView(product, holder);
                        } else {
                            removeIndicator(product, 1);
                            updateCompleteness(product, holder);
                        }
                        ((MainActivity) context).resetProgress();
                    }
                });

                holder.notResurtibleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            saveIndicator(product, 2);
                            // Mirrors the other listener: the catalogued box's removal and
                            // completeness update run first, then NO_RESURTIBLE overwrites them.
                            if (holder.catalogedCheckBox.isChecked()) holder.catalogedCheckBox.setChecked(false);
                            product.setIndicatorInputStatus(IndicatorInputStatusEnum.NO_RESURTIBLE);
                            updateStatusView(product, holder);
                        } else {
                            removeIndicator(product, 2);
                            updateCompleteness(product, holder);
                        }
                        ((MainActivity) context).resetProgress();
                    }
                });

            } else {
                holder.catalogedCheckBox.setEnabled(false);
                holder.notResurtibleCheckBox.setEnabled(false);
            }
        } catch (ServiceException e) {
            // A ServiceException from either lookup stops the rest of the binding after the trace
            // is printed, so the row is left partly set.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return visibleProducts.size();
    }

    public void setClickListener(ResultListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * An empty query restores every product. Otherwise the match is a case-insensitive substring
     * test on the name: "Cola" becomes "cola", which keeps "Coca-Cola 600ml" but drops "Agua".
     * notifyDataSetChanged then rebinds all rows.
     */
    public void filter(String query) {
        visibleProducts.clear();
        if (query.isEmpty()) {
            visibleProducts.addAll(allProducts);
        } else {
            query = query.toLowerCase();
            for (StoreTrademarkCategoryProduct product : allProducts) {
                if (product.getProductId().getName().toLowerCase().contains(query)) {
                    visibleProducts.add(product);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new input linked to the product, with the flag (1 or 2) as its value. A
     * ServiceException is only printed, and the checkbox stays checked.
     */
    private void saveIndicator(StoreTrademarkCategoryProduct product, int indicatorValue) {
        IndicatorInput indicatorInput = new IndicatorInput();
        indicatorInput.setStoreTrademarkCategoryProductId(product);
        Indicator indicator = new Indicator();
        indicator.setId(-1);
        indicatorInput.setIndicatorId(indicator);
        indicatorInput.setValue(indicatorValue);

        try {
            indicatorInputService.saveIndicatorInput(indicatorInput);
        } catch (ServiceException e) {
            e.printStackTrace();
        }
    }

    private void removeIndicator(StoreTrademarkCategoryProduct product, int indicatorValue) {
        try {
            // Finds the stored input by product id and flag value, then deletes that record.
            IndicatorInput indicatorInput = indicatorInputService.findIndicatorInput(product.getId(), indicatorValue);
            indicatorInputService.deleteIndicatorInput(indicatorInput);
        } catch (ServiceException e) {
            e.printStackTrace();
        }
    }

    private void updateCompleteness(StoreTrademarkCategoryProduct product, ProductViewHolder holder) {
        try {
            // isComplete(product) alone decides between COMPLETE and INCOMPLETE.
            if (completenessService.isComplete(product)) {
                product.setIndicatorInputStatus(IndicatorInputStatusEnum.COMPLETE);
            } else {
                product.setIndicatorInputStatus(IndicatorInputStatusEnum.INCOMPLETE);
            }
            updateStatusView(product, holder);
        } catch (ServiceException e) {
            e.printStackTrace();
        }
    }

    private void updateStatusView(StoreTrademarkCategoryProduct product, ProductViewHolder holder) {
        // If the mapper has no ItemStatus for the status, the badge is hidden instead of showing
        // the one from an earlier binding.
        ItemStatus productStatus = IndicatorStatusMapper.getItemStatus(product.getIndicatorInputStatus());
        if (productStatus != null) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.bind(productStatus);
        } else {
            holder.statusView.setVisibility(View.GONE);
        }
    }

}
