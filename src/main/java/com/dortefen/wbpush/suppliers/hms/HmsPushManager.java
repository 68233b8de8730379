/*
 * Holds the context for Huawei push; a null context only logs an error and leaves the field null.
 */
package com.dortefen.wbpush.suppliers.hms;

import android.content.Context;

import com.dortefen.wbpush.PLog;

/**
 * 华为推送管理类
 */
public final class HmsPushManager {

	public Context context;

	public HmsPushManager(Context context) {
		if (context != null) {
			this.context = context;
			PLog.d(PushSupplierForHuawei.TAG, "init push ");
		} else {
			PLog.e(PushSupplierForHuawei.TAG, "context is null");
		}
	}
}
