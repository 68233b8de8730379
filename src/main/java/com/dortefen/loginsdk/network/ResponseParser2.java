package com.dortefen.loginsdk.network;

import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.WosBean;

import org.json.JSONObject;

/**
 * JSON body parsers of the passport answers.
 */
public final class ResponseParser2 {

    private ResponseParser2() {
    }

    public static PassportCommonBean parsePassportCommonBean(String json) throws Exception {
        PassportCommonBean bean = new PassportCommonBean();
        bean.decode(new JSONObject(json));
        return bean;
    }

    /**
     * A body that is not JSON gives a bean with code -1.
     */
    public static WosBean parseWosBean(String json) {
        WosBean bean = new WosBean();
        try {
            bean.decode(new JSONObject(json));
        } catch (Exception e) {
            bean.setCode(-1);
            bean.setMsg("换取WosToken失败");
        }
        return bean;
    }

    /**
     * Parser for any PassportCommonBean subclass with a public no-arg constructor.
     */
    public static <T extends PassportCommonBean> ResponseParser<T> beanParser(final Class<T> type) {
        return new ResponseParser<T>() {
            @Override
            public T parse(String body) throws Exception {
                T bean = type.newInstance();
                bean.decode(new JSONObject(body));
                return bean;
            }
        };
    }
}
