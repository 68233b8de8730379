/*
 * Static helpers that turn ticket lists into a JSON array string and back, and turn a passport
 * answer into the biometric record stored for a user. The ticket writer and readers are a pair:
 * parseTicketJson or parseTicketArray reads back what ticketsToString produces.
 */
package com.dortefen.loginsdk.model;

import android.text.TextUtils;

import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.log.LOGGER;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between beans and their stored forms.
 */
public final class BeanUtils {

    private static final String TAG = "BeanUtils";

    private BeanUtils() {
    }

    /**
     * Tickets as a JSON array of {domain, name, value}; null or empty gives "".
     */
    public static String ticketsToString(List<TicketBean> tickets) {
        if (tickets == null || tickets.isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        try {
            for (TicketBean ticket : tickets) {
                // Null entries are skipped, so a list holding only nulls gives "[]" rather than
                // the empty string.
                if (ticket == null) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.putOpt("domain", ticket.getDomain());
                item.putOpt("name", ticket.getName());
                item.putOpt("value", ticket.getValue());
                array.put(item);
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "ticketsToString:", e);
        }
        return array.toString();
    }

    /**
     * Reads what ticketsToString wrote; empty or broken text gives an empty list.
     */
    public static ArrayList<TicketBean> parseTicketJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            return parseTicketArray(new JSONArray(json));
        } catch (Exception e) {
            LOGGER.d(TAG, "parseTicketJson:", e);
            return new ArrayList<>();
        }
    }

    public static ArrayList<TicketBean> parseTicketArray(JSONArray array) {
        ArrayList<TicketBean> tickets = new ArrayList<>();
        if (array == null) {
            return tickets;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects, or have an empty name, are dropped, so a ticket
            // written with a null name does not come back. A missing domain or value reads as an
            // empty string.
            if (item != null && !TextUtils.isEmpty(item.optString("name"))) {
                tickets.add(new TicketBean(item.optString("domain"), item.optString("name"),
                        item.optString("value")));
            }
        }
        return tickets;
    }

    /**
     * The biometric record an open or verify answer describes; null without a user id.
     */
    public static UserBiometricBean convertBean(PassportCommonBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUserId())) {
            return null;
        }
        UserBiometricBean biometricBean = new UserBiometricBean();
        biometricBean.setUid(bean.getUserId());
        biometricBean.setUserName(bean.getUserName());
        // The masked number wins when it is present: with secretMobile "138****0000" and mobile
        // "13800000000", the masked one is stored. An empty secretMobile falls back to mobile.
        biometricBean.setMobile(!TextUtils.isEmpty(bean.getSecretMobile()) ? bean.getSecretMobile() : bean.getMobile());
        biometricBean.setBiometricToken(bean.getBiometricToken());
        return biometricBean;
    }
}
