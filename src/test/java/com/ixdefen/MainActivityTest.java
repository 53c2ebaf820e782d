/*
 * Robolectric tests that drive MainActivity through its views. Each test starts a fresh activity,
 * taps views by their text, then idles the main looper so that posted clicks and fragment
 * transactions finish before it asserts. Billing, ads and sharing run against stubs. Premium state
 * is therefore set by editing the billing stub's static owned list, and shares show up as started
 * chooser intents. The tests cover ads, sharing and inviting, moving between screens, the offline
 * error page, and fragments refusing hosts that lack their listener interfaces.
 */
package com.ixdefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.ixdefen.billing.BillingHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ixdefen.who.viewed.my.profile.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setupActivity runs create, start and resume, so the home fragment is added and visible
        // before each test.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void tap(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view whose text contains the string, ignoring case; the first match is
        // clicked, and get throws if there is none.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // commit() only posts fragment transactions, so idling is what makes the new screen's
        // views exist.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeFragment home() {
        // Index 0 is the home fragment because onCreate adds it first; a scan fragment comes after
        // it.
        return (HomeFragment) activity.getFragmentManager().getFragments().get(0);
    }

    private WebView webView() {
        return activity.findViewById(R.id.webview_escanear);
    }

    private boolean scanning() {
        // Throws ClassCastException if the background of ly_scanning is not an AnimationDrawable.
        return ((AnimationDrawable) activity.findViewById(R.id.ly_scanning).getBackground()).isRunning();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeScreenRunsTheScanAnimationWithImagesHidden() {
        assertTrue(scanning());
        assertEquals(View.GONE, activity.findViewById(R.id.img_profile1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_prifile2).getVisibility());
    }

    @Test
    public void unpaidUsersSeeAdsOnBothScreens() {
        // "Ad" is the text the AdView stub sets once an ad loads; empty text means no ad was
        // requested.
        assertEquals("Ad", text(R.id.adView_main));
        tap("Scan");
        assertEquals("Ad", text(R.id.adView_escanear));
    }

    @Test
    public void premiumUsersSeeNoAds() throws Exception {
        // Reflection reaches the billing stub's private static list, which every test shares, so
        // the finally block must clear it.
        Field owned = IInAppBillingService.class.getDeclaredField("owned");
        owned.setAccessible(true);
        List<String> products = (List<String>) owned.get(null);
        products.add("ixdefen.who.viewed.my.profile.premium");
        try {
            // A new activity is needed because the one from start() was created before the product
            // was owned.
            start();
            tap("Scan");
            assertEquals("", text(R.id.adView_main));
            assertEquals("", text(R.id.adView_escanear));
        } finally {
            products.clear();
        }
    }

    @Test
    public void inventoryQueryBeforeSetupThrows() {
        BillingHelper billing = new BillingHelper(activity, "key");
        // A null listener is enough, since the exception is thrown before the listener is touched.
        assertThrows(BillingHelper.BillingException.class, () -> billing.queryInventory(null));
    }

    @Test
    public void shareButtonSendsTheRatingLink() {
        tap("Share");
        // The share stub wraps its ACTION_SEND intent in a chooser, so the send intent is the
        // chooser's EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.urlCalificar), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void profileImagesShowTheGivenDrawables() {
        // Any bitmap works; assertSame below checks that each ImageView holds this exact drawable
        // instance.
        RoundedBitmapDrawable image = RoundedBitmapDrawableFactory.create(activity.getResources(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        home().setProfileImage1(image);
        home().setProfileImage2(image);
        for (int id : new int[]{R.id.img_profile1, R.id.img_prifile2}) {
            ImageView view = activity.findViewById(id);
            assertEquals(View.VISIBLE, view.getVisibility());
            assertSame(image, view.getDrawable());
        }
    }

    @Test
    public void scanAnimationStopsWhenTheScanScreenCloses() {
        tap("Scan");
        assertTrue(scanning());
        // The scan page has no history here, so one Back closes the scan screen.
        back();
        assertFalse(scanning());
    }

    @Test
    public void scanScreenLoadsTheScanPageOverTheHiddenHomeScreen() {
        HomeFragment home = home();
        tap("Scan");
        assertTrue(home.isAdded() && home.isHidden());
        assertEquals(activity.getString(R.string.url), shadowOf(webView()).getLastLoadedUrl());
        assertTrue(webView().getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backStepsThroughHistoryThenClosesTheScanScreen() {
        tap("Scan");
        for (String page : new String[]{"a", "b", "c"}) {
            // After these pushes, c is the current page, with b and a behind it.
            shadowOf(webView()).pushEntryToHistory(page);
        }
        // The first Back goes back in the page history to b instead of closing the screen.
        back();
        assertEquals("b", shadowOf(webView()).getLastLoadedUrl());
        back();
        // The second Back closes the scan screen, which takes the WebView out of the window, and
        // shows home; the third finds no scan screen and finishes the activity.
        assertNull(webView());
        assertFalse(home().isHidden());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPageShowsTheNotFoundPageWhenOffline() {
        tap("Scan");
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        // Every method of this proxy request returns false. The first error arrives through the
        // request-based callback, the second through the older code-based one.
        client.onReceivedError(webView(), (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false), null);
        client.onReceivedError(webView(), -2, "offline", "x");
        // Straight after the errors the page has not changed, so the not-found page is not loaded
        // immediately.
        assertEquals(activity.getString(R.string.url), shadowOf(webView()).getLastLoadedUrl());
        ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(9000);
        // The not-found page appears only after this wait and the idle that follows it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/notfound.html", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void inviteSendsTheAppLinkAndImageAndClosesOnEitherResult() {
        // Each pass starts from home, because the previous pass ends with the scan screen closed.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            tap("Scan");
            tap("Invite");
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            // The invite stub joins the app link and the preview image URL with a newline.
            assertEquals(activity.getString(R.string.url_app) + "\n"
                    + activity.getString(R.string.url_imagen_promocional), send.getStringExtra(Intent.EXTRA_TEXT));
            // The result is routed back through the activity to the scan fragment, which closes on
            // both OK and canceled.
            shadowOf(activity).receiveResult(started.intent, result, new Intent());
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(webView());
        }
    }

    /**
     * This host implements only ScanFragment's own listener, so attaching a ScanFragment fails on
     * a cast to another interface.
     */
    public static class ScanListenerOnly extends Activity implements ScanFragment.ScanFragmentListener {
    }

    private static void attach(Class<? extends Activity> host, Fragment fragment) {
        // commitNow attaches the fragment synchronously, so an exception thrown while attaching
        // reaches assertThrows; the null tag and missing container need no layout.
        Robolectric.setupActivity(host).getFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    @Test
    public void fragmentsRefuseHostsWithoutTheirListeners() {
        // A plain Activity implements none of the listener interfaces.
        assertThrows(RuntimeException.class, () -> attach(Activity.class, new HomeFragment()));
        assertThrows(RuntimeException.class, () -> attach(Activity.class, new ScanFragment()));
        assertThrows(ClassCastException.class, () -> attach(ScanListenerOnly.class, new ScanFragment()));
    }
}
