/*
 * Plays a configured sound at the player's own location, reading enabled flag, sound name, volume
 * and pitch from "sounds.<sound>" in the config.
 */
package dev.eldetro.clt.utils.other;

import dev.eldetro.clt.ClearLagTimer;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SoundFeedback {
    // Limits how often the invalid sound warning is printed to the console
    static int lock = 0;

    public static void playSound(ClearLagTimer main, Player p, String sound) {
        try {
            // Sound.valueOf throws for a name missing from this server's Sound enum, which lands
            // in the catch below.
            if (main.configFile.getBoolean("sounds." + sound + ".enabled"))
                p.playSound(p.getLocation(), Sound.valueOf(main.configFile.getString("sounds." + sound + ".sound")), (float) main.configFile.getDouble("sounds." + sound + ".volume"), (float) main.configFile.getDouble("sounds." + sound + ".pitch"));
        } catch (Exception ex) {
            // lock starts at 0 and only grows here, so the warning prints at most three times.
            if (lock <= 2) {
                Bukkit.getConsoleSender().sendMessage("§e[ClearLagTimer] §cUpdate the sound names you are using. Google 'ENUM Sounds <Your server version>'. DO NOT OPEN TICKETS ABOUT THIS.");
                lock++;
            }
        }
    }
}
