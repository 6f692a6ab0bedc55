/*
 * Holds one static switch shared by all callers. inform sends a colored debug line to the player
 * only while setEnabled(true) is in effect.
 */
package dev.eldetro.clt.ndev.handlers;

import dev.eldetro.clt.utils.rgb.IridiumColorAPI;

import org.bukkit.entity.Player;

public class NDebug {

    private static Boolean enabled = false;

    public static void inform(Player p, String message) {
        if (enabled)
            p.sendMessage(IridiumColorAPI.process("&cCLT Debug: &e" + message));
    }

    public static void setEnabled(Boolean enabled) {
        NDebug.enabled = enabled;
    }
}
