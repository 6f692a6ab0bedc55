package dev.eldetro.clt.update;

import dev.eldetro.clt.ClearLagTimer;
import dev.eldetro.clt.perms.CLTPerm;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Tells a joining player who may see the version that an update is available, when
 * updates.notifications is on.
 */
public class JoinUpdateNotifier implements Listener {

    private ClearLagTimer main;
    public JoinUpdateNotifier(ClearLagTimer main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (main.getNHandler().getCacheHandler().getNotifyForUpdates() && e.getPlayer().hasPermission(main.getPermHandler().getPermMap().get(CLTPerm.ADMIN_VERSION)))
            main.getNHandler().getUpdateHandler().sendUpdateMessage(main, e.getPlayer(), true);
    }

}
