package app.useragent;

import com.google.auto.value.AutoValue;

/**
 * AutoValue supplies value equality, so entries with equal name and version collapse in sets.
 */
@AutoValue
public abstract class AgentEntry {
	public abstract String getName();

	public abstract String getVersion();
}
