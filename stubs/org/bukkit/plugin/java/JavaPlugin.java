// Stand-in for the Bukkit API's JavaPlugin: a plug-in's plugin.yml, config and server.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin
{
	private PluginDescriptionFile description;
	private FileConfiguration config;

	public PluginDescriptionFile getDescription() {
		if (description == null) {
			description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		}
		return description;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		File file = new File("plugins/" + getDescription().getName(), "config.yml");
		config = new FileConfiguration(file, getClass().getClassLoader().getResourceAsStream("config.yml"));
	}

	/**
	 * A failed write throws here, whereas Bukkit's saveConfig logs the error and returns.
	 */
	public void saveConfig() {
		getConfig().save();
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
