package dev.eldetro.clt.messages;

import dev.eldetro.clt.ClearLagTimer;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ActionBar {

    /**
     * Shows the text, with its '§' codes, on the player's action bar.
     */
    public static void sendActionBar(ClearLagTimer main, Player p, String message) {
        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
    }

    /**
     * Shows the text and sends it again each second, so it stays for the given seconds.
     */
    public static void sendActionBar(ClearLagTimer main, Player p, String message, int duration) {
        sendActionBar(main, p, message);
        for (int second = 1; second < duration; second++) {
            Bukkit.getScheduler().scheduleSyncDelayedTask(main, () -> sendActionBar(main, p, message), second * 20L);
        }
    }

}
