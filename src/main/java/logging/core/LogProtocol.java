/*
 * Storage backend contract: open gives it a directory, cache size, key and IV; records are written
 * under a day and category, and getFilePaths lists them back by that same pair.
 */
package logging.core;

public interface LogProtocol {

    String getDirectory();

    void setLogEnabled(boolean enabled);

    void setDebugEnabled(boolean enabled);

    void setWriteEnabled(boolean enabled);

    void open(String logDir, int cacheSize, String cacheKey, String cacheIv);

    void flush();

    void writeRecord(String content, String day, int cate, boolean sync);

    String[] getFilePaths(String day, int cate);
}
