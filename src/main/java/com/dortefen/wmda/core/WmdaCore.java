/*
 * Singleton that runs the event pipeline: track stores events, upload sends them in batches, and
 * register or fetchConf get the uuid and config from the collector. All storage and network work
 * is queued on one daemon worker thread, so these steps do not overlap. init sets the app id, the
 * key and a new session id, creates the storage and loads the last saved config. It then queues
 * startSession, which registers or fetches the config, starts a fixed-delay upload timer and
 * uploads once. The privacy flag gates tracking, uploading and starting a session; granting it
 * after init queues a new startSession.
 */
package com.dortefen.wmda.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.dortefen.wmda.analysis.pb.data.ApiProto;
import com.dortefen.wmda.analysis.pb.data.EventProto;
import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.data.ConfProto;
import com.dortefen.wmda.network.HttpManager;
import com.dortefen.wmda.storage.EventStorage;
import com.dortefen.wmda.util.Logger2;
import com.dortefen.wmda.util.WmdaUtils;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * WMDA 核心：事件入库、按批上报、注册 uuid 和拉取配置。所有存储和网络操作都在一个工作线程上顺序执行。
 */
public final class WmdaCore {
    private static final String TAG = "WmdaCore";

    /**
     * 采集服务地址（以 / 结尾），可用系统属性 wmda.collector.url 改
     */
    public static final String COLLECTOR_URL_PROPERTY = "wmda.collector.url";
    /**
     * Request paths are appended directly to this base, so it must end with "/".
     */
    private static final String DEFAULT_COLLECTOR_URL = "https://analytics.corp.example/";

    private static final String TABLE = "t_event";
    private static final String KEY_CONF = "conf";

    /** 配置里为 0 的项用这些默认值 */
    private static final int DEFAULT_TIME_INTERVAL_MS = 30 * 1000;
    private static final int DEFAULT_COUNT_INTERVAL = 20;

    private static final WmdaCore INSTANCE = new WmdaCore();

    /**
     * With a single core thread, queued track tasks, timer uploads and session starts run one at a
     * time.
     */
    private final ScheduledExecutorService worker = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "wmda-worker");
            thread.setDaemon(true);
            return thread;
        }
    });
    private ScheduledFuture<?> periodicUpload;

    private Context context;
    private String appId = "";
    private String appKey = "";
    private String session = "";
    /**
     * volatile because init writes it while track, called on the host's threads, reads it through
     * isInitialized.
     */
    private volatile EventStorage storage;
    /**
     * Starts as an empty config whose zero fields mean the defaults; this class only replaces it
     * as a whole, so a reader sees either the old config or the new one.
     */
    private volatile ConfProto.Conf conf = new ConfProto.Conf();
    /**
     * Granted by default, so events are collected unless the host calls setPrivacyGranted(false).
     */
    private volatile boolean privacyGranted = true;

    private WmdaCore() {
    }

    public static WmdaCore getInstance() {
        return INSTANCE;
    }

    static String collectorUrl(String path) {
        // The system property is read on each call, so changing it affects the next request; a
        // path such as "sdk/report" is appended without a separator.
        return System.getProperty(COLLECTOR_URL_PROPERTY, DEFAULT_COLLECTOR_URL) + path;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * 请求头 Authorization：appId:appKey:uuid（注册前 uuid 为空）
     */
    public String getAuthorization() {
        // Before registration the uuid is "", so the value ends with a colon, as in "id:key:".
        return appId + ":" + appKey + ":" + DataManager.getInstance().getUuid();
    }

    private boolean isInitialized() {
        return storage != null;
    }

    public boolean isPrivacyGranted() {
        return privacyGranted;
    }

    /**
     * 未同意隐私政策时不采集、不上报；同意后开始注册和上报
     */
    public void setPrivacyGranted(boolean granted) {
        boolean wasGranted = privacyGranted;
        // Written before the check, so a startSession queued below already sees the new value.
        privacyGranted = granted;
        // Dropping the cached device info makes the next header include or leave out the android
        // id according to the new setting.
        DataManager.getInstance().onPrivacyChanged();
        // Only a change from false to true after init starts a session. Revoking consent leaves
        // the timer running, but track and upload return early while the flag is false.
        if (granted && !wasGranted && isInitialized()) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    startSession();
                }
            });
        }
    }

    public ConfProto.Conf getConf() {
        return conf;
    }

    public synchronized void init(Context context, String appId, String appKey) {
        this.context = context.getApplicationContext();
        this.appId = appId == null ? "" : appId;
        this.appKey = appKey == null ? "" : appKey;
        // A new session id on each init; every event stored afterwards gets it on the worker
        // thread.
        this.session = UUID.randomUUID().toString();
        DataManager.getInstance().init(this.context, this.appId);
        storage = new EventStorage(this.context);
        // The saved config stays in use until register or fetchConf returns a newer one.
        conf = loadConf();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                startSession();
            }
        });
    }

    /**
     * 注册（没有 uuid 时）或拉取配置，然后按配置的间隔定时上报
     */
    private void startSession() {
        if (!privacyGranted) {
            return;
        }
        // Registration also returns the config, so fetchConf is needed only when a uuid already
        // exists.
        if (TextUtils.isEmpty(DataManager.getInstance().getUuid())) {
            register();
        } else {
            fetchConf();
        }
        // Scheduled after register or fetchConf so the interval comes from the newest config; with
        // timeIntervalMs 0 the delay is 30,000 ms.
        schedulePeriodicUpload();
        upload();
    }

    private synchronized void schedulePeriodicUpload() {
        if (periodicUpload != null) {
            // cancel(false) lets an upload that is already running finish; the old timer is
            // replaced instead of a second one being added.
            periodicUpload.cancel(false);
        }
        long interval = conf.timeIntervalMs > 0 ? conf.timeIntervalMs : DEFAULT_TIME_INTERVAL_MS;
        periodicUpload = worker.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        }, interval, interval, TimeUnit.MILLISECONDS);
    }

    /**
     * 事件入库；库里的条数达到配置的 countInterval 时上报
     */
    public void track(final EventProto.Event event) {
        if (!privacyGranted) {
            Logger2.debug(TAG, "privacy not granted, drop event " + event.id);
            return;
        }
        if (!isInitialized()) {
            Logger2.warn(TAG, "track before init, drop event " + event.id);
            return;
        }
        // The timestamp is taken on the caller's thread, so it records when the event happened,
        // not when the worker reaches it.
        event.timestamp = System.currentTimeMillis();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                event.session = session;
                event.actionID = UUID.randomUUID().toString();
                BaseProto.User user = DataManager.getInstance().getUser();
                // While a positive size limit is exceeded, deleteFirst runs once before each
                // insert.
                if (conf.localCacheMaxBytes > 0 && storage.getDbSize() > conf.localCacheMaxBytes) {
                    storage.deleteFirst(TABLE);
                }
                int count = storage.insertEvent(TABLE, MessageNano.toByteArray(event), user.userId, MessageNano.toByteArray(user));
                int countInterval = conf.countInterval > 0 ? conf.countInterval : DEFAULT_COUNT_INTERVAL;
                // Compared with the count that insertEvent returns; with countInterval 0 the
                // default of 20 applies.
                if (count >= countInterval) {
                    upload();
                }
            }
        });
    }

    /**
     * 按批上报：每批最多 eventCountPerRound 条、同一用户的事件，成功后删除已上报的事件，直到库空或失败
     */
    private void upload() {
        if (!privacyGranted) {
            return;
        }
        // A missing uuid triggers registration first; if registration fails, nothing is sent and
        // the events stay stored.
        if (TextUtils.isEmpty(DataManager.getInstance().getUuid()) && !register()) {
            return;
        }
        String network = WmdaUtils.getNetworkType(context);
        // "none" always skips the upload; when onlyWifi is set, any network other than "wifi"
        // skips it too.
        if ("none".equals(network) || (conf.onlyWifi && !"wifi".equals(network))) {
            Logger2.debug(TAG, "upload skipped, network: " + network);
            return;
        }
        while (true) {
            ArrayList<EventStorage.EventRecord> records = storage.loadEvents(TABLE, conf.eventCountPerRound);
            if (records == null || records.isEmpty()) {
                return;
            }
            String userId = records.get(0).userId;
            ArrayList<EventProto.Event> events = new ArrayList<>();
            String lastId = null;
            for (EventStorage.EventRecord record : records) {
                // A batch stops at the first record of another user, because one request carries
                // one user: for records u1, u1, u2, two are sent and u2 waits for the next round
                // of the loop.
                if (!TextUtils.equals(userId, record.userId)) {
                    break;
                }
                try {
                    events.add(EventProto.Event.parseFrom(record.data));
                } catch (Exception e) {
                    // A record that cannot be parsed is left out of the request but still sets
                    // lastId, so it is deleted with the batch.
                    Logger2.error(TAG, "bad event " + record.id, e);
                }
                lastId = record.id;
            }

            ApiProto.Report.Request request = new ApiProto.Report.Request();
            request.base = DataManager.getInstance().getHeader();
            try {
                // The header's current user is replaced by the user stored with the first event,
                // so events are reported under the user who was set when they were tracked.
                request.base.user = BaseProto.User.parseFrom(records.get(0).user);
            } catch (Exception e) {
                Logger2.error(TAG, "bad user of event " + records.get(0).id, e);
            }
            request.events = events.toArray(new EventProto.Event[0]);

            HttpManager.HttpResult result = HttpManager.request(collectorUrl("sdk/report"), MessageNano.toByteArray(request), conf.compress);
            Logger2.debug(TAG, "report " + events.size() + " events: " + result);
            // On a transport failure, a refusal or an unreadable response, the method returns and
            // the batch stays stored for the next upload.
            if (result.code != 0 || result.body == null) {
                return;
            }
            try {
                ApiProto.Report.Response response = ApiProto.Report.Response.parseFrom(result.body);
                if (response.status != 0) {
                    Logger2.warn(TAG, "report refused: " + response.status + " " + response.desc);
                    return;
                }
            } catch (Exception e) {
                Logger2.error(TAG, "report response", e);
                return;
            }
            // A delete count of zero or less ends the loop instead of loading and sending the same
            // batch again.
            if (storage.deleteUpToId(TABLE, lastId) <= 0) {
                return;
            }
        }
    }

    /**
     * 注册设备，得到 uuid 和配置
     */
    private boolean register() {
        ApiProto.Regist.Request request = new ApiProto.Regist.Request();
        request.base = DataManager.getInstance().getHeader();
        HttpManager.HttpResult result = HttpManager.request(collectorUrl("sdk/regist"), MessageNano.toByteArray(request), false);
        Logger2.debug(TAG, "regist: " + result);
        if (result.code != 0 || result.body == null) {
            return false;
        }
        try {
            ApiProto.Regist.Response response = ApiProto.Regist.Response.parseFrom(result.body);
            if (response.status != 0 || TextUtils.isEmpty(response.uuid)) {
                Logger2.warn(TAG, "regist refused: " + response.status + " " + response.desc);
                return false;
            }
            // The uuid is saved before the config is applied; a null cnf keeps the current config.
            DataManager.getInstance().setUuid(response.uuid);
            if (response.cnf != null) {
                applyConf(response.cnf);
            }
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, "regist response", e);
            return false;
        }
    }

    /**
     * 拉取配置
     */
    private void fetchConf() {
        HttpManager.HttpResult result = HttpManager.requestWithoutBody(collectorUrl("sdk/conf"), false);
        Logger2.debug(TAG, "conf: " + result);
        if (result.code != 0 || result.body == null) {
            return;
        }
        try {
            ApiProto.ConfGet.Response response = ApiProto.ConfGet.Response.parseFrom(result.body);
            // A non-zero status or a missing config keeps the current one.
            if (response.status == 0 && response.cnf != null) {
                applyConf(response.cnf);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "conf response", e);
        }
    }

    private void applyConf(ConfProto.Conf newConf) {
        conf = newConf;
        // Written to the same preferences file as DataManager's, under "conf"; loadConf reads it
        // back at the next init.
        context.getSharedPreferences("wmda_" + appId, Context.MODE_PRIVATE).edit()
                .putString(KEY_CONF, Base64.encodeToString(MessageNano.toByteArray(newConf), Base64.NO_WRAP)).apply();
    }

    private ConfProto.Conf loadConf() {
        String saved = context.getSharedPreferences("wmda_" + appId, Context.MODE_PRIVATE).getString(KEY_CONF, null);
        if (saved != null) {
            try {
                return ConfProto.Conf.parseFrom(Base64.decode(saved, Base64.NO_WRAP));
            } catch (Exception e) {
                Logger2.error(TAG, "saved conf", e);
            }
        }
        // A missing or unreadable saved config gives an empty one, whose zero fields fall back to
        // the defaults.
        return new ConfProto.Conf();
    }
}
