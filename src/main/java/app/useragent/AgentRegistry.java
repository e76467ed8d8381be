/*
 * Lazily created singleton holding extra AgentEntry values; double-checked locking on a volatile
 * field lets concurrent first calls share one instance and see it fully built. getComponents
 * returns a read-only view of the live set.
 */
package app.useragent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AgentRegistry {
    public static volatile AgentRegistry instance;

    public static AgentRegistry getInstance() {
        AgentRegistry localRef = instance;
        if (localRef == null) {
            synchronized (AgentRegistry.class) {
                localRef = instance;
                if (localRef == null) {
                    instance = localRef = new AgentRegistry();
                }
            }
        }
        return localRef;
    }

    public final Set<AgentEntry> components = new HashSet<>();

    public Set<AgentEntry> getComponents() {
        synchronized (components) {
            return Collections.unmodifiableSet(components);
        }
    }

}
