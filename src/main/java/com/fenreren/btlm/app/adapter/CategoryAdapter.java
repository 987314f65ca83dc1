/*
 * RecyclerView adapter that lists store trademark categories, showing each one's name and a status
 * badge when its indicator status maps to an item status. RecyclerView calls onCreateViewHolder to
 * inflate a row and onBindViewHolder to fill it, and both hand off to public helpers that can also
 * be called directly. Tapping a row reports its position to the listener given through
 * setResultListener.
 */
package com.fenreren.btlm.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.listener.ResultListener;
import com.fenreren.btlm.app.session.IndicatorStatusMapper;
import com.fenreren.btlm.app.view.ItemStatusView;
import com.fenreren.btlm.model.StoreTrademarkCategory;
import com.fenreren.btlm.model.dto.ItemStatus;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

	private List<StoreTrademarkCategory> categories;
	private ResultListener listener;
	
	/**
	 * Snapshot of the categories taken at construction, so later changes to the caller's list do
	 * not reach it.
	 */
	private ArrayList<StoreTrademarkCategory> categoryCopy;

	
	public static class CategoryViewHolder extends RecyclerView.ViewHolder {

		private TextView nameView;
		private ItemStatusView statusView;
		private View itemView;
		
		public CategoryViewHolder(View itemView) {
			super(itemView);
			
			this.itemView = itemView;
			this.nameView = (TextView) itemView.findViewById(R.id.tvCategoryName);
			this.statusView = (ItemStatusView) itemView.findViewById(R.id.isvStatus);
		}
		
	}
	
	public CategoryAdapter(List<StoreTrademarkCategory> categories) {//adapta listado de categories
		// Kept by reference: getItemCount and binding read the caller's list directly.
		this.categories = categories;
		this.categoryCopy = new ArrayList<StoreTrademarkCategory>(categories);//copia del listado de objetos category
	}
	
	@Override
	public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		
		return this.createCategoryViewHolder(viewGroup, viewType);
	}

	@Override
	public void onBindViewHolder(CategoryViewHolder viewHolder, final int position) {
		
		this.bindCategoryViewHolder(viewHolder, position);
	}
	
	public CategoryViewHolder createCategoryViewHolder(ViewGroup viewGroup, int position) {
		
		// Infla el item y devuelve el View Holder respectivo
		View view = LayoutInflater.from(viewGroup.getContext())//layout de un item de la lista
				.inflate(R.layout.category_list_item, viewGroup, false);
		
		return new CategoryViewHolder(view);
	}
	
	public void bindCategoryViewHolder(CategoryViewHolder viewHolder, final int position) {//metodo que vincula el itemhoder y el items
		
		// Obtiene el item en base a la posición especificada
		StoreTrademarkCategory category = this.categories.get(position);//obtenemos la category en la posicion elegida
		
		viewHolder.nameView.setText(category.getCategoryId().getName());
		// A null status means the category's indicator has no matching badge. The badge is then
		// set to GONE so it takes no space in the row.
		ItemStatus status = IndicatorStatusMapper.getItemStatus(category.getIndicatorInputStatus());
		
		if (status != null) {
			viewHolder.statusView.setVisibility(View.VISIBLE);
			viewHolder.statusView.bind(status);
		} else {
			viewHolder.statusView.setVisibility(View.GONE);
		}
		
		// A new click listener is set on every bind because rows are recycled; it captures the
		// position at bind time.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The adapter's listener is read at click time, so setResultListener must be
				// called before any row can be tapped. The "category" tag tells the receiver which
				// kind of list sent the position.
				listener.onResult(position, "category");
				
			}
		});
	}
	
	@Override
	public int getItemCount() {
		return this.categories.size();
	}
	public void setResultListener(ResultListener listener) {
		this.listener = listener;
	}
	
}
