package app.useragent;

/**
 * Extracts version info from a known source (such as a {@link android.content.Context})
 *
 * @param <T> The input source type for version info
 */
public interface AgentExtractor<T> {
    /**
     * Extracts version information from the source.
     *
     * @param source The version info source
     * @return The version info.
     */
    String extract(final T source);
}
