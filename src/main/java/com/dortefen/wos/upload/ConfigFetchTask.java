/*
 * Runnable that refreshes the stored slice size through ApiUtils.fetchSliceSize.
 */
package com.dortefen.wos.upload;

public class ConfigFetchTask implements Runnable{

    @Override
    public void run() {
        ApiUtils.fetchSliceSize();
    }
}
