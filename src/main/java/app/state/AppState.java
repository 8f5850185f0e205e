/*
 * Singleton that owns one GooglePayManager, created with it.
 */
package app.state;

import googlepay.GooglePayManager;

public final class AppState {
    public static final AppState INSTANCE = new AppState();
    public final GooglePayManager store = new GooglePayManager();
}
