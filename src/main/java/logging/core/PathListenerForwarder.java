/*
 * Wraps a path listener so the file paths are delivered through TaskRunner.post instead of on the
 * calling thread; if the wrapped listener is null, the posted task does nothing.
 */
package logging.core;

import com.dortefen.wblog.log.OnGetPathListener;

public class PathListenerForwarder implements OnGetPathListener {
    
    public final OnGetPathListener listener;

    public PathListenerForwarder(OnGetPathListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGetFilePath(final String[] filePaths) {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetFilePath(filePaths);
                }
            }
        });
    }
}
