// Stand-in for a Minecraft server: it loads the one plug-in whose plugin.yml is on the classpath, and its main is a
// console with one player online, Steve, so a person can run the plug-in's commands and eat what Steve holds.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public class Server {
	/** The server whose plug-in is being built, for JavaPlugin's constructor. */
	public static Server loading;

	private final File pluginsFolder;
	private final String pluginName;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private final CommandSender console;
	private final Player steve;
	private final JavaPlugin plugin;

	/** Builds plugin.yml's main class and enables it. */
	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder, PrintStream out) throws Exception {
		this.pluginsFolder = pluginsFolder;
		console = new CommandSender("CONSOLE", out, true);
		steve = new Player("Steve", out, true, 16);
		Map<String, Object> description;
		// Unlike a real server, which reads plugin.yml from each jar in its plugins folder, this
		// reads a single plugin.yml from the classpath.
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		pluginName = (String) description.get("name");
		loading = this;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			String usage = command.getValue() == null ? null : (String) command.getValue().get("usage");
			commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), usage, plugin));
		}
		plugin.onEnable();
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public String getPluginName() {
		return pluginName;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		return steve.getName().equalsIgnoreCase(name) ? steve : null;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** One console line: "/..." is Steve's command, "eat", "status", "op" and "deop" act on Steve, else the console's command. */
	public void handle(String line) {
		line = line.trim();
		if (line.equals("eat")) {
			eat();
		} else if (line.equals("status")) {
			status();
		} else if (line.equals("op") || line.equals("deop")) {
			steve.setOp(line.equals("op"));
		} else if (line.startsWith("/")) {
			dispatch(steve, line.substring(1));
		} else if (!line.isEmpty()) {
			dispatch(console, line);
		}
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Steve eats what he holds: a cancelled event leaves it, else one is eaten. */
	private void eat() {
		// Unlike a real server, eating here changes neither the food level nor the potion effects,
		// even for a plain golden apple; it only takes one item from the stack.
		ItemStack item = steve.getItemInHand();
		if (item == null) {
			console.sendMessage("Steve holds nothing to eat");
			return;
		}
		PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(steve, item);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			console.sendMessage("Steve eats one " + item.getType());
			item.setAmount(item.getAmount() - 1);
			if (item.getAmount() == 0) {
				steve.setItemInHand(null);
			}
		}
	}

	private void status() {
		console.sendMessage("Steve's inventory:");
		ItemStack[] slots = steve.getInventory().getContents();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				console.sendMessage("  slot " + i + ": " + slots[i].getType() + " x" + slots[i].getAmount() + " " + slots[i].getItemMeta().getDisplayName());
				if (slots[i].getItemMeta().getLore() != null) {
					for (String lore : slots[i].getItemMeta().getLore()) {
						console.sendMessage("    " + lore);
					}
				}
			}
		}
		console.sendMessage("Food level: " + steve.getFoodLevel());
		console.sendMessage("Effects:");
		for (PotionEffect effect : steve.getActivePotionEffects()) {
			console.sendMessage("  " + effect);
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		System.out.println("Steve is online. Lines: /<command> as Steve, <command> as the console, eat, status, op, deop, stop");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.handle(line);
		}
		server.stop();
	}
}
