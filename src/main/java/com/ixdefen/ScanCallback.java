/*
 * Declares two no-argument callbacks signalling that a scan started or stopped.
 */
package com.ixdefen;

public interface ScanCallback {
    public void onScanStarted();
    public void onScanStopped();
}
