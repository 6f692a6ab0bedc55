// Stand-in for the Minecraft server (the host), which is not served here: it runs plugins by the Bukkit API.
package standin;

import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * A joined player. What it receives is printed as "[name] text", "[name actionbar] text",
 * "[name title] title | subtitle" and "[name sound] SOUND volume pitch".
 */
class StandInPlayer implements Player {

    private final StandInServer server;
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final Location location = new Location(0, 64, 0);

    StandInPlayer(StandInServer server, String name, boolean op, Set<String> permissions) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /**
     * A permission given at join ("-name" takes it away), else its plugin.yml default; one that no
     * plugin declares is held by operators.
     */
    @Override
    public boolean hasPermission(String permission) {
        if (permissions.contains("-" + permission))
            return false;
        return permissions.contains(permission) || server.getPermissionDefault(permission).getValue(op);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("[" + name + " sound] " + sound + " " + volume + " " + pitch);
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        server.print("[" + name + " title] " + title + " | " + subtitle);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                StringBuilder clicks = new StringBuilder();
                appendClicks(component, clicks);
                server.print("[" + name + "] " + component.toLegacyText() + clicks);
            }

            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                server.print("[" + name + (position == ChatMessageType.ACTION_BAR ? " actionbar] " : "] ") + BaseComponent.toLegacyText(components));
            }
        };
    }

    /**
     * Appends " {action value}" for the component and each of its extras that has a click event.
     */
    private static void appendClicks(BaseComponent component, StringBuilder clicks) {
        ClickEvent click = component.getClickEvent();
        if (click != null)
            clicks.append(" {").append(click.getAction().name().toLowerCase()).append(' ').append(click.getValue()).append('}');
        if (component.getExtra() != null)
            for (BaseComponent extra : component.getExtra())
                appendClicks(extra, clicks);
    }
}
