/*
 * Receives removal and state-change notices for an s_2 context and attempt number.
 */
package app.bridge;

import e6.s_2;

public interface TaskStateListener {
    void onTaskRemoved(s_2 transportContext, int attempt);

    void onTaskStateChanged(s_2 transportContext, int attempt, boolean force);
}
