// Stand-in for ClearLag (another plugin, not served here): it writes the configuration with the
// automatic removal interval that ClearLagTimer counts down to, and removes nothing.
package standin;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ClearLag extends JavaPlugin {

    /**
     * Seconds between two automatic removals, written when there is no configuration yet.
     */
    static final int DEFAULT_INTERVAL = 300;

    @Override
    public void onEnable() {
        File file = new File(getDataFolder(), "config.yml");
        if (file.exists())
            return;
        YamlConfiguration config = new YamlConfiguration();
        config.set("auto-removal.autoremoval-interval", DEFAULT_INTERVAL);
        try {
            config.save(file);
        } catch (IOException e) {
            getLogger().severe("Could not write " + file + ": " + e);
        }
    }
}
