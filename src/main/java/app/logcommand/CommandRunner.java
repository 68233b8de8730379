package app.logcommand;

import android.text.TextUtils;

import app.logupload.LogApi;
import app.logupload.LogServer;

import com.dortefen.wblog.WLog;
import com.dortefen.wblog.WLogConfig;

import logging.core.WLogger;

/**
 * Records user ids with the log server, so the server can tie a device's logs to its users. At
 * most {@link WLogConfig#MAX_USER_SIZE} ids are sent, joined with ",".
 */
public class CommandRunner {

    public final LogApi requester;

    public CommandRunner(LogApi requester) {
        this.requester = requester;
    }

    public void execute(String... data) {
        StringBuilder userIds = new StringBuilder();
        int count = 0;
        for (String id : data) {
            if (TextUtils.isEmpty(id) || count >= WLogConfig.MAX_USER_SIZE) {
                continue;
            }
            if (userIds.length() > 0) {
                userIds.append(',');
            }
            userIds.append(id);
            count++;
        }
        if (userIds.length() == 0) {
            return;
        }
        requester.recordUserInfo(LogServer.recordInfoUrl(LogServer.useLocalServer), userIds.toString(),
                new WLog.CallBack() {
                    @Override
                    public void done(int resCode, String message) {
                        WLogger.debug("CommandRunner", "record user info: " + resCode + " " + message);
                    }
                });
    }
}
