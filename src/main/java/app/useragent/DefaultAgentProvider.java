/*
 * Builds the user-agent string as space-separated name/version tokens. Entries given at
 * construction are formatted once and cached in baseAgent; registry entries are formatted again on
 * every getUserAgent call, so ones added later still appear, appended after the base part.
 */
package app.useragent;

import java.util.Iterator;
import java.util.Set;

public class DefaultAgentProvider implements AgentProvider {
    public final String baseAgent;
    public final AgentRegistry registry;

    public DefaultAgentProvider(final Set<AgentEntry> components, final AgentRegistry registry) {
        this.baseAgent = formatAgents(components);
        this.registry = registry;
    }

    /**
     * Example: entries (a, 1) and (b, 2) give "a/1 b/2", in the set's iteration order; the space
     * is added only between tokens, and an empty set gives an empty string.
     */
    public static String formatAgents(final Set<AgentEntry> components) {
        final StringBuilder builder = new StringBuilder();
        final Iterator<AgentEntry> iterator = components.iterator();
        while (iterator.hasNext()) {
            final AgentEntry entry = iterator.next();
            builder.append(entry.getName())
                    .append('/')
                    .append(entry.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        if (registry.getComponents().isEmpty())
            return baseAgent;
        return baseAgent + ' ' + formatAgents(registry.getComponents());
    }
}
