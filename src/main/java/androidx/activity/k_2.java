package androidx.activity;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Synthetic helper named by the ad code: b gives a throwable's full stack trace as text. */
public final class k_2 {
    private k_2() {}

    public static String b(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
