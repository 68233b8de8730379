/*
 * Routes analytics events and upload requests, checking the privacy flag at each entry. dispatch
 * hands storage to the shared thread pool with an InsertEventTask. The two upload calls go to a
 * single UploadScheduler that is also used by UuidManager.
 */
package com.dortefen.wmda.analysis.core;

import com.dortefen.wmda.analysis.DataAnalysisApi;
import com.dortefen.wmda.analysis.util.Logger2;
import com.dortefen.wmda.analysis.util.ThreadPool;

import java.util.HashMap;

/**
 * 事件分发：入库任务交给工作线程，入库后唤醒上传
 */
final class EventDispatcher {

    /**
     * One scheduler for the whole process, shared with the insert and delete tasks so that every
     * upload goes through it.
     */
    static final UploadScheduler scheduler = new UploadScheduler();

    private EventDispatcher() {
    }

    static void dispatch(String appId, String appKey, String eventId, HashMap<String, String> attributes) {
        // The flag is checked when the event is tracked; an event dropped here is never stored.
        if (!DataAnalysisApi.isPrivacyGranted()) {
            Logger2.debug("privacy not granted, drop event " + eventId);
            return;
        }
        // The insert runs off the caller's thread; the task is given the scheduler so it can wake
        // uploading after storing.
        ThreadPool.getExecutor().execute(new InsertEventTask(scheduler, appId, appKey, eventId, attributes));
    }

    /**
     * 按上传规则（间隔不小于 1 秒）上传
     */
    static void triggerUpload() {
        if (DataAnalysisApi.isPrivacyGranted()) {
            scheduler.upload(false);
        }
    }

    /**
     * 立即上传（应用进入后台时）
     */
    static void flush() {
        if (DataAnalysisApi.isPrivacyGranted()) {
            scheduler.upload(true);
        }
    }
}
