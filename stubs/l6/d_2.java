package l6;

/**
 * Stand-in for the event store of Firebase's data transport runtime (obfuscated l6.d_2; Firebase
 * is not served), where events wait until they are sent: the contexts that still hold events.
 */
public interface d_2 {
    Iterable<e6.s_2> loadActiveContexts();
}
