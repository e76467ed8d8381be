/*
 * Firebase component factory that turns an Android Context into an AgentEntry: on each create call
 * it fetches the Context from the container, lets the supplied extractor derive a version string,
 * and pairs that version with the fixed name.
 */
package app.useragent;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ContextAgentFactory implements ComponentFactory {
    public final String name;
    public final AgentExtractor<Context> extractor;

    @Override
    public Object create(final ComponentContainer container) {
        final Context ctx = container.get(Context.class);
        final String version = extractor.extract(ctx);
        return new AutoValue_AgentEntry(name, version);
    }

    public ContextAgentFactory(final String name, final AgentExtractor<Context> extractor) {
        this.name = name;
        this.extractor = extractor;
    }
}
