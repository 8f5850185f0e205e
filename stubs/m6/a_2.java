package m6;

/**
 * Stand-in for the synchronization guard of Firebase's data transport runtime (obfuscated m6.a_2;
 * Firebase is not served): register runs a critical section a_3 under the guard and returns what
 * it returns.
 */
public interface a_2 {

    /**
     * A critical section: execute does the work and returns its result.
     */
    interface a_3<T> {
        T execute();
    }

    <T> T register(a_3<T> section);
}
