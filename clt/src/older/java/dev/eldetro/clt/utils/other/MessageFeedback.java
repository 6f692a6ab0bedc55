/*
 * Sends a configured message to one player as chat lines, an action bar, or both, using keys under
 * "messages.<message>" in the plugin's config. Each text has positional placeholders filled from
 * the varargs and is run through IridiumColorAPI before sending. Any exception is printed and ends
 * the call.
 */
package dev.eldetro.clt.utils.other;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.other.ActionBar;
import dev.eldetro.clt.utils.rgb.IridiumColorAPI;

import org.bukkit.entity.Player;

public class MessageFeedback {
    public static void sendMessage(ClearLagTimer main, Player p, String message, String... placeholders) {
        try {
            if (main.configFile.getBoolean("messages." + message + ".chatMessage.enabled")) {
                // Placeholder substitution restarts for every configured line, so each line can
                // use the same {n} markers.
                for (String messageLine : main.configFile.getStringList("messages." + message + ".chatMessage.content")) {
                    // Fills {0}, {1}, ... in order, stopping at the first empty placeholder
                    int placeholderAmount = 0;
                    for (String placeholder : placeholders)
                        if (!placeholder.isEmpty()) {
                            // With placeholders ("5", "", "x"), {0} becomes "5", then the empty
                            // value stops the loop, so {1} and {2} stay literal.
                            messageLine = messageLine.replace("{" + placeholderAmount + "}", placeholder);
                            placeholderAmount++;
                        } else break;
                    p.sendMessage(IridiumColorAPI.process(messageLine));
                }
            }
            // Checked separately from the chat flag, so one call can produce both outputs.
            if (main.configFile.getBoolean("messages." + message + ".actionbar.enabled")) {
                String messageLine = main.configFile.getString("messages." + message + ".actionbar.content");
                int placeholderAmount = 0;
                for (String placeholder : placeholders)
                    if (!placeholder.isEmpty()) {
                        messageLine = messageLine.replace("{" + placeholderAmount + "}", placeholder);
                        placeholderAmount++;
                    } else break;
                ActionBar.sendActionBar(p, IridiumColorAPI.process(messageLine));
            }
        } catch (Exception ex) {
            // A failure in the action bar step still leaves any chat lines already sent.
            ex.printStackTrace();
        }
    }
}
