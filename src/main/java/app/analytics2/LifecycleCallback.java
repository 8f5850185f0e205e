/*
 * Contract with paired onStart and onStop hooks, neither taking arguments.
 */
package app.analytics2;

public interface LifecycleCallback {

    public void onStart();

    public void onStop();
}
