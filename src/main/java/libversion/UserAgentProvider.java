/*
 * Single-method source of a user-agent string, implemented by HeartbeatUserAgent.
 */
package libversion;

public interface UserAgentProvider {
    String getUserAgent();
}
