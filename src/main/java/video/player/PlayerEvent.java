package video.player;

/**
 * Video AD player events
 */
public enum PlayerEvent {
    /**
     * Video completed
     */
    VIDEO_COMPLETED,
    /**
     * Skip button clicked
     */
    VIDEO_SKIPPED,
    /**
     * Close button clicked
     */
    CLOSE_BUTTON_CLICKED,
    /**
     * Clickable elements clicked
     */
    CLICKED,
    /**
     * Error
     */
    ERROR,
    /**
     * Playback resumed
     */
    RESUME
}
