package deviceutil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device facts the analytics reports carry: model and brand (filled in lower case by their first
 * reader) and the total memory.
 */
public final class DeviceProperties {
    public static String model;
    public static String brand;

    private DeviceProperties() {
    }

    /** Total RAM in bytes, from the MemTotal line of /proc/meminfo; 0 when it can't be read. */
    public static long getTotalMemory() throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String digits = line.replaceAll("[^0-9]", "");
                    return digits.isEmpty() ? 0L : Long.parseLong(digits) * 1024L;
                }
            }
        }
        return 0L;
    }
}
