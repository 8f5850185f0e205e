package logging;

/** Starts an ad log line: the short tag prefix followed by the message, ready for more appends. */
public final class LogMessageBuilder {
    private LogMessageBuilder() {}

    public static StringBuilder begin(String prefix, String message) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(message);
        return sb;
    }
}
