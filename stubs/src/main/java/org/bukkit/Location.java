// Stand-in for the Bukkit API (the Minecraft server is the host and is not served here).
package org.bukkit;

/**
 * A point in the (single, unnamed) world of the stand-in server.
 */
public class Location {

    private final double x;
    private final double y;
    private final double z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
