package com.dortefen.wblog.log;

/**
 * Receives the log file paths of one day and category; null or empty when there are none.
 */
public interface OnGetPathListener {
    void onGetFilePath(String[] filePaths);
}
