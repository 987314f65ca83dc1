package com.fenreren.btlm.app.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.adapter.ReasonAdapter;
import com.fenreren.btlm.app.mvp.NotVisitingStorePresenter;
import com.fenreren.btlm.app.mvp.StoreVisitPresenter;
import com.fenreren.btlm.app.mvp.VisitPresenter;
import com.fenreren.btlm.app.location.NotVisitingStoreView;
import com.fenreren.btlm.model.NotVisitingStore;
import com.fenreren.btlm.model.NotVisitingStoreReason;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

public class NotVisitingStoreDialog extends BaseDialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, NotVisitingStoreView {
    private Spinner reasonSpinner;
    private Button cancelButton;
    private Button acceptButton;
    private NotVisitingStorePresenter presenter;
    private VisitPresenter productPresenter;
    private StoreVisitPresenter storeVisitPresenter ;

    private NotVisitingStore buildStore() {
        NotVisitingStoreReason reason = (NotVisitingStoreReason) reasonSpinner.getSelectedItem();
        NotVisitingStore notVisitingStore = new NotVisitingStore();
        notVisitingStore.setNotVisitingStoreReasonId(reason);
        notVisitingStore.setStoreId(new Store(getArguments().getInt("storeId")));
        return notVisitingStore;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Override this to do your main dialog construction, including setting
     * the content view, modality, and other properties of the dialog.  You
     * must return the {@link Dialog} instance to be displayed.
     * <p/>
     * <p>If you return a {@link Dialog} here, you do not need
     * to also implement {@link #onCreateView}.
     *
     * @param savedInstanceState The last saved instance state of the
     *                           Fragment, or null if this is a freshly created Fragment.
     * @return Return the Dialog to be displayed.  If null, a standard Dialog
     * will be created for you.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        presenter = getPresenter(NotVisitingStorePresenter.class);
        presenter.setCallback(this);

        storeVisitPresenter = getPresenter(StoreVisitPresenter.class);
        productPresenter = getPresenter(VisitPresenter.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.no_visit_reason_dialog, null);
        reasonSpinner = (Spinner) dialogView.findViewById(R.id.spnReason);
        reasonSpinner.setOnItemSelectedListener(this);

        acceptButton = (Button) dialogView.findViewById(R.id.btnAccept);
        cancelButton = (Button) dialogView.findViewById(R.id.btnCancel);

        acceptButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        builder.setTitle(getString(R.string.no_visit_proper_case) + " " + getArguments().getString("storeName")).setView(dialogView);

        presenter.loadReasons();

        return builder.create();
    }

    @Override
    public void showReasons(List<NotVisitingStoreReason> notVisitingStoreReasonList) {
        if(getActivity() != null) {
            reasonSpinner.setAdapter(new ReasonAdapter(getActivity(), notVisitingStoreReasonList));
        }
    }

    @Override
    public void showReasonsError(ServiceException se) {
        showError(se);
    }

    @Override
    public void showNotVisitingError(ServiceException se) {
        showError(se);
    }

    @Override
    public void showSavedAndRefreshStores() {
        Toast.makeText(getActivity(), R.string.msg_success_operation, Toast.LENGTH_SHORT).show();
        this.dismiss();
        storeVisitPresenter.getCallback().refresh();
        productPresenter.getCallback().refresh();
    }

    @Override
    public void onClick(View view) {
        if (view == acceptButton) {


            NotVisitingStore notVisitingStore = buildStore();
            presenter.submitNotVisiting(notVisitingStore);
        } else if (view == cancelButton) {
            this.dismiss();
        }
    }

    @Override
    public void showNotVisitingSaved() {
        showSavedAndRefreshStores();
    }
}
