/*
 * Shows the premium offer dialog: a title-less dialog whose list holds one row with the store
 * price of the "fullaccess" item and the premium summary text. The host calls setBillingClient and
 * setCallback before showing it. onCreateView binds the views and builds the list. If billing
 * reports a code above -1, it then starts an asynchronous price query whose callback fills the
 * rows and attaches the adapter. The negative button only closes the dialog, while the positive
 * button closes it and then calls onSwipeStart on the callback.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.LicenceAdapter;
import com.telnorex.visualizermusicplayer.billing.DialogListener;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;
import com.telnorex.visualizermusicplayer.model.ChangeLogItem;

import java.util.ArrayList;
import java.util.List;

public class CustomPremiumDialogFragment extends DialogFragment {

    private RecyclerView.LayoutManager layoutManager;
    private LicenceAdapter adapter;
    /**
     * Rows for the list; a successful price response appends one row here and then hands the whole
     * list to the adapter.
     */
    private ArrayList<ChangeLogItem> items = new ArrayList<>();
    /**
     * Source of the billing manager; if setBillingClient is never called it stays null and no
     * price query is started.
     */
    private DialogListener billingClient = null;
    /**
     * Used without a null check by the positive button, so it must be set before that button is
     * tapped.
     */
    private OnSwipeListener callback;

    @BindView(R.id.licence_recycle_view)
    RecyclerView mRecyclerView;

    public CustomPremiumDialogFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must be called before the view is created, because onCreateView reads this field once to
     * decide whether to query the price.
     */
    public void setBillingClient(DialogListener billingClient) {
        this.billingClient = billingClient;
    }

    public void setCallback(OnSwipeListener callback) {

        this.callback = callback;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.custom_premium_dialog, container);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // The adapter is created here but is set on the RecyclerView only when a successful price
        // response arrives, so the list stays empty until then.
        adapter = new LicenceAdapter(getActivity());

        // query the price of the full access item once billing is initialized
        if (billingClient != null && billingClient.getBillingManager().getBillingClientResponseCode() > -1) {
            List<String> skuNames = new ArrayList<>();
            skuNames.add("fullaccess");
            querySkuDetails(skuNames, BillingClient.SkuType.INAPP);
        }
        return view;
    }

    /**
     * Query Google Play for the in-app details of the given skus
     *
     * @param skuList a list of Strings representing google play store skus
     * @param type    the type named in the error log
     */
    private void querySkuDetails(List<String> skuList, final String type) {

        // The listener runs later, after onCreateView has returned; an OK code with a null or
        // empty list changes nothing.
        billingClient.getBillingManager().querySkuDetailsAsync(BillingClient.SkuType.INAPP, skuList, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                // A non-OK code is only logged, and the list stays empty.
                if (responseCode != BillingClient.BillingResponse.OK) {
                    Log.e("CustomPremiumDialogFragment", "Unsuccessful query for type: " + type + ". Error code: "
                            + responseCode);
                } else if (skuDetailsList != null
                        && skuDetailsList.size() > 0) {
                    // show the price of the first sku together with the premium summary
                    items.add(new ChangeLogItem("Price: " + skuDetailsList.get(0).getPrice(), getActivity().getString(R.string.premium_category_summary_dialog)));
                    // The row just added uses only the first SKU's price: a price of "$1.99" gives
                    // the title "Price: $1.99" with the premium summary below it.
                    adapter.setItems(items);
                    mRecyclerView.setAdapter(adapter);
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View view) {
        // Closes without telling the callback anything.
        dismiss();

    }
    @SuppressWarnings("unused")
    @OnClick(R.id.custom_palette_positiveButton)
    public void onPositiveButtonClick(View view) {
        // The callback runs only after dismiss() has been requested.
        dismiss();
        callback.onSwipeStart();
    }
}
