// Stand-in for com.facebook.appevents.ml.ModelManager (Facebook SDK), which no registry serves
// here. Only the members the app calls. No on-device model is ever downloaded, so predict answers
// null (no prediction), as the real one does before its model has loaded.
package com.facebook.appevents.ml;

public final class ModelManager {
    private ModelManager() {
    }

    public enum Task {
        MTML_INTEGRITY_DETECT
    }

    public static String[] predict(Task task, float[][] denses, String[] texts) {
        return null;
    }
}
