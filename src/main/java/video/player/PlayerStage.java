package video.player;

/**
 * Stages of the video player that change by receiving events
 */
public enum PlayerStage {
    /**
     * Video is shown
     */
    SHOW_VIDEO,
    /**
     * Companion is shown
     */
    SHOW_COMPANION,
    /**
     * Player is closed
     */
    CLOSE_PLAYER,

    /**
     * Player is paused
     */
    PAUSE_PLAYER,
    /**
     * Player is idle
     */
    IDLE_PLAYER,
    /**
     * Video completed before the player was paused
     */
    VIDEO_COMPLETED_BEFORE_PAUSE,
    /**
     * Companion is shown after a click
     */
    SHOW_COMPANION_AFTER_CLICK;
}
