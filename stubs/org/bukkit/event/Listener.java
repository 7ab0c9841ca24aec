// Stand-in for the Bukkit API's Listener: a class with @EventHandler methods.
package org.bukkit.event;

public interface Listener
{
}
