// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    boolean isOp();

    Location getLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void sendTitle(String title, String subtitle);

    Spigot spigot();

    /**
     * Sends chat components, which may carry click and hover actions.
     */
    abstract class Spigot {

        public abstract void sendMessage(BaseComponent component);

        public abstract void sendMessage(ChatMessageType position, BaseComponent... components);
    }
}
