package app.bundle;

import androidx.annotation.Nullable;

public final class CancellationSignal2 {
    public boolean mCancelInProgress;
    public OnCancelListener mOnCancelListener;
    public boolean mCancelled;

    /**
     * Creates a cancellation signal, initially not cancelled.
     */
    public CancellationSignal2() {
    }

    /**
     * If the signal is already cancelled, the new listener is called at once, outside the lock.
     */
    public final void setOnCancelListener(@Nullable OnCancelListener listener) {
        synchronized (this) {
            // Wait until a running cancellation has finished.
            while (mCancelInProgress) {
                try {
                    // Interrupts are swallowed and the loop checks the flag again.
                    wait();
                } catch (InterruptedException ignored) {
                }
            }

            // Setting the same listener again does nothing and never calls onCancel twice.
            if (mOnCancelListener == listener) {
                return;
            }
            mOnCancelListener = listener;
            if (!mCancelled || listener == null) {
                return;
            }
        }
        listener.onCancel();
    }

    /**
     * Listens for cancellation.
     */
    public interface OnCancelListener {
        /**
         * Called when the signal is cancelled.
         */
        void onCancel();
    }
}
