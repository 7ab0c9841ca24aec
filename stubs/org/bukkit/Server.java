// Stand-in for a Bukkit server: loads the plug-in named by plugin.yml and takes console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = sender("", true);
	/**
	 * These senders give a fixed answer to hasPermission for any name: the player sender always
	 * says no and the console always says yes. In Bukkit, a player's permissions follow op status
	 * and granted permissions.
	 */
	private final CommandSender player = sender("[to player] ", false);
	private final PluginDescriptionFile description;
	private final JavaPlugin plugin;

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		description = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		pluginManager.addPlugin(description.getName(), plugin);
		plugin.onEnable();
	}

	private static CommandSender sender(String prefix, boolean op) {
		return new CommandSender() {
			public void sendMessage(String message) {
				System.out.println(prefix + message);
			}

			public boolean hasPermission(String name) {
				return op;
			}
		};
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void handle(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		if (words[0].equalsIgnoreCase("spawn")) {
			CreatureSpawnEvent event = new CreatureSpawnEvent(new Creeper() {}, CreatureSpawnEvent.SpawnReason.valueOf(words[1].toUpperCase()));
			pluginManager.callEvent(event);
			System.out.println(event.isCancelled() ? "Creeper spawn cancelled" : "Creeper spawned");
			return;
		}
		CommandSender sender = words[0].startsWith("/") ? player : console;
		String label = words[0].substring(sender == player ? 1 : 0);
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			if (command.getKey().equalsIgnoreCase(label)) {
				if (!plugin.onCommand(sender, new Command(command.getKey()), label, Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(String.valueOf(command.getValue().get("usage")).replace("<command>", label));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.handle(line);
		}
		server.plugin.onDisable();
	}
}
