// Stand-in for the Facebook SDK's file download task (not served), under the name the app's merged
// lambda gives it: fetches a rule file for the on-device model, then hands it to the callback. The
// SDK isn't here, so nothing is fetched and the callback is not called.
package download;

import java.io.File;

public class DownloadTask {
    public interface Callback {
        void onFileReady(File file);
    }

    public final String url;
    public final File destination;
    public final Callback callback;

    public DownloadTask(String url, File destination, Callback callback) {
        this.url = url;
        this.destination = destination;
        this.callback = callback;
    }

    public void execute(String... args) {
    }
}
