package ad.config;

import events.EventUploader;

/**
 * Event Uploader
 */
public final class EventUploadStub implements EventUploader {}
