package dev.eldetro.clt.ndev;

import dev.eldetro.clt.ndev.handlers.CacheHandler;
import dev.eldetro.clt.ndev.handlers.ConfigHandler;
import dev.eldetro.clt.ndev.handlers.HooksHandler;
import dev.eldetro.clt.ndev.handlers.MessageFeedbackHandler;
import dev.eldetro.clt.ndev.handlers.SoundFeedbackHandler;
import dev.eldetro.clt.ndev.handlers.UpdateHandler;

/**
 * Holds one instance of each handler, all created together with this object. Every getter returns
 * that same instance, so state such as the cached maps or the hook flag is shared by all callers.
 * Configuration files must be generated before the cache handler reads from them.
 */
public class EldetroHandler {

    /**
     * This is the handler to manage the caching of objects within the configuration files.
     * Note: if your file structure is different than needed, this could result in a NullPointerException.
     */
    private CacheHandler cacheHandler = new CacheHandler();
    public CacheHandler getCacheHandler() {
        return cacheHandler;
    }

    /**
     * This is the handler to managing the self-generation of configuration files.
     */
    private ConfigHandler configurationHandler = new ConfigHandler();
    public ConfigHandler getConfigurationHandler() {
        return configurationHandler;
    }

    /**
     * This is the handler for the sending of feedback messages (console, command sender).
     */
    private MessageFeedbackHandler messageFeedbackHandler = new MessageFeedbackHandler();
    public MessageFeedbackHandler getMessageFeedbackHandler() {
        return messageFeedbackHandler;
    }

    /**
     * This is the handler to send feedback via sound.
     */
    private SoundFeedbackHandler soundFeedbackHandler = new SoundFeedbackHandler();
    public SoundFeedbackHandler getSoundFeedbackHandler() {
        return soundFeedbackHandler;
    }

    /**
     * This is the handler to check for updates.
     */
    private UpdateHandler updateHandler = new UpdateHandler();
    public UpdateHandler getUpdateHandler() {
        return updateHandler;
    }

    /**
     * This is the handler to check if servers have certain hooked plugins, etc.
     */
    private HooksHandler hooksHandler = new HooksHandler();
    public HooksHandler getHooksHandler() {
        return hooksHandler;
    }

}
