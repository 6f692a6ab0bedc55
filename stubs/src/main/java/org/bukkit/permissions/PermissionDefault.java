// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit.permissions;

/**
 * Who holds a permission that was not given to them explicitly.
 */
public enum PermissionDefault {
    TRUE, FALSE, OP, NOT_OP;

    public boolean getValue(boolean op) {
        return this == TRUE || (this == OP && op) || (this == NOT_OP && !op);
    }

    /**
     * Reads plugin.yml's spelling: true, false, op, not op; anything else gives null.
     */
    public static PermissionDefault getByName(String name) {
        switch (name.toLowerCase().replace(' ', '_').replace('-', '_')) {
            case "true": return TRUE;
            case "false": return FALSE;
            case "op": return OP;
            case "not_op": return NOT_OP;
            default: return null;
        }
    }
}
