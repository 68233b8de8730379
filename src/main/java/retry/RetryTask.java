package retry;

/**
 * One retry of a RetryPolicy: waits the delay for this attempt, then runs the task unless the
 * policy finished meanwhile.
 */
public final class RetryTask implements Runnable {
    public final RetryPolicy policy;

    public RetryTask(RetryPolicy policy) {
        this.policy = policy;
    }

    @Override
    public void run() {
        int attempt = policy.retryCount;
        if (policy.finished || attempt >= policy.maxRetries) {
            return;
        }
        try {
            Thread.sleep(policy.delays[attempt]);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        policy.retryCount = attempt + 1;
        if (!policy.finished) {
            policy.task.run();
        }
    }
}
