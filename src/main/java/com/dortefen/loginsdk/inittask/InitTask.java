package com.dortefen.loginsdk.inittask;

import com.dortefen.loginsdk.external.LoginSdk;
import com.dortefen.loginsdk.thread.LazyTask;
import com.dortefen.loginsdk.thread.ThreadHelper;

/**
 * A start-up step of the SDK. execute() runs process() on a background task when the step was
 * made asynchronous, else on the calling thread.
 */
public abstract class InitTask {

    /**
     * The SDK configuration the step was created with; may be null.
     */
    protected final LoginSdk.LoginConfig config;

    private final boolean async;

    public InitTask(LoginSdk.LoginConfig config, boolean async) {
        this.config = config;
        this.async = async;
    }

    public abstract void process();

    public void execute() {
        if (async) {
            ThreadHelper.addTask(new LazyTask() {
                @Override
                public void run() {
                    process();
                }
            });
        } else {
            process();
        }
    }
}
