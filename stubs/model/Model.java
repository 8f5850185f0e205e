// Stand-in for the Facebook SDK's on-device model (not served): the weights by name, and the map
// that renames the weight file's keys.
package model;

import java.util.HashMap;
import java.util.Map;

public class Model {
    public static final class Companion {
    }

    public static final Companion Companion = new Companion();

    public static Map<String, String> keyMapping = new HashMap<>();

    public final Map weights;

    public Model(Map weights) {
        this.weights = weights;
    }
}
