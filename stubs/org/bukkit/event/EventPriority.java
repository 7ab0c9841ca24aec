// Stand-in for the Bukkit API's EventPriority: handlers run from first to last.
package org.bukkit.event;

public enum EventPriority
{
	/**
	 * Bukkit also has LOWEST, LOW, HIGH and MONITOR.
	 */
	NORMAL, HIGHEST
}
