/*
 * Plugin entry point that seeds a default apple into config.yml, answers /ap and turns matching
 * golden apples into configured effects when eaten. onEnable writes the defaults, registers this
 * class as the event listener, hands /talrovel to TalroVelListener and sets the static plugin
 * reference last. Apple reads that reference, so Apple objects can only be built after enabling.
 * Each top-level config key is one apple id: /ap list prints the ids, /ap give builds an apple
 * through Apple.createApple, and the consume handler finds an eaten item's id by rebuilding each
 * apple and comparing.
 */
package talroVel;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener {
	/**
	 * The top-level keys of this configuration are the apple ids used by both the command and the
	 * consume handler.
	 */
	public final FileConfiguration config = this.getConfig();
	public static Main plugin;
	public void onEnable() { // creates config in .yml file
		getLogger().info("talroVel v1.0 has been activated");
		// Only defaultapple is seeded. Other apples are added by editing the file and need the
		// same subkeys, because Apple reads them without checking.
		config.addDefault("defaultapple", "");
		config.addDefault("defaultapple.displayName", "");
		config.addDefault("defaultapple.displayName.name", "Default Apple"); 
		config.addDefault("defaultapple.displayName.color", "gold");
		config.addDefault("defaultapple.lore", "");
		config.addDefault("defaultapple.lore.mainLore", "");
		config.addDefault("defaultapple.lore.mainLore.message", "This is a default apple...");
		config.addDefault("defaultapple.lore.mainLore.color", "white");
		config.addDefault("defaultapple.lore.eatMessage", "");
		config.addDefault("defaultapple.lore.eatMessage.message", "You just ate a default apple");
		config.addDefault("defaultapple.lore.eatMessage.color", "gold");
			// ABSORB:
		config.addDefault("defaultapple.effects", "");
		config.addDefault("defaultapple.effects.absorb", "");
		config.addDefault("defaultapple.effects.absorb.enable", true);
		config.addDefault("defaultapple.effects.absorb.time", 100);
		config.addDefault("defaultapple.effects.absorb.multi", 0);
		config.addDefault("defaultapple.effects.absorb.loreColor", "blue");
			// REGEN:
		config.addDefault("defaultapple.effects.regen", "");
		config.addDefault("defaultapple.effects.regen.enable", true);
		config.addDefault("defaultapple.effects.regen.time", 100);
		config.addDefault("defaultapple.effects.regen.multi", 0);
		config.addDefault("defaultapple.effects.regen.loreColor", "blue");
			// SPEED:
		config.addDefault("defaultapple.effects.speed", "");
		config.addDefault("defaultapple.effects.speed.enable", true);
		config.addDefault("defaultapple.effects.speed.time", 100);
		config.addDefault("defaultapple.effects.speed.multi", 0);
		config.addDefault("defaultapple.effects.speed.loreColor", "blue");
			// STRENGTH:
		config.addDefault("defaultapple.effects.strength", "");
		config.addDefault("defaultapple.effects.strength.enable", true);
		config.addDefault("defaultapple.effects.strength.time", 100);
		config.addDefault("defaultapple.effects.strength.multi", 0);
		config.addDefault("defaultapple.effects.strength.loreColor", "blue");
			// RESISTANCE:
		config.addDefault("defaultapple.effects.resistance", "");
		config.addDefault("defaultapple.effects.resistance.enable", true);
		config.addDefault("defaultapple.effects.resistance.time", 100);
		config.addDefault("defaultapple.effects.resistance.multi", 0);
		config.addDefault("defaultapple.effects.resistance.loreColor", "blue");
			// FIRE RESISTANCE:
		config.addDefault("defaultapple.effects.fireResistance", "");
		config.addDefault("defaultapple.effects.fireResistance.enable", true);
		config.addDefault("defaultapple.effects.fireResistance.time", 100);
		config.addDefault("defaultapple.effects.fireResistance.multi", 0);
		config.addDefault("defaultapple.effects.fireResistance.loreColor", "blue");
		
		// copyDefaults(true) puts these defaults into the live config, so saveConfig writes any
		// keys the file lacks and keeps values already there.
		config.options().copyDefaults(true);
		saveConfig();
		
		getServer().getPluginManager().registerEvents(this, this); // starts all listeners
		getCommand("talrovel").setExecutor(new TalroVelListener(this));
		// Set last. Apple's field initializer reads Main.plugin, so no Apple may be created before
		// this line runs.
		plugin = this;
	}
	
	public void onDisable() {
		getLogger().info("talroVel v1.0 has been deactivated"); // Just a message
	}
	
	/**
	 * Handles /ap only for senders holding the ap permission; others get true and no message.
	 * Checks run in the order list, help, give. A list or help with extra arguments prints a usage
	 * error, then falls through to the later checks and ends with true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("ap")){
		
			if(cmd.getName().equalsIgnoreCase("ap")){
				if (args.length == 0){
					sender.sendMessage(ChatColor.RED + "/ap on it's own is not a valid command. Use /ap <help> to get a list of commands");
					return true;
				}
				if(args[0].equalsIgnoreCase("list") && args.length == 1){
					sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "ITEM ID'S:");
					sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "__________");
					for(String key : config.getKeys(false)){ // prints all top-level keys (ie.: defaultapple, etc...)
						sender.sendMessage(key);
					}
					sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "__________");
					return true;
				}else if(args[0].equalsIgnoreCase("list") && args.length != 1){
					sender.sendMessage(ChatColor.RED + "INCORRECT USAGE: Use /ap <help> for a list of commands");
				}
				
				if(args[0].equalsIgnoreCase("Help") && args.length == 1){
					sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "LIST OF APPLE PLUGIN COMMANDS");
					sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "_____________________________");
					sender.sendMessage("/ap <list> ---> Lists all apple item ID's");
					sender.sendMessage("/ap <give> <path> ---> Gives sender one of the specified apple");
					sender.sendMessage("/ap <give> <path> <amount> ---> Gives sender specified amount of specfied apple");
					sender.sendMessage("/ap <help> ---> Lists all the commands available to the user.");
					sender.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "_____________________________");
					return true;
				}else if(args[0].equalsIgnoreCase("Help") && args.length != 1){
					sender.sendMessage(ChatColor.RED + "INCORRECT USAGE: Use /ap <help> for a list of commands");
				}
				
				if(sender instanceof Player){
					Player player = (Player) sender;
					
					// /ap give DefaultApple 5 lowercases the id to defaultapple and gives five.
					// /ap give defaultapple has no args[2], so the ArrayIndexOutOfBoundsException
					// caught below is what gives a single apple.
					if(args[0].equalsIgnoreCase("give") && (args.length == 2 || args.length == 3)){
						if(args.length == 1){
							sender.sendMessage(ChatColor.RED + "It seems as though you didn't put an item id after /ap <give>. Use /ap <help> for help with sytax.");
						}
						// The id is lowercased before lookup, so only ids stored in lowercase can
						// be given. A NullPointerException from createApple, such as from a path
						// without color keys, is caught below.
						if(config.contains(args[1].toLowerCase())){
							String key = args[1].toLowerCase();
							Apple apple = new Apple();
							try{
								player.getInventory().addItem(apple.createApple(Integer.parseInt(args[2]), key));
								player.sendMessage("" + ChatColor.GOLD + ChatColor.BOLD + "APPLE CREATION SUCCESSFUL!"); // confirmation message
								return true;
							}catch(NumberFormatException e){
								sender.sendMessage(ChatColor.RED + "It appears as though you didn't enter a valid amount. Refer to /ap <help> for sytax.");
								return true;
							}catch(ArrayIndexOutOfBoundsException e){
								// no amount given, so give a single apple
								player.getInventory().addItem(apple.createApple(1, key));
								player.sendMessage("" + ChatColor.GOLD + ChatColor.BOLD + "APPLE CREATION SUCCESSFUL!"); // confirmation message
								return true;
							}catch(NullPointerException e){
								sender.sendMessage("nullpointerexception. Dale messed up his code");
								return true;
							}
						}else{
							sender.sendMessage(ChatColor.RED + "It appears you have not entered a valid apple name. Use /ap <list> for a list of apple item id's.");
							return true;
						}
					}else if(args[0].equalsIgnoreCase("give") && args.length == 1){
						sender.sendMessage(ChatColor.RED + "Your must put a valid apple item Id. Use /ap <list> for a list of apple item id's");
						return true;
					}
				}else{
					sender.sendMessage("You must be a player to activate this command");
				}
				return true;
			}
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Runs on every consume event. An item counts as a custom apple only if its color-stripped
	 * name equals some key's displayName.name, ignoring case, and the whole item is similar to a
	 * freshly built apple for that key. If several keys match, the last one iterated wins.
	 */
	@EventHandler
    public void onPlayerItemConsumeEvent(PlayerItemConsumeEvent event) { // event that happens when a player tries to consume an item (in this case, does the apple...)
        // A NullPointerException anywhere below ends handling. The event stays cancelled only if
        // the cancel already ran, and then the error is reported.
        try{
        	Player player = event.getPlayer();
        	ItemStack item = event.getItem();
        	String name = item.getItemMeta().getDisplayName();
        	String plainName = ChatColor.stripColor(name); // takes out the ChatColors from the name of the item to compare to the name held in the config
        	boolean validApple = false;
        	String pathName = "";
        	
        	for(String key : config.getKeys(false)){
        		if(plainName.equalsIgnoreCase(config.getString(key + ".displayName.name"))
        				&& new Apple().createApple(1, key).isSimilar(item)){ // syntax: *catagory*.displayName.name; the whole item must match the one the plugin creates
        			validApple = true;
        			pathName = key;
        			// Cancelling stops the server's own consumption, so the item is not used up by
        			// the server. The code below removes one apple and applies the configured
        			// effects instead.
        			event.setCancelled(true); // cancels eating the apple
        		}
        	}
        	
        	if(validApple){
        		Apple apple = new Apple();
        		// Removal works on the item in hand, not on event.getItem(). A stack of one is
        		// cleared, a larger stack loses one, and eatApple runs in both cases.
        		if (player.getItemInHand().getAmount() == 1) { // removes the last apple from hand
        			player.setItemInHand(null);
        			apple.eatApple(player, pathName);
        		}else{
        			player.getInventory().getItemInHand().setAmount(player.getInventory().getItemInHand().getAmount() - 1); // takes one apple out of hand
        			apple.eatApple(player, pathName);
        		}
        		// A missing eatMessage color throws here after the effects were already applied.
        		// The catch below reports it because the event is already cancelled.
        		player.sendMessage(apple.colorConfig(config.getString(pathName + ".lore.eatMessage.color")) + config.getString(pathName + ".lore.eatMessage.message"));
        	}
        }catch(NullPointerException e){
        	// An item without a display name lands here and is left to the server quietly.
        	if(event.isCancelled()){
        		getLogger().warning("Could not handle the eaten apple: " + e);
        	}
        }
	}
}
