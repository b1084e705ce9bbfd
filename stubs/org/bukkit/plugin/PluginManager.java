// Stand-in for the Bukkit API: hands each event to the @EventHandler methods that take its type.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	public void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					// Bukkit logs a handler's exception and carries on; this stub throws it out of
					// callEvent instead.
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e);
				}
			}
		}
	}
}
