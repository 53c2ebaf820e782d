/*
 * Wraps the billing service for in-app products, using API version 3. startSetup must report
 * success before queryInventory can run, because only a successful setup stores the service. Both
 * calls hand their results to a listener synchronously, before they return.
 */
package com.ixdefen.billing;

import android.content.Context;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

public class BillingHelper {

    private final Context context;
    private IInAppBillingService service;

    public BillingHelper(Context context, String publicKey) {
        this.context = context;
    }

    public void startSetup(OnSetupFinishedListener listener) {
        IInAppBillingService billing = new IInAppBillingService();
        // The raw code from isBillingSupported becomes a BillingResult, where 0 is success.
        BillingResult result = new BillingResult(billing.isBillingSupported(3, context.getPackageName(), "inapp"));
        if (result.isSuccess()) {
            service = billing;
        }
        // The listener is called on failure too, so callers must check the result themselves.
        listener.onSetupFinished(result);
    }

    public void queryInventory(OnInventoryListener listener) throws BillingException {
        // This covers both a missing startSetup call and one that failed.
        if (service == null) {
            throw new BillingException("Billing setup has not succeeded.");
        }
        Bundle purchases = service.getPurchases(3, context.getPackageName(), "inapp", null);
        // If RESPONSE_CODE is absent, getInt yields 0, which reads as success. The inventory is
        // built whatever the code is.
        listener.onInventoryLoaded(new BillingResult(purchases.getInt("RESPONSE_CODE")),
                new Inventory(purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")));
    }

    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult billingResult);
    }

    public interface OnInventoryListener {
        void onInventoryLoaded(BillingResult billingResult, Inventory inventory);
    }

    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }
}
