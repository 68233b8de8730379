/*
 * Builds the bind_alias body from the device fields and the aliases, with JSON keys version,
 * appid, devid and aliaslist.
 */
package com.dortefen.wbpush.parameter.bean;

import com.dortefen.wbpush.PLog;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Body of the bind_alias request. A list holding one empty alias unbinds.
 */
public class AliasParameter extends DeviceIDInfo {
    public Collection<String> aliasList;

    public AliasParameter(DeviceIDInfo deviceIDInfo, Collection<String> aliasList) {
        // deviceIDInfo must not be null; only its version, appid and devid are taken.
        super(deviceIDInfo.version, deviceIDInfo.appid, deviceIDInfo.devid);
        this.aliasList = aliasList;
    }

    public static JSONObject toJsonObject(AliasParameter parameter) {
        JSONObject object = new JSONObject();
        try {
            object.put("version", parameter.version);
            object.put("appid", parameter.appid);
            object.put("devid", parameter.devid);
            JSONArray aliases = new JSONArray();
            // Push.bindAlias leaves a single entry here, so an alias "a" gives "aliaslist":["a"].
            // A null aliasList throws, and the catch then returns the object without aliaslist.
            for (String alias : parameter.aliasList) {
                aliases.put(alias);
            }
            object.put("aliaslist", aliases);
        } catch (Exception e) {
            PLog.d("AliasParameter", "toJSONObject build AliasParameter exception" + e.toString());
        }
        return object;
    }
}
