/*
 * Holds one message's settings as plain mutable fields, filled through setters and read through
 * getters with no checks. A field that is never set stays null, or 0 for the duration.
 */
package dev.eldetro.clt.ndev.objects;

import java.util.List;

/**
 * One message of messages.yml: its chat lines, action bar and title, each with its own switch.
 */
public class MessageObject {

    /**
     * The switches are Boolean objects, so an unset switch reads null, and unboxing it in a
     * condition throws NullPointerException.
     */
    private Boolean chatMessageEnabled;
    /**
     * Only stores whether the chat lines are to be centred; no centring happens in this class.
     */
    private Boolean chatMessageCentered;
    /**
     * One list entry per chat line; the list is stored as passed in, not copied.
     */
    private List<String> chatMessageContent;

    private Boolean actionbarEnabled;
    private String actionbarContent;
    /**
     * A primitive int, so it reads 0 until it is set, unlike the Boolean switches.
     */
    private int actionbarDuration;

    /**
     * The title and the subtitle share this one switch; there is no separate switch for the
     * subtitle.
     */
    private Boolean titleEnabled;
    private String titleContent;
    private String subtitleContent;

    public Boolean getChatMessageEnabled() {
        return chatMessageEnabled;
    }

    public void setChatMessageEnabled(Boolean chatMessageEnabled) {
        this.chatMessageEnabled = chatMessageEnabled;
    }

    public Boolean getChatMessageCentered() {
        return chatMessageCentered;
    }

    public void setChatMessageCentered(Boolean chatMessageCentered) {
        this.chatMessageCentered = chatMessageCentered;
    }

    public List<String> getChatMessageContent() {
        return chatMessageContent;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setChatMessageContent(List<String> chatMessageContent) {
        this.chatMessageContent = chatMessageContent;
    }

    public Boolean getActionbarEnabled() {
        return actionbarEnabled;
    }

    public void setActionbarEnabled(Boolean actionbarEnabled) {
        this.actionbarEnabled = actionbarEnabled;
    }

    public String getActionbarContent() {
        return actionbarContent;
    }

    public void setActionbarContent(String actionbarContent) {
        this.actionbarContent = actionbarContent;
    }

    public int getActionbarDuration() {
        return actionbarDuration;
    }

    public void setActionbarDuration(int actionbarDuration) {
        this.actionbarDuration = actionbarDuration;
    }

    public Boolean getTitleEnabled() {
        return titleEnabled;
    }

    public void setTitleEnabled(Boolean titleEnabled) {
        this.titleEnabled = titleEnabled;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getSubtitleContent() {
        return subtitleContent;
    }

    public void setSubtitleContent(String subtitleContent) {
        this.subtitleContent = subtitleContent;
    }
}
