// Stand-in for the Bukkit API: whoever runs a command. The server console is one; its messages print as plain lines.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
	private final String name;
	private final PrintStream out;
	private boolean op;

	public CommandSender(String name, PrintStream out, boolean op) {
		this.name = name;
		this.out = out;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean value) {
		op = value;
	}

	/** No permissions are set up, so only an op has any. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		out.println(message);
	}
}
