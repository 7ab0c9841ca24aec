/*
 * Turns '&'-prefixed color codes in text into chat formatting codes.
 */
package SyriDex;

import net.md_5.bungee.api.ChatColor;

public class Colors 
{
    public static String chat (String s) 
    {
        return ChatColor.translateAlternateColorCodes('&' , s);
    }
}
