package com.dortefen.loginsdk.model;

import org.json.JSONObject;

/**
 * A bean that reads itself from and writes itself to a JSON object.
 */
public interface IBaseCommonBeanAction {
    void decode(JSONObject jsonObject);

    void encode(JSONObject jsonObject);
}
