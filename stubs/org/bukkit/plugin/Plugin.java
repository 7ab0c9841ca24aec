// Stand-in for the Bukkit API's Plugin: what PluginManager.getPlugin returns.
package org.bukkit.plugin;

public interface Plugin
{
	void reloadConfig();
}
