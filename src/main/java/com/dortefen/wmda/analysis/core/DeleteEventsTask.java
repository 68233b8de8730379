/*
 * Background task that removes one app's stored events, bounded by beforeId, through the
 * scheduler's shared database. It then logs how many rows were removed.
 */
package com.dortefen.wmda.analysis.core;

import android.content.Context;

import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.analysis.util.Logger2;

final class DeleteEventsTask implements Runnable {
    final UploadScheduler scheduler;
    final String appId;
    final String appKey;
    final long beforeId;

    public DeleteEventsTask(UploadScheduler scheduler, String appId, String appKey, long beforeId) {
        this.scheduler = scheduler;
        this.appId = appId;
        this.appKey = appKey;
        this.beforeId = beforeId;
    }

    @Override
    public final void run() {
        Context context = DataAnalysisApi.getApplicationContext();
        // Nothing is deleted before initialisation, because the database helper is built from this
        // same context.
        if(context == null) {
            Logger2.error("deleteEventsBeforeId please init first");
            return;
        }

        // The boundary is passed as a decimal string, so 42L becomes "42". The returned row count
        // is only logged.
        int delRow = scheduler.dbProvider.getDatabase().deleteEventsBeforeId(appId, appKey, String.valueOf(beforeId));
        Logger2.debug("delete db events, app : " + appId + "-" + appKey + ", count: " + delRow);
    }


}
