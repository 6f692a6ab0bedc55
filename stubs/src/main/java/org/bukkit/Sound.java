// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit;

/**
 * The sounds this stand-in server knows. A name missing here counts as a sound the server lacks.
 */
public enum Sound {
    BLOCK_NOTE_BLOCK_BASS,
    BLOCK_NOTE_BLOCK_HAT,
    BLOCK_NOTE_BLOCK_PLING,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_ITEM_PICKUP,
    ENTITY_PLAYER_LEVELUP,
    ENTITY_VILLAGER_NO,
    UI_BUTTON_CLICK
}
