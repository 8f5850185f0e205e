/*
 * Builds strings from parts in the fixed order the arguments are given.
 */
package app.util2;

import app.digest.HashValue;

public final class StringConcat {

    /**
     * Each HashValue is converted with its toString, and a null part yields "null".
     */
    public static String concatenate(String prefix, HashValue hash, String suffix, HashValue fileHash) {
        return prefix + hash + suffix + fileHash;
    }

    public static void appendParts(StringBuilder stringBuilder, String part1, long timestampMs, String part2) {
        stringBuilder.append(part1);
        stringBuilder.append(timestampMs);
        stringBuilder.append(part2);
    }
}
