/*
 * Plugs Getui into the IPushSupplier lifecycle under push type "gt". initPush hands the context to
 * GtcProvider and, in synchronous mode, creates the GTManager and runs its guard registration. The
 * device-id, service-connect and permission callbacks all lead to initGtSDK. That path runs on a
 * new thread when the supplier is built with async true, and it creates the manager lazily under a
 * class lock before calling doRegister.
 */
package com.dortefen.wbpush.suppliers.getui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.getui.gtc.base.GtcProvider;
import com.dortefen.wbpush.PLog;
import com.dortefen.wbpush.PushConfig;
import com.dortefen.wbpush.supplier.IPushSupplier;

/**
 * GTPush is guard push.
 */
@Keep
public class PushSupplierForGetui implements IPushSupplier {

	public static final String GTPUSH = "gt";

	static final String TAG = "Supplier-Getui";

	/**
	 * Written by initPush on the caller's thread and by initGtSDKSync, possibly on a worker
	 * thread.
	 */
	private volatile GTManager gtManager;

	private final boolean asyncInit;

	public PushSupplierForGetui() {
		this(false);
	}

	public PushSupplierForGetui(boolean async) {
		asyncInit = async;
	}

	@Override
	public String getPushType() {
		return GTPUSH;
	}

	@Override
	public void initPush(Context context, PushConfig config) {
		GtcProvider.setContext(context);
		if (!asyncInit) {
			gtManager = new GTManager(context);
			gtManager.dynamicGuard();
		}
	}

	@Override
	public void onPrivacyGrant(Context context, boolean isGranted) {

	}

	@Override
	public void onGetDeviceID(Context context, PushConfig config) {
		initGtSDK(context);
	}

	@Override
	public void onConnectService(Activity launcherActivity) {
		initGtSDK(launcherActivity.getApplicationContext());
	}

	@Override
	public boolean onIntentArrived(Activity launcherActivity, Intent intent) {
		return false;
	}

	@Override
	public void onPermissionsGranted(Context context) {
		initGtSDK(context);
	}

	private void initGtSDK(final Context context) {
		if (asyncInit) {
			try {
				new Thread(() -> initGtSDKSync(context)).start();
			} catch (Exception ignore) {
			}
		} else {
			initGtSDKSync(context);
		}
	}

	private void initGtSDKSync(final Context context) {
		PLog.d(TAG, "-------------- start connectGtService --------------");

		if (context == null) {
			PLog.d(TAG, "connectGtService:context is null");
			return;
		}

		// The lock ensures only one manager is created when several callbacks race, in either
		// mode.
		synchronized (GTManager.class) {
			if (gtManager == null) {
				gtManager = new GTManager(context);
				gtManager.dynamicGuard();
			}
			// doRegister runs on every call, so each device-id, connect or permission callback
			// initializes the SDK again.
			gtManager.doRegister();
		}

		PLog.d(TAG, "-------------- end connectGtService --------------");
	}
}
