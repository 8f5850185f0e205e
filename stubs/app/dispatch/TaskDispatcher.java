// Stand-in for a task dispatcher of the ad SDKs' bundled transport runtime, as the decompiled code names
// it (app.dispatch; not served): runLocked is its locked step, which has nothing to run here.
package app.dispatch;

public class TaskDispatcher {
    public Object runLocked() {
        return null;
    }
}
