package l6;

/**
 * Stand-in for the event store of Firebase's data transport runtime (obfuscated l6.d_2; Firebase
 * is not served), where events wait until they are sent. Only named as a type here.
 */
public interface d_2 {
}
