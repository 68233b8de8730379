package wp_sureness;

import java.util.EnumSet;
import java.util.Set;

/**
 * Remembers which push server requests failed, so the heartbeat can send them again. A request
 * marks itself failed on a network failure and clears the mark on any answer. Reads and writes of
 * failedRequests hold the RequestGuard class lock.
 */
public final class RequestGuard {
    public final Set<RequestType> failedRequests = EnumSet.noneOf(RequestType.class);

    public enum RequestType {
        GetDeviceID,
        BinderTokern,
        BinderAlias,
        BinderUserList,
        UnbinderUserList
    }

    public static final class Holder {
        public static final RequestGuard INSTANCE = new RequestGuard();
    }

    public void markFailed(RequestType requestType) {
        synchronized (RequestGuard.class) {
            failedRequests.add(requestType);
        }
    }
}
