package app.useragent;

import b.d.b.k.d0;
import b.d.b.k.e;
import b.d.b.k.g_2;

import java.util.Set;

/**
 * Singleton factory that combines every AgentEntry in the container with the process-wide registry
 * into one provider.
 */
public final class AgentRegistrar implements g_2 {
    public static final AgentRegistrar INSTANCE = new AgentRegistrar();

    @Override
    public Object a(final e container) {
        final Set<AgentEntry> components = ((d0) container).c(AgentEntry.class);
        final AgentRegistry registry = AgentRegistry.getInstance();
        return new DefaultAgentProvider(components, registry);
    }
}
