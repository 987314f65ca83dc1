/*
 * Shows one store's icon, name and trademark list, and passes each trademark action (photo,
 * questionnaire, categories, activations, indicator input) to a presenter, which answers through
 * this fragment's show methods. On creation it asks the presenter to load the store. If a positive
 * store id is saved in the location preferences, it also builds an Intent of promoter and store
 * values and starts BackgroundLocationService. Before the camera opens, photo capture saves the
 * file name, comment, store trademark id and photo type id in preferences; onActivityResult reads
 * them back, removes them, and gives the presenter a StoreTrademarkPhoto to save. Navigation
 * replaces the content frame with another fragment whose arguments carry the store trademark id.
 */
package com.fenreren.btlm.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.adapter.ActivationAdapter;
import com.fenreren.btlm.app.adapter.TrademarkAdapter;
import com.fenreren.btlm.app.adapter.PhotoTypeAdapter;
import com.fenreren.btlm.app.mvp.TrademarkPhotoPresenter;
import com.fenreren.btlm.app.location.TrademarkPhotoView;
import com.fenreren.btlm.app.session.DialogUtils;
import com.fenreren.btlm.app.view.TrademarkItemView;
import com.fenreren.btlm.common.Logger;
import com.fenreren.btlm.android.util.AlertDialogs;
import com.fenreren.btlm.android.util.AndroidUtil;
import com.fenreren.btlm.android.util.FragmentUtil;
import com.fenreren.btlm.android.util.PreferencesUtil;
import com.fenreren.btlm.model.Activation;
import com.fenreren.btlm.model.PhotoType;
import com.fenreren.btlm.model.Store;
import com.fenreren.btlm.model.StoreExtraProperty;
import com.fenreren.btlm.model.StoreTrademark;
import com.fenreren.btlm.model.StoreTrademarkPhoto;
import com.fenreren.btlm.model.TrademarkPhotoType;
import com.fenreren.btlm.service.CheckOutService;
import com.fenreren.btlm.service.PromoterPropertyService;
import com.fenreren.btlm.service.StoreService;
import com.fenreren.btlm.service.impl.BackgroundLocationService;
import com.fenreren.btlm.service.model.ServiceException;

import java.util.List;

/**
 * Implements three roles: row clicks from the ListView, the view callback for
 * TrademarkPhotoPresenter, and the button listener for each trademark row.
 */
public class TrademarkListFragment extends BaseFragment implements AdapterView.OnItemClickListener, TrademarkPhotoView, TrademarkItemView.TrademarkItemEventListener {

    private ImageView storeImage;
    private TextView storeName;
    private ListView trademarkList;
    private AlertDialog photoTypeDialog;
    private AlertDialog activationDialog;
    private TrademarkPhotoPresenter presenter;
    /**
     * Reset to "" at each showPhotoCapture and set by the comment dialog's accept button; its
     * value reaches onActivityResult only through the PHOTO_COMMENT_PREF preference.
     */
    private String comment;
    /**
     * Resolved when the fragment is constructed; the activation dialog uses it to refuse an
     * activation while a checkout exists for the store.
     */
    private CheckOutService checkOutService = getBean(CheckOutService.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The callback is set before any presenter call, so results from loadVisitStore and later
        // actions reach this fragment.
        presenter = getBean(TrademarkPhotoPresenter.class);
        presenter.setCallback(this);

        View v = inflater.inflate(R.layout.trademark_list_fragment, container, false);
        // The arguments bundle must exist; Bundle.getInt returns 0 when the storeId key is
        // missing.
        final int id =  getArguments().getInt("storeId");
        storeImage = ((ImageView) v.findViewById(R.id.imgStoreImage));
        storeName = ((TextView) v.findViewById(R.id.tvStoreName));

        trademarkList = ((ListView) v.findViewById(R.id.lvTrademaks));
        trademarkList.setOnItemClickListener(this);
        // This is called after storeName and trademarkList are assigned, because showStore
        // writes to both.
        presenter.loadVisitStore(id);

        // region BACKGROUND LOCATION SERVICES LOGIC
        int idStore = -1;
        // idStore stays -1 when the key is absent, which takes the logging branch below.
        SharedPreferences mainPreferences = getActivity().getSharedPreferences("LOCATION_SERVICES_PREFERENCES",
                Context.MODE_PRIVATE);
        if (mainPreferences.contains("LSP_ID_STORE")) {
            idStore = mainPreferences.getInt("LSP_ID_STORE", -1);
        }

        // The saved value only decides whether the service starts; the store data put in the
        // Intent comes from this fragment's own storeId argument, not from idStore.
        if (idStore > 0) {
            SharedPreferences.Editor editor = mainPreferences.edit();

            Intent clsRetOk = new Intent();
            PromoterPropertyService propertyService = DialogUtils.getBean(PromoterPropertyService.class);
            StoreService store = DialogUtils.getBean(StoreService.class);
            try {
                // If any property or store lookup throws, the remaining extras are skipped and the
                // reset of LSP_ID_STORE below does not run, so the next onCreateView repeats this
                // block.
                clsRetOk.putExtra("UserId", propertyService.getPromoterProperty("id").getValue());
                clsRetOk.putExtra("usrn", propertyService.getPromoterProperty("usrn").getValue());
                clsRetOk.putExtra("UserName", propertyService.getPromoterProperty("name").getValue());
                clsRetOk.putExtra("trademark", propertyService.getPromoterProperty("trademark").getValue());
                clsRetOk.putExtra("AgenId", propertyService.getPromoterProperty("ageni").getValue());
                clsRetOk.putExtra("trademark_id", propertyService.getPromoterProperty("trademark_id").getValue());
                clsRetOk.putExtra("SupeId", propertyService.getPromoterProperty("spvi").getValue());
                clsRetOk.putExtra("EmplId", propertyService.getPromoterProperty("employee_id").getValue());
                clsRetOk.putExtra("MangId", propertyService.getPromoterProperty("mgri").getValue());
                clsRetOk.putExtra("AdmiId", propertyService.getPromoterProperty("admi").getValue());

                Store clsStore = store.getStore(id);
                clsRetOk.putExtra("StoreId", clsStore.getId());
                // Each extra property goes in under its own key, so a key equal to an extra name
                // set above replaces that value.
                for (StoreExtraProperty clsStorePro : clsStore.getStoreExtraPropertyList()) {
                    clsRetOk.putExtra(clsStorePro.getKey(), clsStorePro.getValue());
                }
                clsRetOk.putExtra("StoreName", clsStore.getName());

                // Each pass overwrites TmksId and TmksName, so only the last trademark stays; for
                // a list [A, B] the Intent carries B.
                for (StoreTrademark clsStoreTM : clsStore.getStoreTrademarkList()) {
                    clsRetOk.putExtra("TmksId", clsStoreTM.getTrademarkId().getId());
                    clsRetOk.putExtra("TmksName", clsStoreTM.getTrademarkId().getName());
                }

                // Setting -1 stops later onCreateView calls from restarting the service until a
                // positive id is saved again.
                editor.putInt("LSP_ID_STORE", -1);
                editor.apply();

            } catch (Exception e) {
                Logger.logError("com.fenreren.btlm.app.fragment.TrademarkListFragment", "onCreateView", e);
            }
            // Added outside the try, so the service is started even when a lookup failed, with
            // whatever extras were set before the failure.
            clsRetOk.putExtra("clear", false);
            getActivity().startService(clsRetOk.setClass(getActivity(), BackgroundLocationService.class));
        } else {
            // Logs the saved value and this fragment's store id when no positive id was saved.
            Logger.logInfo("com.fenreren.btlm.app.fragment.TrademarkListFragment",
                    "BACKLOCSER - LSP_ID_STORE %d Store: %d", idStore, id);
        }

        return v;
    }

    @Override
    public void showStore(Store store) {
        // The icon loads only for a non-empty URL that is not the text "null" while the fragment
        // is attached; otherwise the ImageView keeps its layout content.
        String iconUrl = store.getIcon();
        if (iconUrl != null && !iconUrl.isEmpty() && !iconUrl.equals("null") && getActivity() != null) {
            Picasso.with(getActivity()).load(iconUrl).into(storeImage);
        }
        storeName.setText(store.getName());
        // The array is sized to the list so toArray fills it instead of allocating a new one.
        StoreTrademark[] array = new StoreTrademark[store.getStoreTrademarkList().size()];
        // Passing this as the listener routes the row buttons to onPhotoClick,
        // onQuestionnaireClick, onBeginClick, onActivationsClick and onIndicatorInputClick.
        TrademarkAdapter arrayAdapter = new TrademarkAdapter(getActivity(),store.getStoreTrademarkList().toArray(array),this);
        trademarkList.setAdapter(arrayAdapter);
    }

    @Override
    public void onPhotoClick(StoreTrademark trademark) {
        // Forwards to the presenter; the photo type choice comes back through showPhotoTypes.
        presenter.choosePhotoType(trademark);
    }

    @Override
    public void onQuestionnaireClick(StoreTrademark trademark) {
        presenter.openQuestionnaire(trademark);
    }

    @Override
    public void onBeginClick(StoreTrademark trademark) {
        // Begin and a plain row click both open categories with the store trademark id.
        presenter.openCategories(trademark.getId());
    }

    @Override
    public void onActivationsClick(StoreTrademark trademark) {
        presenter.openActivations(trademark);
    }

    @Override
    public void onIndicatorInputClick(StoreTrademark trademark) {
        presenter.openIndicatorInput(trademark);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The StoreTrademark is read from the row view's tag under item_data_key; the position and
        // id arguments are not used.
        StoreTrademark storeTrademark = (StoreTrademark) view.getTag(R.id.item_data_key);
        presenter.openCategories(storeTrademark.getId());
    }

    @Override
    public void showCategories(int trademarkId) {
        // An existing CategoryListFragment is reused if found, and its arguments bundle is updated
        // with the new id before the replace.
        CategoryListFragment fragment = (CategoryListFragment) FragmentUtil.findOrCreateFragment(CategoryListFragment.class,getFragmentManager());
        Bundle arguments = FragmentUtil.getOrCreateArguments(fragment);
        arguments.putInt("storeTrademarkId",trademarkId);
        FragmentUtil.replaceFragment(getActivity().getFragmentManager(),fragment,R.id.fl_content_frame,true,0);
    }

    @Override
    public void showIndicatorInput(int id) {
        TrademarkIndicatorInputFragment trademarkIndicatorInputFragment = (TrademarkIndicatorInputFragment) FragmentUtil
                .findOrCreateFragment(TrademarkIndicatorInputFragment.class, getFragmentManager());

        Bundle args = FragmentUtil.getOrCreateArguments(trademarkIndicatorInputFragment);
        args.putInt("storeTrademarkId", id);
        FragmentUtil.replaceFragment(getActivity().getFragmentManager(), trademarkIndicatorInputFragment,
                R.id.fl_content_frame, true, 0);
    }

    @Override
    public void showPhotoCapture(final StoreTrademark trademark, final TrademarkPhotoType photoType, final String fileName, final Uri
            fileUri) {
        // Cleared so a comment typed for an earlier photo is not saved with this one.
        comment = "";
        // Without the camera permission no capture starts; the user has to tap the photo action
        // again after granting it. Below Android M this branch does nothing.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When a rationale should be shown the permission is requested with code 1003,
                // which onActivityResult does not handle; otherwise a message dialog is shown.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA},
                            1003);
                } else {
                    AlertDialogs.showMessageDialog(getActivity(), R.string.msg_camera_never_ask, R.string.accept);
                }
            }
        } else {
            // A getIsComment value of 0 opens the camera at once with an empty comment; any other
            // value asks for a comment first.
            if (photoType.getIsComment() == 0) {
                final Intent intent = AndroidUtil.createImageCaptureIntent(fileUri);

                // These four values go into preferences so onActivityResult can rebuild the photo
                // record from them rather than from this fragment's fields.
                PreferencesUtil.putStringPref(getActivity(), "PHOTO_FILE_NAME_PREF", fileName);
                PreferencesUtil.putStringPref(getActivity(), "PHOTO_COMMENT_PREF", comment);
                PreferencesUtil.putIntPref(getActivity(), "STORE_TRADEMARK_ID_PREF",
                        trademark.getId());
                PreferencesUtil.putIntPref(getActivity(), "PHOTO_TYPE_ID_PREF",
                        photoType.getPhotoTypeId().getId());
                startActivityForResult(intent, 1002);
            } else {
                // Ask for a comment first, then open the camera
                final EditText input;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.comment_title));
                builder.setMessage(getString(R.string.comment_text));
                input = new EditText(getActivity());
                // The comment is limited to 100 characters and converted to upper case as it is
                // typed.
                InputFilter[] InputFilterArray = new InputFilter[2];
                InputFilterArray[0] = new InputFilter.LengthFilter(100);
                InputFilterArray[1] = new InputFilter.AllCaps();
                input.setFilters(InputFilterArray);
                builder.setView(input);
                // Only the accept button opens the camera; dismissing the cancelable dialog starts
                // no capture and saves no preferences.
                builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read when the button is tapped, so the saved comment is
                        // whatever the field held at that moment.
                        comment = input.getText().toString();
                        final Intent intent = AndroidUtil.createImageCaptureIntent(fileUri);
                        PreferencesUtil.putStringPref(getActivity(), "PHOTO_FILE_NAME_PREF", fileName);
                        PreferencesUtil.putStringPref(getActivity(), "PHOTO_COMMENT_PREF", comment);
                        PreferencesUtil.putIntPref(getActivity(), "STORE_TRADEMARK_ID_PREF",
                                trademark.getId());
                        PreferencesUtil.putIntPref(getActivity(), "PHOTO_TYPE_ID_PREF",
                                photoType.getPhotoTypeId().getId());
                        startActivityForResult(intent, 1002);
                    }
                });
                builder.setCancelable(true);
                builder.show();
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logInfo("com.fenreren.btlm.app.fragment.TrademarkListFragment", "onActivityResult - requestCode: %d , resultCode: %d", requestCode, resultCode);
        // Only a successful capture with request code 1002 is saved. A cancelled capture leaves
        // the stored preferences in place until the next capture overwrites them.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            final String photoName = PreferencesUtil.getStringPref(getActivity(), "PHOTO_FILE_NAME_PREF");
            final int storeTrademarkId = PreferencesUtil.getIntPref(getActivity(), "STORE_TRADEMARK_ID_PREF");
            final int photoTypeId = PreferencesUtil.getIntPref(getActivity(), "PHOTO_TYPE_ID_PREF");
            final String photoComment = PreferencesUtil.getStringPref(getActivity(), "PHOTO_COMMENT_PREF");
            // Each value is removed once read, so a later result cannot reuse values from this
            // capture.
            PreferencesUtil.removePref(getActivity(), "PHOTO_COMMENT_PREF");
            PreferencesUtil.removePref(getActivity(), "PHOTO_FILE_NAME_PREF");
            PreferencesUtil.removePref(getActivity(), "STORE_TRADEMARK_ID_PREF");
            PreferencesUtil.removePref(getActivity(), "PHOTO_TYPE_ID_PREF");
            Logger.logInfo("com.fenreren.btlm.app.fragment.TrademarkListFragment", "onActivityResult - photoName: %s, storeTrademarkId: %d,  photoTypeId: %d", photoName, storeTrademarkId, photoTypeId);
            // The related StoreTrademark and PhotoType are built from their ids alone.
            StoreTrademarkPhoto trademarkPhoto = new StoreTrademarkPhoto();
            trademarkPhoto.setPhoto(photoName);
            trademarkPhoto.setStoreTrademarkId(new StoreTrademark(storeTrademarkId));
            trademarkPhoto.setPhotoTypeId(new PhotoType(photoTypeId));
            // The comment is read from preferences like the values above. Photo types without a
            // comment prompt send "".
            trademarkPhoto.setComment(photoComment);
            presenter.savePhoto(trademarkPhoto);
        }
    }

    @Override
    public void showPhotoTypes(final StoreTrademark trademark, final List<TrademarkPhotoType> types) {
        // The dialog is kept in a field so the click listener can reach its list adapter and
        // resolve the tapped item at index which.
        photoTypeDialog = AlertDialogs.createListDialog(getActivity(),
                new PhotoTypeAdapter(getActivity(), types), getString(R.string.photo_type),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final TrademarkPhotoType type = ((PhotoTypeAdapter) photoTypeDialog.getListView()
                                .getAdapter()).getDataSource().getItem(which);
                        presenter.takePhoto(trademark, type, getActivity());
                    }
                });
        // Cancelling the list dialog leaves no photo flow running.
        photoTypeDialog.setCancelable(true);
        photoTypeDialog.show();
    }

    @Override
    public void showPhotoSaved() {
        // Short confirmation shown after the presenter reports a saved photo.
        Toast.makeText(getActivity(), R.string.msg_success_operation, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showQuestionnaire(StoreTrademark trademark) {
        QuestionnaireFragment fragment = (QuestionnaireFragment)
                FragmentUtil.findOrCreateFragment(QuestionnaireFragment.class, getFragmentManager());

        Bundle args = FragmentUtil.getOrCreateArguments(fragment);
        // QuestionnaireFragment reads the store trademark id under STORE_TRADEMARK_ID_ARG, unlike
        // the storeTrademarkId key used for categories.
        args.putInt("STORE_TRADEMARK_ID_ARG", trademark.getId());

        FragmentUtil.replaceFragment(getActivity().getFragmentManager(), fragment,
                R.id.fl_content_frame, true, 0);
    }

    @Override
    public void showQuestionnaireComplete() {
        // Shown instead of opening the questionnaire when the presenter reports it already
        // complete.
        Toast.makeText(getActivity(), R.string.msg_questionnaire_already_complete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showActivationChoice(final StoreTrademark trademark, final List<Activation> activations) {
        activationDialog = AlertDialogs.createListDialog(getActivity(),
                new ActivationAdapter(getActivity(), activations), getString(R.string.activations),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // A non-null checkout for the trademark's store blocks the choice with
                            // a toast; a null trademark or store id skips this check.
                            if(trademark != null && trademark.getStoreId() != null && checkOutService.getCheckOut(trademark.getStoreId().getId()) != null) {
                                Toast.makeText(getActivity(), R.string.unavailable_activation_message,
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (ServiceException e) {
                            e.printStackTrace();
                            showError(e);
                            return;
                        }
                        // The chosen Activation is resolved from the adapter only after the
                        // checkout check passes.
                        final Activation activation = ((ActivationAdapter)
                                activationDialog.getListView().getAdapter()).getDataSource().getItem(which);
                        presenter.openActivation(trademark, activation);
                    }
                });
        activationDialog.setCancelable(true);
        activationDialog.show();
    }

    @Override
    public void showActivation(StoreTrademark trademark, Activation activation) {
        ActivationsFragment fragment = (ActivationsFragment)
                FragmentUtil.findOrCreateFragment(ActivationsFragment.class, getFragmentManager());

        Bundle args = FragmentUtil.getOrCreateArguments(fragment);
        args.putInt("STORE_TRADEMARK_ID_ARG", trademark.getId());
        // ActivationsFragment receives both the store trademark id and the chosen activation id.
        args.putInt("ACTIVATION_ID_ARG", activation.getId());

        FragmentUtil.replaceFragment(getActivity().getFragmentManager(), fragment,
                R.id.fl_content_frame, true, 0);
    }

}
