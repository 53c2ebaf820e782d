/*
 * Builds the home screen: it inflates the layout, points a share button at the rating link from
 * resources, starts the frame animation on the scanning layout's background, and loads the banner
 * ad only for users without the premium purchase. The ad decision is asynchronous. onCreateView
 * starts billing setup, a successful setup calls queryPremium, and inventoryListener then either
 * returns or loads the ad. The profile image setters and the animation start and stop methods use
 * views bound in onCreateView. The host activity must implement HomeFragmentListener or attaching
 * fails.
 */
package com.ixdefen;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixdefen.billing.BillingHelper;
import com.ixdefen.billing.BillingResult;
import com.ixdefen.billing.Inventory;

import ixdefen.who.viewed.my.profile.R;

public class HomeFragment extends Fragment {

    /**
     * Package-private so other classes in the package can reach the animation; startScanAnimation
     * and stopScanAnimation guard against it being null before onCreateView.
     */
    AnimationDrawable scanAnimation;
    LinearLayout scanningLayout;

    private String firstParam;
    private String secondParam;
    private ImageView profileImage1;
    private ImageView profileImage2;
    private HomeFragmentListener listener;
    private String publicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
    private BillingHelper billing;
    private AdView adView;
    private AdRequest adRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View vista = inflater.inflate(R.layout.home, container, false);

        profileImage1 = vista.findViewById(R.id.img_profile1);
        profileImage2 = vista.findViewById(R.id.img_prifile2);
        adView = vista.findViewById(R.id.adView_main);
        // Built once per view and reused later by inventoryListener when it decides to show the
        // ad.
        adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        // A new helper is created each time the view is built, and its setup callback arrives
        // later, off this method's flow.
        billing = new BillingHelper(getContext(), publicKey);
        billing.startSetup(new BillingHelper.OnSetupFinishedListener() {
            @Override
            public void onSetupFinished(BillingResult billingResult) {
                if (!billingResult.isSuccess()) {//Error al iniciar la facturación
                    return;
                }
                // Runs only after a successful setup; any setup failure leaves the banner empty.
                queryPremium();
            }
        });

        Uri uri = Uri.parse(getResources().getString(R.string.urlCalificar));
        ShareLinkContent link = new ShareLinkContent.Builder().setContentUrl(uri).build();
        ShareButton compartir = vista.findViewById(R.id.shared);
        compartir.setShareContent(link);

        scanningLayout = vista.findViewById(R.id.ly_scanning);
        // The cast needs the layout's background to be an AnimationDrawable, or view creation
        // throws ClassCastException.
        scanAnimation = (AnimationDrawable) scanningLayout.getBackground();
        // Durations are in milliseconds: each frame fades in over 5000 ms and out over 2000 ms.
        scanAnimation.setEnterFadeDuration(5000);
        scanAnimation.setExitFadeDuration(2000);
        scanAnimation.start();

        return vista;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof HomeFragmentListener) {
            listener = (HomeFragmentListener) context;
        } else {
            // Fails fast at attach time, so a host missing the interface never reaches view
            // creation.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    /**
     * Needs onCreateView to have run, since profileImage1 is null before then; the view is made
     * visible because it may start hidden.
     */
    public void setProfileImage1(RoundedBitmapDrawable image) {
        profileImage1.setVisibility(View.VISIBLE);
        profileImage1.setImageDrawable(image);
    }

    public void setProfileImage2(RoundedBitmapDrawable image) {
        profileImage2.setVisibility(View.VISIBLE);
        profileImage2.setImageDrawable(image);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference keeps a detached fragment from holding on to the activity.
        listener = null;
    }

    public void queryPremium() {
        try {
            // A BillingException is only logged, so the ad is not loaded in that case.
            billing.queryInventory(inventoryListener);
        } catch (BillingHelper.BillingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialised at construction, so it already exists when the setup callback calls
     * queryPremium.
     */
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
     * Declares no methods; onAttach uses it only as a type check on the host.
     */
    public interface HomeFragmentListener {

    }

    /**
     * The isRunning check keeps an animation that is already playing from being restarted.
     */
    protected void startScanAnimation() {
        if (scanAnimation != null && !scanAnimation.isRunning())
            scanAnimation.start();
    }

    protected void stopScanAnimation() {
        if (scanAnimation != null && scanAnimation.isRunning())
            scanAnimation.stop();
    }
}
