/*
 * Immutable name and version pair; AutoValue supplies its implementing class, including
 * value-based equals and hashCode.
 */
package app.useragent;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AgentEntry {
	public static AgentEntry create(String name, String version) {
		return new AutoValue_AgentEntry(name, version);
	}

	public abstract String getName();

	public abstract String getVersion();
}
