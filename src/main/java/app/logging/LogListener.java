package app.logging;

/** Receives log lines (MmkvHelper implements it). */
public interface LogListener {
    void log(String str);

    void log(String str, Throwable throwable);
}
