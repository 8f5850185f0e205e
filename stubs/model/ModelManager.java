// Stand-in for the Facebook SDK's model manager (not served): where model files are kept. The SDK
// isn't here, so there is no model directory (null).
package model;

import java.io.File;

public final class ModelManager {
    public static File getModelDir() {
        return null;
    }
}
