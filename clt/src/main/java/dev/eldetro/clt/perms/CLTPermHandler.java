/*
 * Maps each CLTPerm constant to its permission node string once loadPerms has run; before that,
 * every lookup gives null.
 */
package dev.eldetro.clt.perms;

import java.util.HashMap;

public class CLTPermHandler {

    private HashMap<CLTPerm, String> permMap = new HashMap<>();

    /**
     * Fills the map with the permission nodes declared in plugin.yml.
     */
    public void loadPerms() {
        permMap.put(CLTPerm.ADMIN, "clt.admin");
        permMap.put(CLTPerm.ADMIN_RELOAD, "clt.reload");
        permMap.put(CLTPerm.ADMIN_VERSION, "clt.version");
        permMap.put(CLTPerm.USER_COMMAND_INTERVAL, "clt.countdown");
    }

    /**
     * Returns the live map itself, so callers share it.
     */
    public HashMap<CLTPerm, String> getPermMap() {
        return permMap;
    }

}
