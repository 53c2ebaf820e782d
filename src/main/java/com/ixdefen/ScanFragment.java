/*
 * Shows a web page from the "url" argument in a JavaScript-enabled WebView, with the same
 * billing-gated banner ad as the home screen. onAttach requires the host to implement both
 * ScanFragmentListener and ResultListener. onCreate reads the url, onCreateView binds views and
 * starts billing, and onViewCreated loads the page. onActivityCreated then swaps in a client that
 * recovers from load errors with a ping check and one reload, falling back to a bundled not-found
 * page. Back presses walk the WebView history, and inviteFriends opens an invite dialog. Both back
 * presses and invites report their outcome to the host through onExit.
 */
package com.ixdefen;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixdefen.billing.BillingHelper;
import com.ixdefen.billing.BillingResult;
import com.ixdefen.billing.Inventory;

import ixdefen.who.viewed.my.profile.R;

public class ScanFragment extends Fragment {

    private WebView webView;
    private String url;
    private String publicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
    private BillingHelper billing;
    private AdView adView;
    private AdRequest adRequest;
    AppInviteContent shareContent ;
    AppInviteDialog shareDialog;
    CallbackManager callbackManager;
    private ResultListener premiumListener;
    private ScanFragmentListener listener;
    /**
     * Shared by both error handlers; once set, later load errors go straight to the not-found page
     * instead of reloading.
     */
    private boolean reloaded;

    /**
     * Needs an attached context; returns false when there is no active network or when it exists
     * but is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.escaner, container, false);
        webView = vista.findViewById(R.id.webview_escanear);
        adView = vista.findViewById(R.id.adView_escanear);
        adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        billing = new BillingHelper(getContext(), publicKey);
        billing.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult billingResult) {
                if (!billingResult.isSuccess()) {//Error al iniciar la facturación
                    return;
                }

                // Ads load only after a successful setup and an inventory query that finds no
                // premium purchase.
                queryPurchases();
            }
        });
        return vista;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // callbackManager is created only in inviteFriends, so results arriving before any
            // invite throw here and are dropped by the catch.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ScanFragmentListener) {
            listener = (ScanFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        try {
            // The host must also implement ResultListener; a failed cast is rethrown as a
            // ClassCastException with a shorter message.
            premiumListener = (ResultListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException("Necesitas implementar");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments url stays null, and onViewCreated loads it as is.
            url = getArguments().getString("url");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client set here is replaced by the error-handling client installed in onActivityCreated.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    public boolean handleBackPressed() {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        // Index above 1 means at least two earlier entries. For history [A, B, C] at C the index
        // is 2, so B's URL is loaded and false is returned. At index 0 or 1 the host is told
        // onExit(false) and true is returned.
        if (mWebBackForwardList.getCurrentIndex() > 1) {
            String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
            webView.loadUrl(historyUrl);
            // goBack runs after loadUrl, and only when the WebView reports it can go back.
            if (webView.canGoBack()) {
                webView.goBack();
            }
            return false;
        } else {
            premiumListener.onExit(false);
            return true;
        }
    }

    public void queryPurchases() {
        try {
            // Same flow as the setup callback: a BillingException is only logged and no ad is
            // shown.
            billing.queryInventory(inventoryListener);
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
        }
    }

    BillingHelper.OnInventoryListener inventoryListener = new BillingHelper.OnInventoryListener() {
        @Override
        public void onInventoryLoaded(BillingResult billingResult, Inventory inventory) {

            if (billingResult.isFailure()) { // Error al recoger los datos de google play store.
                return;
            }
            // Los usuarios premium no ven anuncios
            if (inventory.hasPurchase("ixdefen.who.viewed.my.profile.premium")) {
                return;
            }
            adView.loadAd(adRequest);
        }
    };


    /**
     * Runs one ping, waits for it to finish and releases it; exit code 0 means reachable, and any
     * exception counts as unreachable. It blocks, so the error handlers call it off the main thread.
     */
    public Boolean isInternetReachable() {
        try {
            // The command string is split on spaces; -c 1 sends a single packet, so waitFor
            // returns after one attempt.
            Process proc = Runtime.getRuntime().exec("ping -c 1 www.google.es");
            int returnVal = proc.waitFor();
            proc.destroy();
            return returnVal == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both overloads run the same recovery: ping off the main thread, then post back to the
        // WebView so loadUrl runs on the UI thread. For example, a first error while reachable and
        // connected reloads url and sets reloaded. A second error then shows the not-found page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the page's own errors count; super would also pass them to the handler below.
                if (!request.isForMainFrame()) return;
                // The result is posted through webView.post because the WebView must only be
                // touched on its own thread.
                new Thread(() -> {
                    boolean reachable = isInternetReachable();
                    webView.post(() -> {
                        // One reload only; isAdded() as the fragment may have gone during the ping.
                        if (reachable && isAdded()) {
                            // A device that answers the ping but reports no connected network
                            // still gets the not-found page.
                            if (isNetworkAvailable() && !reloaded) {
                                reloaded = true;
                                webView.loadUrl(url);
                            } else {
                                if (!isAdded()) return;
                                webView.loadUrl("file:///android_asset/notfound.html");
                            }
                        } else {
                            if (!isAdded()) return;
                            webView.loadUrl("file:///android_asset/notfound.html");
                        }
                    });
                }).start();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older platform versions call only this overload; it runs the same recovery but
                // has no main-frame filter, so any reported error triggers it.
                super.onReceivedError(view, errorCode, description, failingUrl);

                new Thread(() -> {
                    boolean reachable = isInternetReachable();
                    webView.post(() -> {
                        if (reachable && isAdded()) {
                            if (isNetworkAvailable() && !reloaded) {
                                reloaded = true;
                                webView.loadUrl(url);
                            } else {
                                if (!isAdded()) return;
                                webView.loadUrl("file:///android_asset/notfound.html");
                            }
                        } else {
                            if (!isAdded()) return;
                            webView.loadUrl("file:///android_asset/notfound.html");
                        }
                    });
                }).start();
            }
        });
    }

    /**
     * Does nothing unless canShow() passes. Every dialog outcome calls onExit, and only a completed
     * share passes true.
     */
    public void inviteFriends() {

        // Both URLs come from string resources, so getResources needs the fragment attached.
        final String shareUrl = getResources().getString(R.string.url_app);
        final String sharePromoImage = getResources().getString(R.string.url_imagen_promocional);

        if (AppInviteDialog.canShow()) {
            shareContent = new AppInviteContent.Builder().setApplinkUrl(shareUrl).setPreviewImageUrl(sharePromoImage).build();
            // The dialog is bound to this fragment, so its result arrives through this fragment's
            // onActivityResult.
            shareDialog = new AppInviteDialog(this);
            // Kept in a field because onActivityResult must forward results to it; without that
            // forwarding the callbacks below never fire.
            callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
                @Override
                public void onSuccess(AppInviteDialog.Result result) {
                    premiumListener.onExit(true);
                }

                @Override
                public void onCancel() {
                    premiumListener.onExit(false);
                }

                @Override
                public void onError(FacebookException error) {
                    premiumListener.onExit(false);
                }
            });
            shareDialog.show(shareContent);
        }
    }

    /**
     * Declares no methods; onAttach uses it only to check the host's type.
     */
    public interface ScanFragmentListener {
    }
}
