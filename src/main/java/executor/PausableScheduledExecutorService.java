/*
 * A ScheduledExecutorService that adds pause and resume methods.
 */
package executor;

import java.util.concurrent.ScheduledExecutorService;

public interface PausableScheduledExecutorService extends ScheduledExecutorService {
    public void resume();
    public void pause();
}
