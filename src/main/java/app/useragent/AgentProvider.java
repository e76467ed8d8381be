/*
 * Supplies one user-agent string; DefaultAgentProvider builds it from name/version entries.
 */
package app.useragent;

public interface AgentProvider {
    String getUserAgent();
}
