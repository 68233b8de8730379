package com.dortefen.loginsdk.model;

/**
 * One login ticket (a cookie): its name and value, and the domain it is set for.
 */
public class TicketBean {

    private String name;
    private String value;
    private String domain;

    public TicketBean() {
    }

    public TicketBean(String domain, String name, String value) {
        this.domain = domain;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
