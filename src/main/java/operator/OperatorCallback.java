package operator;

/**
 * Callback of one carrier request; remembers when the request started, for the cost time reported.
 */
public abstract class OperatorCallback {

    private long startTime;

    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    /** Milliseconds since {@link #markStart()}. */
    public long getCostTime() {
        return System.currentTimeMillis() - startTime;
    }
}
