/*
 * Plugs Huawei HMS push into IPushSupplier under push type "hw". initPush creates an
 * HmsPushManager only on EMUI devices that are not new Honor devices, and onConnectService is the
 * only callback that does real work. If that manager exists and either the HMS Core version check
 * or the download policy allows it, a background task fetches a token using the AGConnect app id.
 * A non-empty token is handed to PushReceiver, and the other lifecycle callbacks are empty.
 */
package com.dortefen.wbpush.suppliers.hms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PushConfig;
import com.dortefen.wbpush.supplier.IPushSupplier;
import com.dortefen.wbpush.utils.ExecutorUtils;
import com.dortefen.wbpush.utils.OSUtils;
import com.dortefen.wbpush.utils.PushUtils;

import app.push.PushReceiver;

import java.util.Iterator;
import java.util.Set;

import com.huawei.agconnect.config.AGConnectServicesConfig;

public class PushSupplierForHuawei implements IPushSupplier {

  static final String TAG = "Supplier-Huawei";
  public static final String HWPUSH = "hw";

  private HmsPushManager hWPushManager;

  @Override
  public String getPushType() {
    return HWPUSH;
  }

  @Override
  public void initPush(Context context, PushConfig config) {
      //华为设备且不是新的荣耀设备时初始化
      if (OSUtils.isEmui() && !OSUtils.isHonorNewDevice()) {
          hWPushManager = new HmsPushManager(context);
      }
  }

    @Override
    public void onPrivacyGrant(Context context, boolean isGranted) {

    }

    @Override
  public void onGetDeviceID(Context context,PushConfig config) {}

  @Override
  public void onConnectService(final Activity launcherActivity) {
    connectHmsService(launcherActivity);
  }

  @Override
  public boolean onIntentArrived(Activity launcherActivity, Intent intent) {
    return false;
  }

  @Override
  public void onPermissionsGranted(Context provider) {
  }

  private void connectHmsService(final Activity launcherActivity) {
    PLog.d(TAG, "-------------- start connectHmsService --------------");
    if (OSUtils.isEmui()) {
      PLog.d(TAG, "-------------- is Emui --------------");

      try {
          if (launcherActivity == null) {
              PLog.d(TAG, "传入的launcherActivity为空");
              return;
          }
        // A null manager means initPush skipped creation or has not run, so no token is requested.
        if (this.hWPushManager != null) {

          // Connection goes ahead when installed HMS Core is new enough, or when updates are
          // enabled and the network is up. For example, versionCode 20603301 skips the second
          // check, while 0 from a missing package requires it.
          boolean isAllowConnect = !isNeedHmsMinVersion() || allowDownloadHms(launcherActivity);

          PLog.d(TAG, "isAllowConnect = " + isAllowConnect);

          if (isAllowConnect) {
            // 启动token 申请线程
            ExecutorUtils.getInstance().runOnBackgroundThread(new Runnable() {
              @Override
              public void run() {
                // Only a launch intent with ACTION_MAIN and a LAUNCHER category requests a token,
                // both compared case-insensitively. Opening through any other activity or intent
                // fetches nothing.
                try {
                  PLog.d(TAG, "connectHmsService run launcherActivity=" + launcherActivity);
                  if (launcherActivity != null) {
                    // The intent is read when the task runs on the background thread, not when it
                    // is queued.
                    Intent intent = launcherActivity.getIntent();
                    String action = intent.getAction();
                    Set<String> categories = intent.getCategories();
                    if (action != null && action.equalsIgnoreCase("android.intent.action.MAIN")) {
                      if (categories != null) {
                        // 仅在启动页中申请token
                        boolean isLauncher = false;
                        Iterator<String> iterator = categories.iterator();
                        while (iterator.hasNext()) {
                          if (iterator.next().equalsIgnoreCase("android.intent.category.LAUNCHER")) {
                            isLauncher = true;
                            break;
                          }
                        }
                        PLog.d(TAG, "connectHmsService run isLaucncher=" + isLauncher);
                        if (isLauncher) {
                          String appId = AGConnectServicesConfig.fromContext(launcherActivity).getString("client/app_id");
                          PLog.d(TAG, "hms appid :" + appId);
                          // getToken is a blocking call, which is why it runs inside the
                          // background task.
                          String token = HmsInstanceId.getInstance(launcherActivity).getToken(appId, "HCM");
                          PLog.d(TAG, "hms getToken :" + token);
                          // An empty token is dropped here, leaving the service's onNewToken
                          // callback as the other path by which a token arrives.
                          if (!TextUtils.isEmpty(token)) {
                            PushReceiver.getInstance().onTokenArrive(HWPUSH, token, true);
                          }
                          return;
                        }
                        PLog.e(TAG, "categories is not  CATEGORY_LAUNCHER");
                        return;
                      }
                      PLog.e(TAG, "categories is null ");
                    } else {
                      PLog.e(TAG, "action is null or actionName is not ACTION_MAIN");
                    }
                  }
                } catch (Exception e) {
                  ErrorLogger.logException(e, new StringBuilder("connectHmsService exception:"), TAG);
                }
              }
            });
          }
        } else {
          PLog.d(TAG, "Push SDK is not initialized");
        }
      } catch (Exception e) {
        PLog.d(TAG, "connectHmsService : " + e.toString());
      }
    } else {
      PLog.d(TAG, "-------------- not Emui --------------");
    }
    PLog.d(TAG, "-------------- end connectHmsService --------------");
  }


  private boolean allowDownloadHms(Context context) {
    return PushUtils.ENABLE_UPDATE_HMS && PushUtils.isNetworkConnected(context.getApplicationContext());
  }


  /**
   * Returns true when the com.huawei.hwid package is older than versionCode 20603301, missing or
   * unreadable, since versionCode stays 0 on any exception; it also returns true off EMUI. It
   * reads hWPushManager.context, so callers must already hold a manager, as connectHmsService
   * checks.
   */
  private boolean isNeedHmsMinVersion() {
    if (OSUtils.isEmui()) {
      PackageManager packageManager = hWPushManager.context.getPackageManager();
      int versionCode = 0;
      try {
        PackageInfo packageInfo = packageManager.getPackageInfo("com.huawei.hwid", 0);
        if (packageInfo != null) {
          versionCode = packageInfo.versionCode;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (versionCode >= 20603301) {
        return false;
      }
      return true;
    }
    return true;
  }
}
