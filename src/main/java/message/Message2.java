package message;

/**
 * A transmission (pass-through) message handed to the dispatcher's listener.
 */
public class Message2 {
}
