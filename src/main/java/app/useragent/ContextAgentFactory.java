package app.useragent;

import android.content.Context;

import b.d.b.k.d0;
import b.d.b.k.e;
import b.d.b.k.g_2;

public final class ContextAgentFactory implements g_2 {
    public final String name;
    public final AgentExtractor<Context> extractor;

    /**
     * Resolves the Context from the container on each call. The extractor derives the version, and
     * the name stays fixed.
     */
    @Override
    public Object a(final e container) {
        final Context ctx = (Context) ((d0) container).a(Context.class);
        final String version = extractor.extract(ctx);
        return new AutoValue_AgentEntry(name, version);
    }

    public ContextAgentFactory(final String name, final AgentExtractor<Context> extractor) {
        this.name = name;
        this.extractor = extractor;
    }
}
