package com.dortefen.wos;

/**
 * What the server does when the file id already holds a file; sent as the "action" parameter.
 */
public enum WFileActionType {
    /** keep the stored file, do not overwrite it */
    UNCOVER(0);

    private final int type;

    WFileActionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
