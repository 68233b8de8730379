/*
 * Runnable carrying one Message2 that, when executed, passes it to its owner dispatcher's
 * listener; the context is fetched from the dispatcher at run time, not at construction.
 */
package dispatch;

import message.Message2;

/**
 * Hands a transmission message to the dispatcher's listener.
 */
public final class MessageDispatchTask implements Runnable {

    public final MessageDispatcher owner;

    public final Message2 message;


    public MessageDispatchTask(MessageDispatcher owner, Message2 msg) {
        this.owner = owner;
        message = msg;
    }


    @Override
    public final void run() {
        owner.listener.onTransmissionMessage(MessageDispatcher.getContext(owner), message);
    }
}
