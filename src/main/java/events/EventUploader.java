/*
 * Marker type whose nested callback declares no methods; EventReporter implements it.
 */
package events;

public interface EventUploader {

    interface UploadCallback {
    }
}
