/*
 * Posts each message to a Handler bound to the main looper. Listener calls therefore run on the UI
 * thread in the order dispatch was called, whatever thread called it.
 */
package dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import message.Message2;

/**
 * Hands transmission messages to its listener on the main thread, one {@link MessageDispatchTask} each.
 */
public final class MessageDispatcher {

    public interface Listener {
        void onTransmissionMessage(Context context, Message2 message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Context context;

    public final Listener listener;

    public MessageDispatcher(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Static and package-private, so classes in this package can reach the context without a
     * public getter.
     */
    static Context getContext(MessageDispatcher dispatcher) {
        return dispatcher.context;
    }

    public void dispatch(Message2 message) {
        handler.post(new MessageDispatchTask(this, message));
    }
}
