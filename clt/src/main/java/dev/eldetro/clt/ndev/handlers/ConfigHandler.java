package dev.eldetro.clt.ndev.handlers;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.config.CommentedConfiguration;

import java.io.File;
import java.io.IOException;

public class ConfigHandler {

    private CommentedConfiguration configFile;
    private CommentedConfiguration msgFile;
    private CommentedConfiguration soundsFile;

    //Generates the configuration files (if they do not exist) and creates CommentedConfiguration objects out of them
    public void generateFiles(ClearLagTimer main) {
        File configYml = new File(main.getDataFolder(), "config.yml");
        // The bundled copy is written only when no file exists, and with replace set to false, so
        // any edits already made on disk are kept.
        if (!configYml.exists())
            main.saveResource("config.yml", false);

        this.configFile = CommentedConfiguration.loadConfiguration(configYml);

        // A failed sync is only logged. The configuration already loaded from disk stays in use.
        try {
            configFile.syncWithConfig(configYml, main.getResource("config.yml"), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }

        File messagesYml = new File(main.getDataFolder(), "messages.yml");
        if (!messagesYml.exists())
            main.saveResource("messages.yml", false);

        this.msgFile = CommentedConfiguration.loadConfiguration(messagesYml);

        try {
            msgFile.syncWithConfig(messagesYml, main.getResource("messages.yml"), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }

        File soundsYml = new File(main.getDataFolder(), "sounds.yml");
        // sounds.yml follows the same steps as the two files above: it is copied if absent,
        // loaded, then synced with the bundled resource.
        if (!soundsYml.exists())
            main.saveResource("sounds.yml", false);

        this.soundsFile = CommentedConfiguration.loadConfiguration(soundsYml);

        try {
            soundsFile.syncWithConfig(soundsYml, main.getResource("sounds.yml"), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //Returns a CommentedConfiguration object derived from the configuration file
    public CommentedConfiguration getConfigFile() {
        return this.configFile;
    }

    //Returns a CommentedConfiguration object derived from the messages file
    public CommentedConfiguration getMsgFile() {
        return this.msgFile;
    }

    //Returns a CommentedConfiguration object derived from the sounds file
    public CommentedConfiguration getSoundsFile() {
        return this.soundsFile;
    }

}
