/*
 * Defines the plugin's permission nodes as static constants under the "mimetro." prefix and sends
 * the language-configured refusal message. The constants are built when the class loads,
 * independent of the constructor, which only stores the plugin in a shared static field.
 */
package org.MimeTro.net.Stuffs;

import org.MimeTro.net.MimeTro;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class Permissions {

    public static MimeTro plugin;

    /**
     * permString is a static method, so it can be called while these fields initialize; this node
     * is "mimetro.login".
     */
    public static final Permission login = new Permission(permString() + "login");
    public static final Permission setpassword = new Permission(permString() + "setpassword");
    public static final Permission setotherspassword = new Permission(permString() + "setotherspassword");
    public static final Permission logout = new Permission(permString() + "logout");
    public static final Permission reload = new Permission(permString() + "reload");
    public static final Permission mustnotLogin = new Permission(permString() + "mustnotlogin");
    public static final Permission info = new Permission(permString() + "info");
    public static final Permission register = new Permission(permString() + "register");
    public static final Permission unregister = new Permission(permString() + "unregister");
    public static final Permission all = new Permission(permString() + "*");

    //our constructor
    public Permissions(MimeTro logMeIn)
    {
        plugin = logMeIn;
    }

    public static void haveNotPermission(Player p)
    {
        // No command parts are passed, so any <command> placeholder in the text becomes empty.
        Log.sendLangMsg(p, "playerHaventPermMsg");
    }

    private static String permString()
    {
        return "mimetro.";
    }
}
