/*
 * Lazily creates one shared registry whose services map callers access directly.
 */
package app.registry;

import java.util.HashMap;

public final class ServiceRegistry {

    public static volatile ServiceRegistry instance;

    public HashMap services = new HashMap();

    public static ServiceRegistry getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                // The second check under the lock lets only one of several racing threads create
                // the registry.
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }

}
