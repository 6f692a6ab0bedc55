/*
 * Intercepts player commands before the server dispatches them and handles those whose first word
 * is one of the plugin's cached commands. For a match it cancels the event and branches on the
 * argument count. With no argument it shows the countdown; with one argument it reloads, shows a
 * help menu or reports the version, each gated by a permission. Anything else gets a wrong-command
 * reply. Replies go through the message and sound feedback handlers by key name, so their text and
 * sounds come from those handlers.
 */
package dev.eldetro.clt.commands;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.utils.rgb.IridiumColorAPI;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Main ClearLagTimer command management
 * Reload, Version, Send Interval
 */
public class CLTCommands implements Listener {
    /**
     * Plugin instance that gives access to the handlers, the configuration, the counter and the
     * reload steps.
     */
    private ClearLagTimer main;
    /**
     * Duration of the last reload in whole milliseconds, which is sent to the player.
     */
    private int reloadMillis;
    /**
     * Holds the start timestamp during a reload and is then overwritten with the elapsed
     * nanoseconds.
     */
    private long elapsedNanos;

    public CLTCommands(ClearLagTimer main) {
        this.main = main;
    }

    /**
     * Send ClearLagTimer base command response
     * @param cms CommandSender
     */
    private void sendMenu(CommandSender cms) {
        // Takes the first entry of settings.commands as the name shown in the menu, strips slashes
        // and lowercases it, so "/CLT" becomes "clt"; the list needs at least one entry because
        // get(0) is read.
        String cmd = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.commands").get(0).replace("/", "").toLowerCase();
        cms.sendMessage("§8§m----------------------------------------+");
        // The header shows the current version in red marked outdated when the update handler
        // reports an update, otherwise in green marked latest.
        if (main.getNHandler().getUpdateHandler().getUpdateAvailable()) {
            cms.sendMessage(IridiumColorAPI.process("   " + main.prefix + " &f- &7&oRunning on <SOLID:ff5d54>" + main.getNHandler().getUpdateHandler().getCurrentVersion() + " (Outdated) ❌"));
        } else {
            cms.sendMessage(IridiumColorAPI.process("   " + main.prefix + " &f- &7&oRunning on <SOLID:82ff54>" + main.getNHandler().getUpdateHandler().getCurrentVersion() + " (Latest) ✔"));
        }
        cms.sendMessage("");
        cms.sendMessage("  §e§l•§r §7/" + cmd + " reload");
        cms.sendMessage("  §e§l•§r §7/" + cmd + " version");
        cms.sendMessage("");
        cms.sendMessage("  §e§l•§r §7/" + cmd + " (For users to view interval)");

        cms.sendMessage("");

        TextComponent message = new TextComponent("  §6§l•§r §7Wiki §f[Click]");
        message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://plugin-docs.example/docs/free/clt/important/"));
        message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§6§l§•§r §7Go to wiki...").create()));
        // The only caller passes the event's player, so this cast holds there; the clickable lines
        // need the player's spigot sender.
        Player p = (Player) cms;
        p.spigot().sendMessage(message);

        // Builds one line with two clickable buttons appended as extras, each opening a resource
        // page link from the update handler.
        TextComponent resourcePages_text = new TextComponent("  §d§l•§r §7Resource Page");
        TextComponent pages_buttonspigot = new TextComponent(" §e[SpigotMC]");
        pages_buttonspigot.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkSpigot()));
        pages_buttonspigot.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§d§l• §7Go to §eSpigotMC §7Resource Page...").create()));
        resourcePages_text.addExtra(pages_buttonspigot);
        TextComponent pages_buttonpolymart = new TextComponent(" §9[Polymart]");
        pages_buttonpolymart.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkPolymart()));
        pages_buttonpolymart.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                new ComponentBuilder("§d§l• §7Go to §9Polymart §7Resource Page...").create()));
        resourcePages_text.addExtra(pages_buttonpolymart);
        p.spigot().sendMessage(resourcePages_text);


        cms.sendMessage("");
        cms.sendMessage("§8§m----------------------------------------+");
    }

    @EventHandler
    public void onClearlagCommand(PlayerCommandPreprocessEvent e) {
        String command = e.getMessage();
        // Splits on runs of whitespace, so "/clt   reload" gives ["/clt", "reload"] and the length
        // selects the branch below; the first element keeps its leading slash.
        String[] commandSplit = command.split("\\s+");

        // Return if this is not one of the plugin's commands
        if (!main.getNHandler().getCacheHandler().getCommands().contains(commandSplit[0].toUpperCase())) {
            return;
        }

        // Cancelled so the server does not also run or reject the command after the plugin has
        // answered.
        e.setCancelled(true);
        Player p = e.getPlayer();

        // No arguments, send interval to player
        if (commandSplit.length == 1) {
            if (p.hasPermission("clt.countdown")) {
                if (main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.formatted")) {
                    // main.getCounter() is shown either formatted or as plain seconds, depending on
                    // settings.formatted.
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_USER_VIEWINTERVAL", main.getNUtils().convertSecondsToFormattedString(main, main.getCounter()));
                } else {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_USER_VIEWINTERVAL", String.valueOf(main.getCounter()));
                }
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "COMMAND_USER_VIEWINTERVAL");
            } else {
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_NOPERMISSION", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "COMMAND_NOPERMISSION");
            }
        // One argument
        } else if (commandSplit.length == 2) {
            // Reload argument, reloading configuration
            if (commandSplit[1].equalsIgnoreCase("reload") && p.hasPermission("clt.reload")) {
                // Measure reload time
                this.elapsedNanos = System.nanoTime();

                main.generateFiles();
                main.cache();

                // Subtracting the stored start gives the elapsed time of both reload steps; for
                // example 2,700,000 ns becomes 2 ms after truncation below.
                this.elapsedNanos = System.nanoTime() - this.elapsedNanos;
                this.reloadMillis = (int) TimeUnit.NANOSECONDS.toMillis(this.elapsedNanos);
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_RELOAD", Integer.toString(reloadMillis));
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "COMMAND_RELOAD");
            // Help argument, sends the menu
            } else if ((commandSplit[1].equalsIgnoreCase("help") || commandSplit[1].equalsIgnoreCase("?")) && p.hasPermission("clt.admin")) {
                sendMenu(p);
            } else if (commandSplit[1].equalsIgnoreCase("version")) {
                // Does sender have permission to run it?
                if (p.hasPermission("clt.version")) {
                    main.getNHandler().getUpdateHandler().sendUpdateMessage(main, p, false);
                } else {
                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_NOPERMISSION", "");
                    main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "COMMAND_NOPERMISSION");
                }
            } else {
                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_USER_WRONGCMD", "");
                main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "COMMAND_USER_WRONGCMD");
            }
        } else {
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_USER_WRONGCMD", "");
            main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "COMMAND_USER_WRONGCMD");
        }
    }
}
