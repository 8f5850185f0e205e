/*
 * A Runnable whose run does nothing, with one shared NO_OP instance.
 */
package video.player;

public final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable NO_OP = new NoOpRunnable();

    public NoOpRunnable() {
    }

    @Override
    public void run() {

    }
}
