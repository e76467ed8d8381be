/*
 * Firebase component factory that builds the user-agent provider from the container's set of
 * AgentEntry components plus the shared AgentRegistry singleton; INSTANCE is one reusable factory.
 */
package app.useragent;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class AgentRegistrar implements ComponentFactory {
    public static final AgentRegistrar INSTANCE = new AgentRegistrar();

    @Override
    public Object create(final ComponentContainer container) {
        final Set<AgentEntry> components = container.setOf(AgentEntry.class);
        final AgentRegistry registry = AgentRegistry.getInstance();
        return new DefaultAgentProvider(components, registry);
    }
}
