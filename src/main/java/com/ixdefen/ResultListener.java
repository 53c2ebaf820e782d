package com.ixdefen;

/**
 * Implementers close the scan screen; invited is true only when an invite was completed.
 */
public interface ResultListener {
    public void onExit(boolean invited);
}
