package e6;

/**
 * Stand-in for the transport context of Firebase's data transport runtime (obfuscated e6.s_2;
 * Firebase is not served): the backend and priority a batch of events is sent under. Only named
 * as a type here.
 */
public abstract class s_2 {
}
