/*
 * Plays a configured sound to a player at their own location. The key is looked up in the cached
 * sound map and its name is resolved through XSound. Console and other non-player senders are
 * ignored. A disabled entry plays nothing, and a failure to resolve or play the sound logs
 * ERROR_SOUND with the upper-cased key.
 */
package dev.eldetro.clt.ndev.handlers;

import dev.eldetro.clt.ClearLagTimer;

import com.cryptomorin.xseries.XSound;

import java.util.Optional;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SoundFeedbackHandler {

    public void playSound(ClearLagTimer main, CommandSender cms, String sound) {
        if (!(cms instanceof Player))
            return;

        Player p = (Player) cms;
        try {
            if (main.getNHandler().getCacheHandler().getSoundMap().get(sound).getEnabled()) {
                String soundName = main.getNHandler().getCacheHandler().getSoundMap().get(sound).getName();

                // Use XSound.matchXSound to parse the sound name safely
                Optional<XSound> xSoundOptional = XSound.matchXSound(soundName);

                // An unmatched name, or a match with no Sound on this server version, reports
                // ERROR_SOUND with the key rather than the configured name.
                if (xSoundOptional.isPresent()) {
                    Sound soundEnum = xSoundOptional.get().parseSound();
                    if (soundEnum != null) {
                        p.playSound(
                                p.getLocation(),
                                soundEnum,
                                main.getNHandler().getCacheHandler().getSoundMap().get(sound).getVolume(),
                                main.getNHandler().getCacheHandler().getSoundMap().get(sound).getPitch()
                        );
                    } else {
                        main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("ERROR_SOUND", main.prefix, sound.toUpperCase());
                    }
                } else {
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("ERROR_SOUND", main.prefix, sound.toUpperCase());
                }
            }
        } catch (Exception ex) {
            // Any exception during lookup or playback is reported the same way, so it never
            // reaches the caller.
            main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("ERROR_SOUND", main.prefix, sound.toUpperCase());
        }
    }
}
