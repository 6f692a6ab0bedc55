/*
 * Loads the plugin's message, sound and config files into fields and two maps, which the rest of
 * the plugin reads through getters. cache first rebuilds the message and sound maps, then copies
 * the prefix, console and update flags, the time-format labels, the interval switches and the
 * command and interval lists. It also switches debug output on or off depending on whether a
 * marker file exists. Each call to cache replaces the earlier values, so calling it again after
 * the files change refreshes everything.
 */
package dev.eldetro.clt.ndev.handlers;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.ndev.objects.MessageObject;
import dev.eldetro.clt.ndev.objects.SoundObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CacheHandler {

    /**
     * Keyed by each direct child key under "messages" in the message file. The map is cleared and
     * refilled on every cache call.
     */
    private HashMap<String, MessageObject> messageMap = new HashMap<>();
    private HashMap<String, SoundObject> soundMap = new HashMap<>();

    /**
     * Taken from messages.prefix. It stays null if that key is missing, because getString has no
     * default here.
     */
    private String editablePrefix;

    /**
     * The unit labels read by convertSecondsToFormattedString: the plural form is used for counts
     * above 1 and the singular form for exactly 1.
     */
    private String days;
    private String day;
    private String hours;
    private String hour;
    private String minutes;
    private String minute;
    private String seconds;
    private String second;
    /**
     * Placed between time parts by the formatter, before seconds or before minutes when no seconds
     * follow.
     */
    private String splitter;
    private String today;

    /**
     * getBoolean gives false for missing keys, so an absent setting reads as disabled.
     */
    private Boolean formattedIntervalEnabled;
    private Boolean soundsAtIntervalsEnabled;
    private Boolean messagesAtIntervalsEnabled;

    /**
     * getStringList returns an empty list for a missing path, so these lists are never null once
     * cache has run.
     */
    private List<String> commands;
    private List<String> soundIntervals;
    private List<String> messageIntervals;
    private List<String> commandsOnEntityClear;

    private Boolean stripConsole;
    private Boolean notifyForUpdates;

    /**
     * The feedback maps are built first. If the message file lacks "messages" or the sound file
     * lacks "sounds", requireNonNull throws, and none of the fields below are updated on that
     * call.
     */
    public void cache(ClearLagTimer main) {
        cacheMessageFeedback(main);
        cacheSoundFeedback(main);

        editablePrefix = main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages.prefix");
        stripConsole = main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("stripConsole");

        // Re-checked on every cache call, so creating or deleting ndev.debug in the data folder
        // and then caching again toggles the flag.
        NDebug.setEnabled(new File(main.getDataFolder(), "ndev.debug").exists());

        notifyForUpdates = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("updates.notifications");

        // getString returns null for a missing format key. The formatter calls isEmpty on these
        // labels, so each key must be present before any time is formatted.
        days = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.days");
        day = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.day");
        hours = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.hours");
        hour = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.hour");
        minutes = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.minutes");
        minute = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.minute");
        seconds = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.seconds");
        second = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.second");
        splitter = main.getNHandler().getConfigurationHandler().getConfigFile().getString("format.splitter");
        formattedIntervalEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.formatted");
        soundsAtIntervalsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.soundsAtIntervals.enabled");
        messagesAtIntervalsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.messagesAtIntervals.enabled");
        commands = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.commands");
        soundIntervals = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.soundsAtIntervals.intervals");
        messageIntervals = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.messagesAtIntervals.intervals");
        commandsOnEntityClear = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.commandsOnEntityClear");
    }

    /**
     * The map is cleared, then one MessageObject is made per direct child key only. The object
     * goes into the map before its setters run, which is fine because the map holds that same
     * instance. Missing booleans read false, missing duration reads 0, and missing text reads
     * null.
     */
    private void cacheMessageFeedback(ClearLagTimer main) {
        if (!messageMap.isEmpty()) messageMap.clear();

        for (String section : Objects.requireNonNull(main.getNHandler().getConfigurationHandler().getMsgFile().getConfigurationSection("messages")).getKeys(false)) {
            MessageObject message = new MessageObject();
            messageMap.put(section, message);

            message.setChatMessageEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.enabled"));
            message.setChatMessageCentered(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.centered"));
            message.setChatMessageContent(main.getNHandler().getConfigurationHandler().getMsgFile().getStringList("messages." + section + ".chatMessage.content"));

            message.setActionbarEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".actionbar.enabled"));
            message.setActionbarContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".actionbar.content"));
            message.setActionbarDuration(main.getNHandler().getConfigurationHandler().getMsgFile().getInt("messages." + section + ".actionbar.duration"));

            message.setTitleEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".titles.enabled"));
            message.setTitleContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.titleContent"));
            message.setSubtitleContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.subtitleContent"));
        }
    }

    /**
     * Volume and pitch are read as doubles and narrowed to float. Missing values read as 0 and a
     * missing sound name as null.
     */
    private void cacheSoundFeedback(ClearLagTimer main) {
        if (!soundMap.isEmpty()) soundMap.clear();

        for (String section : Objects.requireNonNull(main.getNHandler().getConfigurationHandler().getSoundsFile().getConfigurationSection("sounds")).getKeys(false)) {
            SoundObject sound = new SoundObject();
            soundMap.put(section, sound);

            sound.setEnabled(main.getNHandler().getConfigurationHandler().getSoundsFile().getBoolean("sounds." + section + ".enabled"));
            sound.setName(main.getNHandler().getConfigurationHandler().getSoundsFile().getString("sounds." + section + ".sound"));
            sound.setVolume((float) main.getNHandler().getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".volume"));
            sound.setPitch((float) main.getNHandler().getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".pitch"));
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers persist until the next
     * cache call clears it.
     */
    public HashMap<String, MessageObject> getMessageMap() {
        return messageMap;
    }

    public HashMap<String, SoundObject> getSoundMap() {
        return soundMap;
    }

    public String getEditablePrefix() {
        return editablePrefix;
    }

    public String getDays() {
        return days;
    }

    public String getDay() {
        return day;
    }

    public String getHours() {
        return hours;
    }

    public String getHour() {
        return hour;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getMinute() {
        return minute;
    }

    public String getSeconds() {
        return seconds;
    }

    public String getSecond() {
        return second;
    }

    public String getSplitter() {
        return splitter;
    }

    public String getToday() {
        return today;
    }

    public Boolean getFormattedIntervalEnabled() {
        return formattedIntervalEnabled;
    }

    public Boolean getSoundsAtIntervalsEnabled() {
        return soundsAtIntervalsEnabled;
    }

    public Boolean getMessagesAtIntervalsEnabled() {
        return messagesAtIntervalsEnabled;
    }

    public List<String> getCommands() {
        return commands;
    }

    public List<String> getSoundIntervals() {
        return soundIntervals;
    }

    public List<String> getMessageIntervals() {
        return messageIntervals;
    }

    public List<String> getCommandsOnEntityClear() {
        return commandsOnEntityClear;
    }

    public Boolean getStripConsole() {
        return stripConsole;
    }

    public Boolean getNotifyForUpdates() {
        return notifyForUpdates;
    }
}
