// Stand-in for the Bukkit API's ChatColor: the colours NoCreepers uses.
package org.bukkit;

public enum ChatColor
{
	YELLOW('e'), GOLD('6'), DARK_RED('4'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
