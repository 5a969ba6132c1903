/*
 * Drives the ad-free purchase. onCreate builds the pager and dots, wires the buy button and gets a
 * BillingClientHandle from the BillingManager singleton. If setup is already done, showProduct
 * runs at once; otherwise an IabSetupListener is handed to startSetup. showProduct fills the
 * product field, which onClick needs before it starts a purchase, either directly through
 * BillingManager.launchPurchase or after a fresh setup through IabSetupPurchaseListener.
 * relaunchWithMessage restarts the app from its launch screen and shows a toast.
 */
package com.bravivio.drivingtest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.bravivio.canada_driving_practice.R;
import com.bravivio.drivingtest.GlobalApplication;
import com.bravivio.drivingtest.adapter.AdsPagerAdapter;
import com.bravivio.drivingtest.billing.BillingClientHandle;
import com.bravivio.drivingtest.billing.IabListener;
import com.bravivio.drivingtest.billing.InventoryResult;
import com.bravivio.drivingtest.billing.ProductDetails;
import com.bravivio.drivingtest.network.BillingManager;

/**
 * Ads-free purchase screen: the pager with its dots, the product that the store lists for the
 * configured ids, and its purchase.
 */
public class IabActivity extends BaseActivity implements View.OnClickListener {
    BillingManager billingHelper;
    BillingClientHandle iabUtil;
    /**
     * Created with the field initializers, so it exists before onCreate and is reused for every
     * purchase attempt.
     */
    IabListener purchaseListener = new IabPurchaseFinishedListener(this);
    private LinearLayout dotsLayout;
    private AdsPagerAdapter pagerAdapter;
    /**
     * Null until showProduct finds a product; while it is null, onClick ignores the buy button.
     */
    private ProductDetails product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iab);
        app = (GlobalApplication) getApplication();
        setupHomeToolbar();
        ViewPager pager = findViewById(R.id.ads_pager);
        pagerAdapter = new AdsPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        dotsLayout = findViewById(R.id.dots_layout);
        updateDots(0);
        pager.addOnPageChangeListener(new IabPageChangeListener(this));
        findViewById(R.id.btn_buy).setOnClickListener(this);
        billingHelper = BillingManager.getInstance();
        iabUtil = billingHelper.startBilling(this);
        if (iabUtil.isSetupDone()) {
            showProduct();
        } else {
            iabUtil.startSetup(new IabSetupListener(this));
        }
    }

    /** One dot per page, the active one filled. */
    final void updateDots(int activeDotIndex) {
        showDots(dotsLayout, pagerAdapter.getCount(), activeDotIndex);
    }

    /** Shows the first product that the store lists for the configured ids, if any. */
    final void showProduct() {
        TextView description = findViewById(R.id.product_description);
        try {
            // Asks for product details (true) for the ids from getConfig().getWrongQuestionIds().
            // Before setup is done, queryInventory throws BillingException, and the catch below
            // turns that into the no-products text.
            InventoryResult inventory = iabUtil.queryInventory(true, getConfig().getWrongQuestionIds(), null);
            if (inventory.getProductDetailsMap().isEmpty()) {
                description.setText(R.string.no_products);
                return;
            }
            // The map keeps insertion order, so this is the first product the store returned; any
            // others are ignored.
            product = inventory.getProductDetailsMap().values().iterator().next();
            // The product description is appended to the localized text and the whole is used as
            // the format string, with the price as its argument; if the text held one %s, the
            // price would fill it.
            description.setText(String.format(getString(R.string.tv_adfree_description) + product.getDescription(), product.getPrice()));
            // The buy button becomes visible only after a product has been found.
            findViewById(R.id.btn_buy).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any failure, not only BillingException, is logged and shown as no products, so the
            // screen stays usable.
            Crashlytics.logException(e);
            description.setText(R.string.no_products);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that come before a product is known do nothing.
        if (view.getId() == R.id.btn_buy && product != null) {
            if (iabUtil.isSetupDone()) {
                BillingManager.launchPurchase(iabUtil, this, purchaseListener, product.getProductId());
            } else {
                // When setup is not done, it is started again and the product id is carried to
                // IabSetupPurchaseListener for the purchase.
                iabUtil.startSetup(new IabSetupPurchaseListener(this, product.getProductId()));
            }
        }
    }

    /** Shows the message and opens the app again from its launch screen. */
    static void relaunchWithMessage(IabActivity activity, String message) {
        showToast(activity, message, Toast.LENGTH_LONG);
        // getLaunchIntentForPackage returns null when the package has no launch activity; then
        // only the toast and finish happen.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TOP closes any activities above the launch activity when it is already in the
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        // Called whether or not the intent was found, so this screen never stays behind the
        // relaunched one.
        activity.finish();
    }
}
