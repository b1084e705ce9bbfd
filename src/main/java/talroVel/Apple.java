/*
 * Builds and applies the plugin's custom golden apples from one config section per apple.
 * createApple turns a top-level key into an ItemStack whose name and lore come from that key's
 * displayName, lore and effects entries, and eatApple reads the same effects entries to give a
 * player potion effects and food. Both read one FileConfiguration taken from Main.plugin when an
 * Apple is constructed. toRoman and colorConfig turn stored numbers and color names into lore
 * text.
 */
package talroVel;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Apple{
	/**
	 * Main.plugin is null until the end of Main.onEnable, so constructing an Apple before then
	 * throws a NullPointerException here.
	 */
	FileConfiguration config = Main.plugin.getConfig(); // gets FileConfiguration from plugin
	
	/**
	 * The result must stay the same for the same path, because Main's consume handler recognises
	 * an apple by comparing the eaten item with a fresh createApple(1, key). Any change here, or
	 * to that key's config, stops items made earlier from being recognised.
	 */
	public ItemStack createApple(int amount, String path){
		ItemStack apple = new ItemStack(Material.GOLDEN_APPLE);
		ItemMeta appleMeta = apple.getItemMeta();
		appleMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		appleMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		// A missing color entry gives null, and colorConfig then throws a NullPointerException. A
		// missing name is concatenated as the text null.
		appleMeta.setDisplayName(colorConfig(config.getString(path + ".displayName.color")) + "" + ChatColor.BOLD + config.getString(path + ".displayName.name"));
		ArrayList<String> aLore = new ArrayList<String>();
		aLore.add(colorConfig(config.getString(path + ".lore.mainLore.color")) + config.getString(path + ".lore.mainLore.message")); // adds main lore
		aLore.add(""); // empty line
		aLore.add(ChatColor.GRAY + "EFFECTS:");
		if(config.getBoolean(path + ".effects.absorb.enable")){
			aLore.add(colorConfig(config.getString(path + ".effects.absorb.loreColor")) + "" + ChatColor.ITALIC + "Absorption " + toRoman(config.getInt(path + ".effects.absorb.multi")));
		}
		if(config.getBoolean(path + ".effects.regen.enable")){
			aLore.add(colorConfig(config.getString(path + ".effects.regen.loreColor")) + "" + ChatColor.ITALIC + "Regeneration " + toRoman(config.getInt(path + ".effects.regen.multi")));
		}
		if(config.getBoolean(path + ".effects.speed.enable")){
			aLore.add(colorConfig(config.getString(path + ".effects.speed.loreColor")) + "" + ChatColor.ITALIC + "Speed " + toRoman(config.getInt(path + ".effects.speed.multi")));
		}
		if(config.getBoolean(path + ".effects.strength.enable")){
			aLore.add(colorConfig(config.getString(path + ".effects.strength.loreColor")) + "" + ChatColor.ITALIC + "Strength " + toRoman(config.getInt(path + ".effects.strength.multi")));
		}
		if(config.getBoolean(path + ".effects.resistance.enable")){
			aLore.add(colorConfig(config.getString(path + ".effects.resistance.loreColor")) + "" + ChatColor.ITALIC + "Resistance " + toRoman(config.getInt(path + ".effects.resistance.multi")));
		}
		if(config.getBoolean(path + ".effects.fireResistance.enable")){
			aLore.add(colorConfig(config.getString(path + ".effects.fireResistance.loreColor")) + "" + ChatColor.ITALIC + "Fire Resistance " + toRoman(config.getInt(path + ".effects.fireResistance.multi")));
		}
		
		appleMeta.setLore(aLore); // sets above lore list
		apple.setItemMeta(appleMeta);
		apple.setAmount(amount);
		return apple;
	}
	
	/**
	 * Reads every time and multi value first, whether or not its effect is enabled. A missing int
	 * reads as 0.
	 */
	public void eatApple(Player player, String path){
		// Integer division by 10 comes before scaling by 200, so time counts in whole blocks of
		// ten. The default 100 gives 10 * 200 = 2000 ticks, 15 gives 1 * 200 = 200, and anything
		// under 10 gives 0.
		int abTime = ((config.getInt(path + ".effects.absorb.time")) / 10) * 200;
		int reTime = ((config.getInt(path + ".effects.regen.time")) / 10) * 200;
		int spTime = ((config.getInt(path + ".effects.speed.time")) / 10) * 200;
		int idTime = ((config.getInt(path + ".effects.strength.time")) / 10) * 200;
		int drTime = ((config.getInt(path + ".effects.resistance.time")) / 10) * 200;
		int frTime = ((config.getInt(path + ".effects.fireResistance.time")) / 10) * 200;
		int abMulti = config.getInt(path + ".effects.absorb.multi");
		int reMulti = config.getInt(path + ".effects.regen.multi");
		int spMulti = config.getInt(path + ".effects.speed.multi");
		int idMulti = config.getInt(path + ".effects.strength.multi");
		int drMulti = config.getInt(path + ".effects.resistance.multi");
		int frMulti = config.getInt(path + ".effects.fireResistance.multi");
		if(config.getBoolean(path + ".effects.absorb.enable")){
			player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, abTime, abMulti));
		}
		if(config.getBoolean(path + ".effects.regen.enable")){
			player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, reTime, reMulti));
		}
		if(config.getBoolean(path + ".effects.speed.enable")){
			player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, spTime, spMulti));
		}
		if(config.getBoolean(path + ".effects.strength.enable")){
			player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, idTime, idMulti));
		}
		if(config.getBoolean(path + ".effects.resistance.enable")){
			player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, drTime, drMulti));
		}
		if(config.getBoolean(path + ".effects.fireResistance.enable")){
			player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, frTime, frMulti));
		}
		// Food is added here because Main cancels the consume event, so the server's own food gain
		// from eating does not happen.
		player.setFoodLevel(Math.min(player.getFoodLevel() + 4, 20)); // Adds 2 food bars, up to the full 20
	}
	
	/**
	 * Works on potion amplifiers, shifting by one: input n gives the numeral for n + 1, up to 9
	 * giving X. 10 and above, and negatives, come back as plain digits, so 10 gives "10".
	 */
	public String toRoman(int target){ // converts intergers to roman numerals
		String numeral = "";
		switch(target){
		case 0: 
			numeral = "I"; // cannot have 0 roman numeral so we make it I
			break;
		case 1: 
			numeral = "II";
			break;
		case 2: 
			numeral = "III";
			break;
		case 3: 
			numeral = "IV";
			break;
		case 4:
			numeral = "V";
			break;
		case 5: 
			numeral = "VI";
			break;
		case 6: 
			numeral = "VII";
			break;
		case 7: 
			numeral = "VIII";
			break;
		case 8: 
			numeral = "IX";
			break;
		case 9: 
			numeral = "X";
			break;
		default:
			numeral = String.valueOf(target); // if anything over X is intered, it will just return the number
		}
		return numeral;
	}
	
	/**
	 * Matching ignores case and covers sixteen names, with dark gray matched only as dark_grey.
	 * Unknown names fall through to WHITE, and a null key throws a NullPointerException at the
	 * first comparison.
	 */
	public ChatColor colorConfig(String key){ // converts the colors that are stored in string form into ChatColor objects
		if(key.equalsIgnoreCase("aqua")){
			return ChatColor.AQUA;
		}else if(key.equalsIgnoreCase("black")){
			return ChatColor.BLACK;
		}else if(key.equalsIgnoreCase("blue")){
			return ChatColor.BLUE;
		}else if(key.equalsIgnoreCase("dark_aqua")){
			return ChatColor.DARK_AQUA;
		}else if(key.equalsIgnoreCase("dark_blue")){
			return ChatColor.DARK_BLUE;
		}else if(key.equalsIgnoreCase("dark_grey")){
			return ChatColor.DARK_GRAY;
		}else if(key.equalsIgnoreCase("dark_green")){
			return ChatColor.DARK_GREEN;
		}else if(key.equalsIgnoreCase("dark_purple")){
			return ChatColor.DARK_PURPLE;
		}else if(key.equalsIgnoreCase("dark_red")){
			return ChatColor.DARK_RED;
		}else if(key.equalsIgnoreCase("gold")){
			return ChatColor.GOLD;
		}else if(key.equalsIgnoreCase("gray")){
			return ChatColor.GRAY;
		}else if(key.equalsIgnoreCase("green")){
			return ChatColor.GREEN;
		}else if(key.equalsIgnoreCase("light_purple")){
			return ChatColor.LIGHT_PURPLE;
		}else if(key.equalsIgnoreCase("red")){
			return ChatColor.RED;
		}else if(key.equalsIgnoreCase("white")){
			return ChatColor.WHITE;
		}else if(key.equalsIgnoreCase("yellow")){
			return ChatColor.YELLOW;
		}
		return ChatColor.WHITE;
	}
}
