/*
 * Holds the supplier list and options that Push.init reads. Setters return this so calls can be
 * chained.
 */
package com.dortefen.wbpush;

import com.dortefen.wbpush.supplier.IPushSupplier;

import java.util.ArrayList;
import java.util.List;

/**
 * What the host app sets up before Push.init: the vendor channels to run and their options.
 */
public final class PushConfig {
    private final List<IPushSupplier> suppliers = new ArrayList<>();
    private boolean enableMiPush = true;
    private XXZLInfoProvider xxzlInfoProvider;

    public PushConfig addSupplier(IPushSupplier supplier) {
        // A null supplier is dropped, so Push.init never meets a null entry.
        if (supplier != null) {
            suppliers.add(supplier);
        }
        return this;
    }

    public List<IPushSupplier> getSuppliers() {
        // The live list is returned. Push.init keys its suppliers by getPushType, so of two
        // suppliers with the same type only the later one is kept.
        return suppliers;
    }

    public PushConfig setEnableMiPush(boolean enableMiPush) {
        this.enableMiPush = enableMiPush;
        return this;
    }

    public boolean isEnableMiPush() {
        return enableMiPush;
    }

    public PushConfig setXxzlInfoProvider(XXZLInfoProvider xxzlInfoProvider) {
        this.xxzlInfoProvider = xxzlInfoProvider;
        return this;
    }

    public XXZLInfoProvider getXxzlInfoProvider() {
        return xxzlInfoProvider;
    }
}
