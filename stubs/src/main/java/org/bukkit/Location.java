// Stand-in for Bukkit's Location: a point in the one world of the stand-in server.
package org.bukkit;

public class Location {
    private final double x, y, z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    private static String number(double value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** "X Y Z", as the console shows it. */
    @Override
    public String toString() {
        return number(x) + " " + number(y) + " " + number(z);
    }
}
