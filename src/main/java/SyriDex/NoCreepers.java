/*
 * Blocks creeper spawns according to config switches, and lets players flip those switches through
 * the /Creepers command. The in-memory creepers flag gates all filtering: onSpawn cancels nothing
 * unless it is true, and onEnable sets it from DefaultlyEnableCreepers. The three per-cause
 * switches live in the config under DisableCreepers and are written to disk as soon as a
 * subcommand flips them. The Change subcommand flips only the flag, which is never saved. Chat
 * text comes from the Messages section of the config and is passed through Colors.chat, so '&'
 * codes become colors.
 */
package SyriDex;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NoCreepers extends JavaPlugin implements Listener
{
	
	/**
	 * Master switch for spawn filtering: true means onSpawn checks the per-cause config switches.
	 * It is kept only in memory, so it starts as false on each load until onEnable runs.
	 */
	public boolean creepers = false;
	/**
	 * Built once when the plugin object is created and reused for every message; a config reload
	 * does not recompute it.
	 */
	String Prefix = Colors.chat(getConfig().getString("Messages.Prefix"));
	 
	  @SuppressWarnings("static-access")
	  public void onEnable() {
	    // The plugin registers itself as listener so onSpawn receives CreatureSpawnEvent.
	    getServer().getPluginManager().registerEvents(this, this);
	    // copyDefaults merges the bundled default config into the loaded one and saveConfig writes
	    // the result, so keys missing from the file on disk are filled in.
	    this.getConfig().options().copyDefaults(true);
	    saveConfig();
	    // Example: DefaultlyEnableCreepers false gives creepers true, so filtering is active from
	    // startup; true leaves creepers false until /Creepers Change.
	    if((!this.getConfig().getBoolean("DefaultlyEnableCreepers")) && (!creepers)) {
	      creepers = true;
	    }    
	  }
	 
	  public void onDisable() {
	    // Writes the current config, including switches flipped by subcommands, back to disk.
	    saveConfig();
	  }
	 
	  @SuppressWarnings("static-access")
	  public boolean onCommand(CommandSender s, Command cmd, String label, String[] args){
		  if(cmd.getName().equalsIgnoreCase("Creepers"))
		  {
			  if(args.length == 0)
			  {
                  s.sendMessage(Prefix + ChatColor.YELLOW + "Version: " + ChatColor.GOLD + this.getDescription().getVersion());
                  s.sendMessage(Prefix + ChatColor.YELLOW + "Created By: " + ChatColor.GOLD + "ExampleDev");
                  s.sendMessage(Prefix + ChatColor.YELLOW + "Commands: " + ChatColor.GOLD + "/Creepers Help");
			      // Returning false makes Bukkit also show the command's usage text after the info
			      // lines.
			      return false;
			  }else if(args.length != 1){
                  // Two or more arguments match no subcommand.
                  return false;
			  }else if(args[0].equalsIgnoreCase("Help")){
				  if(!s.hasPermission("NoCreepers.Help"))
				  {
					  s.sendMessage(ChatColor.DARK_RED + Colors.chat(getConfig().getString("Messages.NoPermissions")));
				  }
				  if(s.hasPermission("NoCreepers.Help"))
				  {
					  if(args[0].equalsIgnoreCase("Help"))
					  {
			              for (String line : this.getConfig().getStringList("Messages.Help.HelpList")) 
			              {
			              	// Each configured help line has its lowercase placeholders replaced
			              	// with the prefix, fixed command strings and the Messages.Help texts,
			              	// and only then are '&' codes translated, so color codes inside
			              	// substituted texts work too. replaceAll reads each placeholder as a
			              	// regex and each replacement as a replacement pattern, so '$' or '\'
			              	// in a substituted text has special meaning.
			              	s.sendMessage(Colors.chat(line.replaceAll("%prefix%".toLowerCase(), Prefix).replaceAll("%cmd_reload%".toLowerCase(), "/Creepers Reload").replaceAll("%help_reload%".toLowerCase(), this.getConfig().getString("Messages.Help.Reload")).replaceAll("%help_status%".toLowerCase(), this.getConfig().getString("Messages.Help.Status")).replaceAll("%help_change%".toLowerCase(), this.getConfig().getString("Messages.Help.CreepersChange")).replaceAll("%help_natural%".toLowerCase(), this.getConfig().getString("Messages.Help.Natural")).replaceAll("%help_spawner%".toLowerCase(), this.getConfig().getString("Messages.Help.Spawner")).replaceAll("%help_spawnegg%".toLowerCase(), this.getConfig().getString("Messages.Help.SpawnEgg")).replaceAll("%cmd_change%".toLowerCase(), "/Creepers Change").replaceAll("%cmd_status%".toLowerCase(), "/Creepers Status").replaceAll("%cmd_natural%".toLowerCase(), "/Creepers Natural").replaceAll("%cmd_spawner%".toLowerCase(), "/Creepers Spawner").replaceAll("%cmd_spawnegg%".toLowerCase(), "/Creepers SpawnEgg")));
			              }
			              return true;
					  }
				  }
			  }else if(args[0].equalsIgnoreCase("Change")){
				  // Natural, Spawner and SpawnEgg also check the NoCreepers.Change permission.
				  if(!s.hasPermission("NoCreepers.Change"))
				  {
					  s.sendMessage(ChatColor.DARK_RED + Colors.chat(getConfig().getString("Messages.NoPermissions")));
				  }
				  if(s.hasPermission("NoCreepers.Change"))
				  {
					  if(args[0].equalsIgnoreCase("Change"))
					  {
						  if(!creepers)
						  {
							  // The message is picked from the flag's value before it flips: false
							  // sends Enabled.Status and sets true, true sends Forbidded.Status
							  // and sets false.
							  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Enabled.Status")));
							  creepers = true;
						  }else if(creepers) {
							  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Forbidded.Status")));
							  creepers = false;
						  }
						  return true;
					  }
				  }
			  }else if(args[0].equalsIgnoreCase("Natural")){
				  if(!s.hasPermission("NoCreepers.Change"))
				  {
					  s.sendMessage(ChatColor.DARK_RED + Colors.chat(getConfig().getString("Messages.NoPermissions")));
				  }
				  if(s.hasPermission("NoCreepers.Change"))
				  {
					  if(args[0].equalsIgnoreCase("Natural"))
					  {
						  // Flips DisableCreepers.Natural and saves at once so the change survives
						  // a restart; the message is picked from the old value.
						  if(!getConfig().getBoolean("DisableCreepers.Natural"))
						  {
							  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Enabled.Natural")));
							  getConfig().set("DisableCreepers.Natural", true);
							  saveConfig();
							  return true;
						  }else if(getConfig().getBoolean("DisableCreepers.Natural")) {
							  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Forbidded.Natural")));
							  getConfig().set("DisableCreepers.Natural", false);
							  saveConfig();
							  return true;
						  }
					  }
				  }
			  }else if(args[0].equalsIgnoreCase("Spawner")){
				  if(!s.hasPermission("NoCreepers.Change"))
				  {
					  s.sendMessage(ChatColor.DARK_RED + Colors.chat(getConfig().getString("Messages.NoPermissions")));
				  }
				  if(s.hasPermission("NoCreepers.Change"))
				  {
					  if(args[0].equalsIgnoreCase("Spawner"))
					  {
						  // Same toggle as Natural, for DisableCreepers.Spawner.
						  if(!getConfig().getBoolean("DisableCreepers.Spawner"))
						  {
							  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Enabled.Spawner")));
							  getConfig().set("DisableCreepers.Spawner", true);
							  saveConfig();
							  return true;
						  }else if(getConfig().getBoolean("DisableCreepers.Spawner")) {
							  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Forbidded.Spawner")));
							  getConfig().set("DisableCreepers.Spawner", false);
							  saveConfig();
							  return true;
						  }
					  }
				  }
			  }else if(args[0].equalsIgnoreCase("SpawnEgg")){
				  if(!s.hasPermission("NoCreepers.Change"))
				  {
					  s.sendMessage(ChatColor.DARK_RED + Colors.chat(getConfig().getString("Messages.NoPermissions")));
				  }
				  if(s.hasPermission("NoCreepers.Change"))
				  {
					  if(args[0].equalsIgnoreCase("SpawnEgg"))
					  {
						  // Same toggle for DisableCreepers.SpawnEgg, which onSpawn applies to
						  // both hand-used and dispensed eggs.
						  if(!getConfig().getBoolean("DisableCreepers.SpawnEgg"))
						  {
							  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Enabled.SpawnEgg")));
							  getConfig().set("DisableCreepers.SpawnEgg", true);
							  saveConfig();
							  return true;
						  }else if(getConfig().getBoolean("DisableCreepers.SpawnEgg")) {
							  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Forbidded.SpawnEgg")));
							  getConfig().set("DisableCreepers.SpawnEgg", false);
							  saveConfig();
							  return true;
						  }
					  }
				  }
			  }else if(args[0].equalsIgnoreCase("Status")){
				  if(!s.hasPermission("NoCreepers.Status"))
				  {
					  s.sendMessage(ChatColor.DARK_RED + Colors.chat(getConfig().getString("Messages.NoPermissions")));
				  }
				  if(s.hasPermission("NoCreepers.Status"))
				  {
					  if(args[0].equalsIgnoreCase("Status"))
					  {
						  // With the flag off, only the one status line is sent; with it on, one
						  // line follows for each of the three per-cause switches.
						  if(!creepers)
						  {
							  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Forbidded.Status")));
							  return true;
						  }else if(creepers)
						  {
							  if(getConfig().getBoolean("DisableCreepers.Natural"))
							  {
								  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Enabled.Natural")));
							  }else if(!getConfig().getBoolean("DisableCreepers.Natural")) {
								  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Forbidded.Natural")));
							  }
							  
							  if(getConfig().getBoolean("DisableCreepers.SpawnEgg"))
							  {
								  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Enabled.SpawnEgg")));
							  }else if(!getConfig().getBoolean("DisableCreepers.SpawnEgg")) {
								  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Forbidded.SpawnEgg")));
							  }
							  
							  if(getConfig().getBoolean("DisableCreepers.Spawner"))
							  {
								  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Enabled.Spawner")));
							  }else if(!getConfig().getBoolean("DisableCreepers.Spawner")) {
								  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.Creeper.Forbidded.Spawner")));
							  }
							  
							  return true;
						  }
					  }
				  }
			  }else if(args[0].equalsIgnoreCase("Reload")) {
				  if(!s.hasPermission("NoCreepers.Reload"))
				  {
					  s.sendMessage(ChatColor.DARK_RED + Colors.chat(getConfig().getString("Messages.NoPermissions")));
				  }
				  if(s.hasPermission("NoCreepers.Reload"))
				  {
					  if(args[0].equalsIgnoreCase("Reload"))
					  {
						  // The confirmation is sent before the reload runs.
						  s.sendMessage(Prefix + Colors.chat(getConfig().getString("Messages.ConfigReloaded")));
						  // Reloads the config of the plugin registered under the name NoCreepers,
						  // then saveConfig writes this plugin's config back to disk.
						  Bukkit.getServer().getPluginManager().getPlugin("NoCreepers").reloadConfig();
						  this.saveConfig();
						  return true;
					  }
				  }
			  }
		  }
		  // Reached for unknown subcommands and for any sender lacking permission.
		  return false;
	  }
   
      /**
       * HIGHEST priority runs this handler after lower-priority listeners have seen the event.
       */
      @EventHandler(priority=EventPriority.HIGHEST)
      public void onSpawn(CreatureSpawnEvent e) {
        // Nothing is filtered unless the creepers flag is true; each cause check below reads its
        // switch from the config on every event.
        if (((e.getEntity() instanceof Creeper)) && (creepers)) {
        	
          if(getConfig().getBoolean("DisableCreepers.Natural"))
          {
        	  if (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.NATURAL) {
                  e.setCancelled(true);
                  // Console logging is optional and happens only for cancelled spawns.
                  if(getConfig().getBoolean("LogConsole"))
                  {
                      Bukkit.getServer().getConsoleSender().sendMessage(Prefix + ChatColor.RED + "Creeper tried Naturally spawn");
                  }
              }
          }
          if(getConfig().getBoolean("DisableCreepers.SpawnEgg"))
          {
        	  if (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SPAWNER_EGG) {
                  e.setCancelled(true);
                  if(getConfig().getBoolean("LogConsole"))
                  {
                      Bukkit.getServer().getConsoleSender().sendMessage(Prefix + ChatColor.RED + "Creeper tried spawn from Egg");
                  }
              }
          }
          // DISPENSE_EGG is governed by the same SpawnEgg switch as SPAWNER_EGG. Example: flag
          // true and SpawnEgg true, a dispenser fires a creeper egg, the event is cancelled and,
          // with LogConsole true, a line goes to the console.
          if(getConfig().getBoolean("DisableCreepers.SpawnEgg"))
          {
        	  if (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.DISPENSE_EGG) {
                  e.setCancelled(true);
                  if(getConfig().getBoolean("LogConsole"))
                  {
                      Bukkit.getServer().getConsoleSender().sendMessage(Prefix + ChatColor.RED + "Creeper tried spawn from Egg");
                  }
              }
          }
          // Spawner-block spawns are the last cause checked; any spawn reason not tested here
          // passes through.
          if(getConfig().getBoolean("DisableCreepers.Spawner"))
          {
        	  if (e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SPAWNER) {
                  e.setCancelled(true);
                  if(getConfig().getBoolean("LogConsole"))
                  {
                      Bukkit.getServer().getConsoleSender().sendMessage(Prefix + ChatColor.RED + "Creeper tried spawn from Spawner");
                  }
              }
          }
        }
      }
  
}
