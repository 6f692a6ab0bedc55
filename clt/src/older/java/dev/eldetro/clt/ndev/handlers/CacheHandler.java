package dev.eldetro.clt.ndev.handlers;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.ndev.objects.MessageObject;
import dev.eldetro.clt.ndev.objects.SoundObject;

import java.util.HashMap;
import java.util.List;

public class CacheHandler {

    /**
     * These HashMaps are used to store different objects.
     * Right now, there are only two different HashMaps being used, one for the strings in messages.yml and the other for sounds.yml.
     *
     * @param messageMap This HashMap stores the messages from messages.yml.
     * @param soundMap This HashMap stores the sounds from sounds.yml.
     */
    private HashMap<String, MessageObject> messageMap = new HashMap<>();
    private HashMap<String, SoundObject> soundMap = new HashMap<>();

    /**
     * This method will cache all of the items in the aforementioned HashMaps and also add all of the settings from the config such as the intervals, commands, etc.
     * @param main The parameter allows us to access the methods and instance fields from the main class.
     */
    public void cache(ClearLagTimer main) {
        cacheMessageFeedback(main);
        cacheSoundFeedback(main);

        // The prefix and console stripping come from messages.yml. Everything below them comes
        // from config.yml.
        editablePrefix = main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages.prefix");
        stripConsole = main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("stripConsole");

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
     * This method will cache all of the different kinds of message feedback provided in messages.yml.
     * In this method, we add objects to the originally created message HashMap, using the name as the key and the values of the enabled parameters and the different content types.
     * We can easily get these values afterwards from the CacheHandler.
     *
     * @param main The parameter allows us to access the methods and instance fields from the main class.
     */
    private void cacheMessageFeedback(ClearLagTimer main) {
        // Clearing first means a section removed from the file also disappears from the map on
        // reload.
        if (!messageMap.isEmpty()) messageMap.clear();

        // Only direct children of "messages" become keys, because getKeys is called with false. A
        // file without a "messages" section makes getConfigurationSection return null, and the
        // loop then throws.
        for (String section : main.getNHandler().getConfigurationHandler().getMsgFile().getConfigurationSection("messages").getKeys(false)) {
            // One MessageObject per section, keyed by the section name. Lookups elsewhere must use
            // the same spelling as the file.
            MessageObject message = new MessageObject();
            messageMap.put(section, message);

            message = messageMap.get(section);

            message.setChatMessageEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.enabled"));
            message.setChatMessageCentered(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.centered"));
            message.setActionbarEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".actionbar.enabled"));
            message.setTitleEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".titles.enabled"));

            message.setChatMessageContent(main.getNHandler().getConfigurationHandler().getMsgFile().getStringList("messages." + section + ".chatMessage.content"));
            message.setActionbarContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".actionbar.content"));
            message.setTitleContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.titleContent"));
            message.setSubtitleContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.subtitleContent"));

        }
    }

    /**
     * This method will cache the sound feedback from sounds.yml.
     * The logic used is similar to that of message feedback.
     * The original sound HashMap object is used to store values from sounds.yml.
     * For each section in the YAML file, we create a new key and a value of the SoundObject.
     * As for the parameters, we provide all we need.
     *
     * @param main The parameter allows us to access the methods and instance fields from the main class.
     */
    private void cacheSoundFeedback(ClearLagTimer main) {
        if (!soundMap.isEmpty()) soundMap.clear();

        // As with messages, only top-level names under "sounds" become keys. A missing "sounds"
        // section causes a null dereference here.
        for (String section : main.getNHandler().getConfigurationHandler().getSoundsFile().getConfigurationSection("sounds").getKeys(false)) {
            SoundObject sound = new SoundObject();
            soundMap.put(section, sound);

            sound = soundMap.get(section);

            sound.setEnabled(main.getNHandler().getConfigurationHandler().getSoundsFile().getBoolean("sounds." + section + ".enabled"));
            sound.setName(main.getNHandler().getConfigurationHandler().getSoundsFile().getString("sounds." + section + ".sound"));
            // Volume and pitch are read as doubles and narrowed to float to fit the setters.
            sound.setVolume((float) main.getNHandler().getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".volume"));
            sound.setPitch((float) main.getNHandler().getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".pitch"));
        }
    }

    /**
     * These public methods allow us to return the values that were set using the aforementioned cache methods.
     * These values can later be used in methods for plugin functionality.
     */
    //HashMaps
    public HashMap<String, MessageObject> getMessageMap() {
        return messageMap;
    }
    public HashMap<String, SoundObject> getSoundMap() {
        return soundMap;
    }

    //Message Prefix
    private String editablePrefix;
    public String getEditablePrefix() {
        return editablePrefix;
    }

    //Formatter
    private String days;
    public String getDays() {
        return days;
    }
    private String day;
    public String getDay() {
        return day;
    }
    private String hours;
    public String getHours() {
        return hours;
    }
    private String hour;
    public String getHour() {
        return hour;
    }
    private String minutes;
    public String getMinutes() {
        return minutes;
    }
    private String minute;
    public String getMinute() {
        return minute;
    }
    private String seconds;
    public String getSeconds() {
        return seconds;
    }
    private String second;
    public String getSecond() {
        return second;
    }
    private String splitter;
    public String getSplitter() {
        return splitter;
    }

    //Today
    private String today;
    public String getToday() {
        return today;
    }

    //Formatted interval
    private Boolean formattedIntervalEnabled;
    public Boolean getFormattedIntervalEnabled() {
        return formattedIntervalEnabled;
    }

    //Sound Settings
    private Boolean soundsAtIntervalsEnabled;
    public Boolean getSoundsAtIntervalsEnabled() {
        return soundsAtIntervalsEnabled;
    }
    private List<String> soundIntervals;
    public List<String> getSoundIntervals() {
        return soundIntervals;
    }

    //Message Settings
    private Boolean messagesAtIntervalsEnabled;
    public Boolean getMessagesAtIntervalsEnabled() {
        return messagesAtIntervalsEnabled;
    }
    private List<String> messageIntervals;
    public List<String> getMessageIntervals() {
        return messageIntervals;
    }

    //Commands Settings
    private List<String> commands;
    public List<String> getCommands() {
        return commands;
    }
    private List<String> commandsOnEntityClear;
    public List<String> getCommandsOnEntityClear() {
        return commandsOnEntityClear;
    }

    //Enabled Console Stripping
    private Boolean stripConsole;
    public Boolean getStripConsole() {
        return stripConsole;
    }
}
