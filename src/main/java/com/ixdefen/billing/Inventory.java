/*
 * Holds the owned product ids from a purchases query; hasPurchase is an exact string match against
 * them.
 */
package com.ixdefen.billing;

import java.util.List;

public class Inventory {

    private final List<String> owned;

    Inventory(List<String> owned) {
        this.owned = owned;
    }

    public boolean hasPurchase(String sku) {
        return owned.contains(sku);
    }
}
