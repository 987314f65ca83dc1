/*
 * Array adapter that renders next-day stores held in a JSONArray rather than in ArrayAdapter's own
 * list, which is why getCount reads the array length. Each row shows the store's name, an address
 * built by formatAddress and a logo loaded with Picasso over a default shape, with every visit
 * action button hidden. setStores swaps in a new array; the rows only change on the next redraw.
 */
package com.fenreren.btlm.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.fenreren.btlm.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NextDayAdapter extends ArrayAdapter<JSONObject> {
	
	private JSONArray stores = new JSONArray();

	public NextDayAdapter(Context context, int resource) {
		super(context, resource);
	}
	
	@Override
	public int getCount() {
		return stores.length();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = convertView;
		// A recycled row is reused when one is given; otherwise a new row is inflated.
		if (view==null && layoutInflater!=null) {
			view = layoutInflater.inflate(R.layout.store_info, parent, false);
		}
		try {
			JSONObject store = stores.getJSONObject(position);
			TextView tvStoreName = (TextView)view.findViewById(R.id.tvName);
			tvStoreName.setText(store.optString("name"));
			TextView tvAddress = (TextView)view.findViewById(R.id.tvAddress);
			tvAddress.setText(this.formatAddress(store));
			ImageView ivLogo = (ImageView)view.findViewById(R.id.ivLogo);
			// The default shape is set first, so a recycled row never shows the previous store's
			// logo while Picasso loads or when the store has no icon.
			ivLogo.setImageResource(R.drawable.default_icon_shape);
			String iconUri = store.optString("icon");
			// A JSON null can come back as the text "null", so that text is skipped along with
			// empty values.
			if (iconUri != null && !iconUri.isEmpty() && !iconUri.equals("null")) {
				Picasso.with(view.getContext()).load(iconUri).into(ivLogo);
			}
			Button btnNoVisit = (Button)view.findViewById(R.id.btnNoVisit);
			Button btnCheckIn = (Button)view.findViewById(R.id.btnCheckIn);
			Button btnCheckOut = (Button)view.findViewById(R.id.btnCheckOut);
			Button btnViewTrademarks = (Button)view.findViewById(R.id.btnViewTrademarks);
			// All four action buttons are hidden, so next-day rows show information only.
			btnNoVisit.setVisibility(View.GONE);
			btnCheckIn.setVisibility(View.GONE);
			btnCheckOut.setVisibility(View.GONE);
			btnViewTrademarks.setVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return view;
	}
	
	/**
	 * Joins the address parts in this order: street, interior number, exterior number,
	 * neighborhood, delegacy, postal code. Each part but the last is followed by a space, and null
	 * or missing keys are skipped. Example: street "Main", postal code "01000" and the rest null
	 * give "Main 01000".
	 */
	public String formatAddress(JSONObject store) {
		String addressText = "";
		try {
			addressText += !store.isNull("addressStreet")?(store.getString("addressStreet")+" "):"";
			addressText += !store.isNull("addressIntNumber")?(store.getString("addressIntNumber")+" "):"";
			addressText += !store.isNull("addressExtNumber")?(store.getString("addressExtNumber")+" "):"";
			addressText += !store.isNull("addressNeighborhood")?(store.getString("addressNeighborhood")+" "):"";
			addressText += !store.isNull("addressDelegacy")?(store.getString("addressDelegacy")+" "):"";
			addressText += !store.isNull("addressPostalCode")?(store.getString("addressPostalCode")):"";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return addressText;
	}
	
	public void setStores(JSONArray stores) {
		this.stores = stores;
	}
}
