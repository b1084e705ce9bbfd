// Stand-in for the Bukkit API: a plugin.yml command, its usage line and the executor that runs it.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, CommandExecutor owner) {
		super(name);
		this.usage = usage;
		executor = owner;
	}

	public void setExecutor(CommandExecutor commandExecutor) {
		executor = commandExecutor;
	}

	/** Runs the executor and, when it returns false, sends the usage line if plugin.yml gives one. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args) && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
