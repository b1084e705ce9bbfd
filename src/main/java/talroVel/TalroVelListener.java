/*
 * Answers the /talrovel check command that Main registers with this executor. A player gets a
 * confirmation message and true.
 */
package talroVel;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class TalroVelListener implements Listener, CommandExecutor{
	/**
	 * The plugin argument is accepted but not stored.
	 */
	public TalroVelListener(Main plugin){
	}
	
	/**
	 * Only a player gets the check. A console sender is told so and gets false.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		if(command.getName().equalsIgnoreCase("talrovel") && sender instanceof Player){
			sender.sendMessage("" + ChatColor.GOLD + ChatColor.BOLD + "This is a check to make sure the talroVel works");
			return true;
		}else if(command.getName().equalsIgnoreCase("talrovel") && !(sender instanceof Player)){
			sender.sendMessage("This command can only be run by a player. Sorry bud. :(");
			return false;
		}
		// Any other command name gives false.
		return false;
	}
}
