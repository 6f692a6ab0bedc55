package dev.eldetro.clt.messages;

import dev.eldetro.clt.ClearLagTimer;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBar {

    /**
     * Shows the text, with its '§' codes, on the player's action bar.
     */
    public static void sendActionBar(ClearLagTimer main, Player p, String message) {
        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
    }

}
