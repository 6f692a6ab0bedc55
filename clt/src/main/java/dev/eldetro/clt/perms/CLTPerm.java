package dev.eldetro.clt.perms;

/**
 * The plugin's permissions; CLTPermHandler maps each to its node.
 */
public enum CLTPerm {
    ADMIN,
    ADMIN_RELOAD,
    ADMIN_VERSION,
    USER_COMMAND_INTERVAL
}
