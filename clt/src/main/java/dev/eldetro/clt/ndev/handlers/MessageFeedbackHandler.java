/*
 * Builds and sends the plugin's user-facing text: console notices from a fixed template table, the
 * help menu, and configured messages that can go to chat, the action bar and the title screen.
 * loadConsoleMessages fills consoleMessages with templates, and sendConsoleMessage reads them.
 * loadTextComponents builds the menu's clickable components once, and every sendMenu call to a
 * player reuses them. Configured messages and the strip-console flag are read from the cache
 * handler on each call, so changes there take effect on the next send. Placeholders are
 * positional: the nth argument replaces "{n}", until the first empty argument.
 */
package dev.eldetro.clt.ndev.handlers;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.messages.ActionBar;
import dev.eldetro.clt.utils.rgb.IridiumColorAPI;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageFeedbackHandler {

    /**
     * Maps each template key to its lines. Each entry is printed as its own console line, so
     * multi-line templates use blank entries as spacing.
     */
    private HashMap<String, List<String>> consoleMessages;

    /**
     * Menu lines built by loadTextComponents. They stay null until it runs, and sendMenu sends
     * them to players as they are.
     */
    private TextComponent
            version, reload, wiki_text, resourcePages_text;

    public MessageFeedbackHandler() {
        consoleMessages = new HashMap<>();
    }
    /**
     * Every template takes the caller's prefix as "{0}", and higher indexes come from later
     * arguments of sendConsoleMessage. For example, UPDATE_AVAILABLE expects seven values, {0} to
     * {6}. Calling this again simply overwrites the same keys.
     */
    public void loadConsoleMessages() {
        consoleMessages.put("STARTUP", Collections.singletonList("{0}&r &f{1}, a &afree &fresource by &7ExampleDev &f- Thanks for downloading!"));
        consoleMessages.put("STARTUP_FAIL", Collections.singletonList("{0}&r &fRequires ClearLagg in order to function. Shutting down!"));
        consoleMessages.put("HOOK_START", Collections.singletonList("{0}&r &fAttempting hooks..."));
        consoleMessages.put("HOOK_SUCCESS", Collections.singletonList("{0}&r &fHooked into &a{1}&f!"));
        consoleMessages.put("HOOK_FAIL", Collections.singletonList("{0}&r &fFound &c{1}&f but the hook is disabled!"));
        consoleMessages.put("HOOK_END_SUCCESS", Collections.singletonList("{0}&r &fSuccessfully performed &a{1} hooks&f!"));
        consoleMessages.put("HOOK_END_FAIL", Collections.singletonList("{0}&r &fDid not find any plugins to hook into!"));
        consoleMessages.put("ERROR_SOUND", Collections.singletonList("{0}&r &cError (Sound not found or supported in this server version). Recheck entry: &f{1}"));
        consoleMessages.put("UPDATE_AVAILABLE", Arrays.asList(" ", " {0}&r &7New update available!", " &7Current version: &c{1} &7with latest being &a{2}&7!", " ", " &eSpigotMC &f-> &7{3}", " &9VoxelShop &f-> &7{4}", " &bBuiltByBit &f-> &7{5}", " &aModrinth &f-> &7{6}", " "));
        consoleMessages.put("UPDATE_UNAVAILABLE", Arrays.asList(" ", " {0}&r &7Running on latest &a{1}&7!", " "));
        consoleMessages.put("UPDATE_TIMEOUT", Collections.singletonList("{0}&r &cFailed to check for latest update, request timed out."));
    }

    /**
     * type must be a key loaded by loadConsoleMessages, and each template line gets its own
     * substitution pass. Example: HOOK_SUCCESS with ("<prefix>", "X") gives "<prefix>&r &fHooked
     * into &aX&f!" before color handling.
     */
    public void sendConsoleMessage(String type, String... placeholders) {
        for (String line : consoleMessages.get(type)) {
            int placeholderAmount = 0;
            for (String placeholder : placeholders) {
                // Substitution stops at the first empty argument, so later arguments are ignored
                // and their "{n}" markers stay in the text.
                if (placeholder.isEmpty())
                    break;
                // With console stripping on, the caller's value in slot 0 is replaced by a plain
                // bracketed name, so the prefix's own formatting never reaches the console.
                if (placeholderAmount == 0 && ClearLagTimer.getInstance().getNHandler().getCacheHandler().getStripConsole())
                    placeholder = "[ClearLagTimer]";
                line = line.replace("{" + placeholderAmount + "}", placeholder);
                // The "&r" reset is removed inside the argument loop, so this removal happens only
                // when at least one argument is non-empty.
                if (ClearLagTimer.getInstance().getNHandler().getCacheHandler().getStripConsole())
                    line = line.replace("&r", "");
                placeholderAmount++;
            }
            // A plain console gets the line with color formatting stripped. Otherwise
            // IridiumColorAPI.process turns the "&" codes into real colors.
            Bukkit.getConsoleSender().sendMessage(ClearLagTimer.getInstance().getNHandler().getCacheHandler().getStripConsole() ? IridiumColorAPI.stripColorFormatting(line) : IridiumColorAPI.process(line));
        }
    }

    /**
     * Must run after the update handler can supply its download links, because each resource-page
     * button captures its link at build time. Calling it again replaces all four fields with fresh
     * components.
     */
    public void loadTextComponents(ClearLagTimer main) {
        version = new TextComponent (ChatColor.translateAlternateColorCodes('&', "  &e&l•&r &7/clt version"));
        version.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/clt version"));
        version.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&f[/clt version] &7Run command...")).create()));

        reload = new TextComponent (ChatColor.translateAlternateColorCodes('&', "  &e&l•&r &7/clt reload"));
        reload.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/clt reload"));
        reload.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&f[/clt reload] &7Run command...")).create()));

        wiki_text = new TextComponent (ChatColor.translateAlternateColorCodes('&', "  &6&l•&r &7Wiki"));
        {
            // The braces only limit the scope of the button locals. Each button is appended to
            // wiki_text as an extra, so it shows on the same line with its own click and hover
            // actions.
            TextComponent
                    wiki_buttondocs = new TextComponent(ChatColor.translateAlternateColorCodes('&', " &f[Docs]")),
                    wiki_buttonjavadocs = new TextComponent(ChatColor.translateAlternateColorCodes('&', " &c[JavaDocs]"));

            wiki_buttondocs.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://docs.example/docs/free/clt/cmds/"));
            wiki_buttondocs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&6&l• &7Go to &fDocs&7...")).create()));
            wiki_buttonjavadocs.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://javadocs.example/clt/"));
            wiki_buttonjavadocs.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&6&l• &7Go to &cJavaDocs&7...")).create()));
            wiki_text.addExtra(wiki_buttondocs);
            wiki_text.addExtra(wiki_buttonjavadocs);
        }

        resourcePages_text = new TextComponent (ChatColor.translateAlternateColorCodes('&', "  &a&l•&r &7Resource Page"));
        {
            TextComponent
                    pages_buttonspigot = new TextComponent(ChatColor.translateAlternateColorCodes('&', " &e[SpigotMC]")),
                    pages_buttonpolymart = new TextComponent(ChatColor.translateAlternateColorCodes('&', " &9[VoxelShop]")),
                    pages_buttonbuiltbybit = new TextComponent(ChatColor.translateAlternateColorCodes('&', " &b[BuiltByBit]")),
                    pages_buttonmodrinth = new TextComponent(ChatColor.translateAlternateColorCodes('&', " &a[Modrinth]"));

            // The order of the addExtra calls below is the order in which the buttons appear in
            // chat.
            pages_buttonspigot.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkSpigot()));
            pages_buttonspigot.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&a&l• &7Go to &eSpigotMC &7Resource Page...")).create()));
            resourcePages_text.addExtra(pages_buttonspigot);

            pages_buttonpolymart.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkPolymart()));
            pages_buttonpolymart.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&a&l• &7Go to &9VoxelShop &7Resource Page...")).create()));
            resourcePages_text.addExtra(pages_buttonpolymart);

            pages_buttonbuiltbybit.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkBBB()));
            pages_buttonbuiltbybit.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&a&l• &7Go to &bBuiltByBit &7Resource Page...")).create()));
            resourcePages_text.addExtra(pages_buttonbuiltbybit);

            pages_buttonmodrinth.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, main.getNHandler().getUpdateHandler().getDownloadLinkModrinth()));
            pages_buttonmodrinth.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', "&a&l• &7Go to &aModrinth &7Resource Page...")).create()));
            resourcePages_text.addExtra(pages_buttonmodrinth);
        }
    }

    /**
     * Players get the clickable components. Any other sender gets the same content as text: plain
     * when console stripping is on, otherwise with section-sign color codes.
     */
    public void sendMenu(ClearLagTimer main, CommandSender cms) {
        if (cms instanceof Player) {
            Player p = (Player) cms;
            // Replacing "&" with "§" turns the codes into the legacy form the client renders
            // directly, with no translation call.
            cms.sendMessage("&8&m----------------------------------------+".replace("&", "§"));
            // An outdated install shows its current version in red with "(Outdated)". Otherwise
            // the latest version is shown, marked "(Latest)".
            cms.sendMessage(main.getNHandler().getUpdateHandler().getUpdateAvailable() ? IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &c" + main.getNHandler().getUpdateHandler().getCurrentVersion() + " (Outdated) ❌") : IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &a" + main.getNHandler().getUpdateHandler().getLatestVersion() + " (Latest) ✔"));

            cms.sendMessage("");
            cms.sendMessage("  &f&nAvailable Commands:&r &7[] = Required, <> = Optional".replace("&", "§"));
            cms.sendMessage("");

            // These are the fields built by loadTextComponents. They are sent through spigot()
            // because the plain sendMessage only accepts strings.
            p.spigot().sendMessage(reload);
            p.spigot().sendMessage(version);

            cms.sendMessage("");

            p.spigot().sendMessage(wiki_text);
            p.spigot().sendMessage(resourcePages_text);

            cms.sendMessage("");
            cms.sendMessage("&8&m----------------------------------------+".replace("&", "§"));
        } else {
            // Plain-console branch: no color codes, and the links are printed as text because a
            // console cannot click.
            if (main.getNHandler().getCacheHandler().getStripConsole()) {
                String prefix = "[ClearLagTimer]";

                cms.sendMessage("----------------------------------------+");
                cms.sendMessage(main.getNHandler().getUpdateHandler().getUpdateAvailable() ? IridiumColorAPI.process(" " + prefix + " - Running on " + main.getNHandler().getUpdateHandler().getCurrentVersion() + " (Outdated)".replace("&", "")) : IridiumColorAPI.process(" " + prefix + " - Running on " + main.getNHandler().getUpdateHandler().getLatestVersion() + " (Latest)".replace("&", "")));

                cms.sendMessage("");
                cms.sendMessage("  Available Commands: [] = Required, <> = Optional");
                cms.sendMessage("");

                cms.sendMessage("  • /clt reload");
                cms.sendMessage("  • /clt version");

                cms.sendMessage("");

                cms.sendMessage("  • Visit wiki // https://docs.example/docs/free/clt/cmds/");
                cms.sendMessage("  • Visit Resource Page // " + main.getNHandler().getUpdateHandler().getDownloadLinkSpigot() + ", " + main.getNHandler().getUpdateHandler().getDownloadLinkPolymart() + ", " + main.getNHandler().getUpdateHandler().getDownloadLinkBBB() + ", " + main.getNHandler().getUpdateHandler().getDownloadLinkModrinth());

                cms.sendMessage("");
                cms.sendMessage("----------------------------------------+");
            } else {
                cms.sendMessage("&8&m----------------------------------------+".replace("&", "§"));
                cms.sendMessage(main.getNHandler().getUpdateHandler().getUpdateAvailable() ? IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &c" + main.getNHandler().getUpdateHandler().getCurrentVersion() + " (Outdated)") : IridiumColorAPI.process(" " + main.prefix + " &f- &7&oRunning on &a" + main.getNHandler().getUpdateHandler().getLatestVersion() + " (Latest)"));

                cms.sendMessage("");
                cms.sendMessage("  &f&nAvailable Commands:&r &7[] = Required, <> = Optional".replace("&", "§"));
                cms.sendMessage("");

                cms.sendMessage("  &e&l•&r &7/clt reload".replace("&", "§"));
                cms.sendMessage("  &e&l•&r &7/clt version".replace("&", "§"));

                cms.sendMessage("");

                cms.sendMessage("  &9&l•&r &7Visit wiki &f// &9https://docs.example/docs/free/clt/cmds/".replace("&", "§"));
                // Each color-code literal is converted on its own, so the link strings between
                // them are not touched by the "&" replacement.
                cms.sendMessage("  &d&l•&r &7Visit Resource Page &f// &e".replace("&", "§") + main.getNHandler().getUpdateHandler().getDownloadLinkSpigot() + "§f, &9".replace("&", "§") + main.getNHandler().getUpdateHandler().getDownloadLinkPolymart() + "§f, &b".replace("&", "§") + main.getNHandler().getUpdateHandler().getDownloadLinkBBB() + "§f, &a".replace("&", "§") + main.getNHandler().getUpdateHandler().getDownloadLinkModrinth());

                cms.sendMessage("");
                cms.sendMessage("&8&m----------------------------------------+".replace("&", "§"));
            }
        }
    }

    /**
     * Returns the message left-padded with spaces so it sits near the middle of chat, measured in
     * font pixels. Null or empty input gives "".
     */
    private String centerMessage(String message) {
        if(message == null || message.equals(""))
            return "";

        // Width in font pixels, summed over visible characters only.
        int messagePxSize = 0;
        boolean previousCode = false;
        boolean isBold = false;

        for(char c : message.toCharArray()) {
            // "§" starts a formatting code. The character after it is the code letter and adds no
            // width.
            if(c == '§') {
                previousCode = true;
            } else if(previousCode) {
                previousCode = false;
                // "l" or "L" turns bold on. Any other code letter, such as a color or reset, turns
                // it off again.
                isBold = c == 'l' || c == 'L';
            } else {
                DefaultFontInfo dFI = DefaultFontInfo.getDefaultFontInfo(c);
                messagePxSize += isBold ? dFI.getBoldLength() : dFI.getLength();
                // Adds one extra pixel per character for the gap between glyphs.
                messagePxSize++;
            }
        }

        // Target column in pixels. The padding brings the text's midpoint to this position.
        int CENTER_PX = 154;
        int halvedMessageSize = messagePxSize / 2;
        int toCompensate = CENTER_PX - halvedMessageSize;
        int spaceLength = DefaultFontInfo.SPACE.getLength() + 1;
        int compensated;
        StringBuilder sb = new StringBuilder();
        // Appends ceil(toCompensate / spaceLength) spaces. Example: a text 120 px wide halves to
        // 60, so toCompensate is 94; if spaceLength were 5, the loop would run at 0, 5, … 90 and
        // add 19 spaces. Text wider than 308 px gives toCompensate ≤ 0 and no padding.
        for(compensated = 0; compensated < toCompensate; compensated += spaceLength) {
            sb.append(" ");
        }
        return sb + message;
    }

    /**
     * message is a key into the cached message map. Chat, action bar and title are each sent only
     * if enabled for that key, in that order, and non-player senders receive only the chat part.
     */
    public void sendMessage(ClearLagTimer main, CommandSender cms, String message, String... placeholders) {
        try {
            // Any exception thrown here or below is caught at the end, so any later parts of this
            // message are not sent.
            if ( main.getNHandler().getCacheHandler().getMessageMap().get(message).getChatMessageEnabled() ) {
                for (String orig_content : main.getNHandler().getCacheHandler().getMessageMap().get(message).getChatMessageContent()) {
                    String content = orig_content;
                    int placeholderAmount = 0;
                    // Positional values are filled before {PREFIX}, so a value that itself
                    // contains "{PREFIX}" is expanded too.
                    for (String placeholder : placeholders) {
                        if (placeholder.isEmpty())
                            break;
                        content = content.replace("{" + placeholderAmount + "}", placeholder);
                        placeholderAmount++;
                    }
                    content = content.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());

                    // For players, colors are processed before the external placeholder pass, so
                    // text inserted by that pass is not color-processed here.
                    if (cms instanceof Player) {
                        content = IridiumColorAPI.process(content);
                        if (main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable())
                            content = MessageFeedbackPAPI.replacePlaceholders((Player) cms, content);

                        // Centering measures the already-colored text, so its § codes are skipped
                        // when counting width.
                        if (main.getNHandler().getCacheHandler().getMessageMap().get(message).getChatMessageCentered())
                            cms.sendMessage(centerMessage(content));
                        else
                            cms.sendMessage(content);
                    } else {

                        // Stripping removes the formatting first, then any "&r" still left in the
                        // text.
                        if (main.getNHandler().getCacheHandler().getStripConsole()) {
                            content = IridiumColorAPI.stripColorFormatting(content);
                            content = content.replace("&r", "");
                            cms.sendMessage(content);
                        } else
                            cms.sendMessage(IridiumColorAPI.process(content));
                    }

                }
            }

            // The action bar goes through the same placeholder, prefix and color steps as chat,
            // but is never centered.
            if (main.getNHandler().getCacheHandler().getMessageMap().get(message).getActionbarEnabled() && cms instanceof Player) {
                Player p = (Player) cms;

                String content = main.getNHandler().getCacheHandler().getMessageMap().get(message).getActionbarContent();

                int placeholderAmount = 0;
                for (String placeholder : placeholders) {
                    if (placeholder.isEmpty())
                        break;
                    content = content.replace("{" + placeholderAmount + "}", placeholder);
                    placeholderAmount++;
                }
                content = content.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());
                content = IridiumColorAPI.process(content);
                if (main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable())
                    content = MessageFeedbackPAPI.replacePlaceholders(p, content);

                int duration = main.getNHandler().getCacheHandler().getMessageMap().get(message).getActionbarDuration();

                // A positive configured duration selects the ActionBar overload that takes a
                // duration. Zero or negative uses the one without.
                if (duration > 0)
                    ActionBar.sendActionBar(main, p, IridiumColorAPI.process(content), duration);
                else
                    ActionBar.sendActionBar(main, p, IridiumColorAPI.process(content));
            }

            // Title and subtitle are filled separately with the same arguments, so "{0}" in each
            // gets the same value.
            if (main.getNHandler().getCacheHandler().getMessageMap().get(message).getTitleEnabled() && cms instanceof Player) {
                Player p = (Player) cms;

                String content = main.getNHandler().getCacheHandler().getMessageMap().get(message).getTitleContent();

                int placeholderAmount = 0;
                for (String placeholder : placeholders) {
                    if (placeholder.isEmpty())
                        break;
                    content = content.replace("{" + placeholderAmount + "}", placeholder);
                    placeholderAmount++;
                }
                content = content.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());
                content = IridiumColorAPI.process(content);
                if (main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable())
                    content = MessageFeedbackPAPI.replacePlaceholders(p, content);

                String subtitle = main.getNHandler().getCacheHandler().getMessageMap().get(message).getSubtitleContent();
                int subtitlePlaceholderAmount = 0;
                for (String placeholder : placeholders) {
                    if (placeholder.isEmpty())
                        break;
                    subtitle = subtitle.replace("{" + subtitlePlaceholderAmount + "}", placeholder);
                    subtitlePlaceholderAmount++;
                }
                subtitle = subtitle.replace("{PREFIX}", main.getNHandler().getCacheHandler().getEditablePrefix());
                subtitle = IridiumColorAPI.process(subtitle);
                if (main.getNHandler().getHooksHandler().getPlaceholderAPIAvailable())
                    subtitle = MessageFeedbackPAPI.replacePlaceholders(p, subtitle);

                p.sendTitle(IridiumColorAPI.process(content), IridiumColorAPI.process(subtitle));
            }

        } catch (Exception ex) {
            // Failures are printed as a stack trace and not rethrown, so callers never see them.
            ex.printStackTrace();
        }
    }

    /**
     * Returns the live map, not a copy, so a caller's changes affect later sendConsoleMessage
     * calls.
     */
    public HashMap<String, List<String>> getConsoleMessages() {
        return this.consoleMessages;
    }
}
