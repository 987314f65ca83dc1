/*
 * Adapter for the reasons a store is not visited. It wraps the list as a DataSource and binds each
 * spinner_text_item row through NotVisitingStoreReasonViewBinder.
 */
package com.fenreren.btlm.app.adapter;

import android.content.Context;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.binder.NotVisitingStoreReasonViewBinder;
import com.fenreren.btlm.model.NotVisitingStoreReason;

import java.util.List;

public class ReasonAdapter extends LongRunningTaskAdapter<NotVisitingStoreReason> {

    public ReasonAdapter(Context context, List<NotVisitingStoreReason> reasons){
        super(context, new ListWrapper<NotVisitingStoreReason>(reasons), NotVisitingStoreReasonViewBinder.class, R.layout.spinner_text_item);
    }
}
