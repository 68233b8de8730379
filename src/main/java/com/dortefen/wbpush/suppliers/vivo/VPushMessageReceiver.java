/*
 * Receives vivo SDK callbacks. A tapped notification is unpacked into a title, content, a config
 * string cut from the skip URI and a custom string from the params, then passed to
 * PushReceiver.handleVivoMessage. A new registration id is forwarded as a "vivo" token.
 */
package com.dortefen.wbpush.suppliers.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.dortefen.wbpush.MessageType;
import com.dortefen.wbpush.PLog;

import app.push.PushConstants;
import app.push.PushReceiver;

import java.util.Map;

import com.vivo.push.model.UPSNotificationMessage;

public class VPushMessageReceiver extends OpenClientPushMessageReceiver {
	private static final String TAG = "Supplier-Vivo";

	@Deprecated
	@Override
	public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
		if (msg != null) {
			PLog.d(TAG, "onNotificationMessageClicked for Vivo UPSNotificationMessage: " + msg.toString());
			String title = msg.getTitle();
			String content = msg.getContent();
			String skipContent = msg.getSkipContent();
			String configContent = "";
			String customContent = "";
			PLog.d(TAG, "UPSNotificationMessage skipContent:" + skipContent);
			if(!TextUtils.isEmpty(skipContent)){
				// The URI prefix is built once from the package name and stored in the shared
				// PushConstants.appKey; a value that is already set is kept.
				if (TextUtils.isEmpty(PushConstants.appKey)) {
					PushConstants.appKey = "push://" + context.getApplicationInfo().packageName + ":200/vpush?param=";
					PLog.d(TAG, " vivo uri = " + PushConstants.appKey);
				}

				int index = skipContent.indexOf(PushConstants.appKey);
				if (index != -1) {
					configContent = skipContent.substring(index + PushConstants.appKey.length());
					PLog.d(TAG, "UPSNotificationMessage configContent: " + configContent);
				} else {
					PLog.e(TAG, "skipContent 格式错误");
				}
			}

			Map<String, String> params = msg.getParams();
			if (params != null && params.size() > 0) {
				PLog.d(TAG, "UPSNotificationMessage param: " + params.toString());
				if (params.containsKey("customer")) {
					// String.valueOf turns a null value into the text "null", which the skip-type
					// 4 check below treats as empty.
					customContent = String.valueOf(params.get("customer"));
				}
			}else{
				PLog.d(TAG, "getParams is null");
			}

			// Only skip type 4 requires customContent; other types are forwarded even when both
			// extracted strings are empty.
			if(msg.getSkipType()== 4){
				if(TextUtils.isEmpty(customContent) || "null".equals(customContent)){
					PLog.e(TAG, "onNotificationMessageClicked, customContent is empty.");
					return;
				}
			}

			PushReceiver.getInstance().handleVivoMessage(context, MessageType.Notify, title,
					content, configContent, customContent);
		} else {
			PLog.e(TAG, "UPSNotificationMessage is null");
		}
	}

	@Override
	public void onReceiveRegId(Context context, String regId) {
		PLog.d(TAG, "regId:" + regId);
		PushReceiver.getInstance().onTokenArrive(PushSupplierForVivo.VPUSH,regId,true);
	}
}
