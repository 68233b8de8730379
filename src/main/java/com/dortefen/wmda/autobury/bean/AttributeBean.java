/*
 * Holds one attribute record. Name, type and value are fixed by the constructor, while key, label,
 * tag and a nested BaseProto.Attribute array are filled in later through setters and stay null
 * until then.
 */
package com.dortefen.wmda.autobury.bean;

import com.dortefen.wmda.data.BaseProto;

public class AttributeBean {
    String type;
    String name;
    String value;
    String label;
    String key;
    String tag;
    /**
     * The array reference is stored and returned as given, so callers of getAttributes share it
     * with whoever set it.
     */
    BaseProto.Attribute[] attributes ;

    public String getName() {
        return name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getKey() {
        return key;
    }

    public void setAttributes(BaseProto.Attribute[] attributes) {
        this.attributes = attributes;
    }

    public AttributeBean(String name, String type, String value){
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public BaseProto.Attribute[] getAttributes() {
        return attributes;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
