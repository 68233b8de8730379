/*
 * Background task that writes one UUID record (appId, appKey, uuid, info) through the scheduler's
 * database with insertOrReplaceDevice. It logs an error when that call returns -1.
 */
package com.dortefen.wmda.analysis.core;

import android.content.Context;

import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.analysis.util.Logger2;

final class InsertDeviceTask implements Runnable {
    final UploadScheduler scheduler;
    final DatabaseHelper.UuidRecord record;

    public InsertDeviceTask(UploadScheduler scheduler, DatabaseHelper.UuidRecord record) {
        this.scheduler = scheduler;
        this.record = record;
    }

    @Override
    public final void run() {
        Context context = DataAnalysisApi.getApplicationContext();
        // Before initialisation the record is dropped and not retried.
        if(context == null) {
            Logger2.error("insertOrReplaceDevice please init first");
            return;
        }

        if(scheduler.dbProvider.getDatabase().insertOrReplaceDevice(record.appId, record.appKey, record.uuid, record.info) == -1) {
            Logger2.error("insertOrReplaceDevice error !!!");
        }
    }
}
