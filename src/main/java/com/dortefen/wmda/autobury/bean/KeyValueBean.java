/*
 * Carries a name, type and parameter map set once by the constructor, plus a value that is only
 * assigned through setValue and is null before that.
 */
package com.dortefen.wmda.autobury.bean;

import java.util.Map;

public class KeyValueBean {
    String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public KeyValueBean(String name, String type, Map<String, String> params) {
        this.name = name;
        this.type = type;
        this.params = params;
    }

    String type;
    String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * The map is kept by reference.
     */
    Map<String,String> params;
}
