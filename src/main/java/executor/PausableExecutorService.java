/*
 * An ExecutorService that adds a resume method and nothing else.
 */
package executor;

import java.util.concurrent.ExecutorService;

public interface PausableExecutorService extends ExecutorService {
    public void resume();
}
