/*
 * Shows the home screen and, on demand, a scan screen, both as fragments in the window's content
 * view. The Scan button hides home, adds a ScanFragment carrying the "url" string, and starts
 * home's scan animation. While a scan screen exists, Back goes to it. It closes through onExit,
 * which removes it, shows home again and stops the animation. Invite works only while the scan
 * screen is open.
 */
package com.ixdefen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import ixdefen.who.viewed.my.profile.R;

public class MainActivity extends Activity implements HomeFragment.HomeFragmentListener,
        ScanFragment.ScanFragmentListener, ResultListener, ScanCallback {

    private HomeFragment homeFragment;
    /**
     * Non-null only while the scan screen is shown; onBackPressed uses this to pick who handles
     * Back.
     */
    private ScanFragment scanFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeFragment = new HomeFragment();
        // Added without a back stack entry, so Back with no scan screen falls to super and
        // finishes the activity.
        getFragmentManager().beginTransaction().add(android.R.id.content, homeFragment).commit();
    }

    // The "Scan" button.
    public void scan(View view) {
        Bundle args = new Bundle();
        args.putString("url", getString(R.string.url));
        scanFragment = new ScanFragment();
        scanFragment.setArguments(args);
        // Hiding instead of removing keeps the same home instance, which onExit shows again.
        getFragmentManager().beginTransaction().hide(homeFragment)
                .add(android.R.id.content, scanFragment).commit();
        onScanStarted();
    }

    // The "Invite" button.
    public void invite(View view) {
        scanFragment.inviteFriends();
    }

    @Override
    public void onBackPressed() {
        if (scanFragment != null) {
            scanFragment.handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onExit(boolean invited) {
        getFragmentManager().beginTransaction().remove(scanFragment).show(homeFragment).commit();
        // Cleared only after the remove transaction has used it, which returns Back to default
        // handling.
        scanFragment = null;
        onScanStopped();
    }

    @Override
    public void onScanStarted() {
        homeFragment.startScanAnimation();
    }

    @Override
    public void onScanStopped() {
        homeFragment.stopScanAnimation();
    }
}
