// Stand-in for a Minecraft server: a console that loads one plug-in jar through its plugin.yml,
// plays the players from lines of text and prints what the plug-in sends them (see the README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements Server {
    private static final Logger LOG = Logger.getLogger("Minecraft");

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, ConsolePlayer> players = new HashMap<>();
    private final CommandSender console;
    private JavaPlugin plugin;

    /** A player of this run: once it has joined, it has played before. */
    private class ConsolePlayer implements Player {
        private final String name;
        private final Set<String> nodes = new HashSet<>();
        private Location location = new Location(0, 64, 0);
        private boolean op, online, playedBefore;

        ConsolePlayer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            out.println("to " + name + ": " + message);
        }

        public boolean isOp() {
            return op;
        }

        public boolean hasPlayedBefore() {
            return playedBefore;
        }

        public boolean hasPermission(Permission permission) {
            return op || nodes.contains(permission.getName());
        }

        public boolean teleport(Location location) {
            this.location = location;
            return true;
        }
    }

    /** A server whose folder holds plugins/; its log and what players are sent go to out. */
    public ConsoleServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        console = message -> out.println("to console: " + message);
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        root.addHandler(new StreamHandler(out, new Formatter() {
            @Override
            public String format(LogRecord record) {
                StringWriter trace = new StringWriter();
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(new PrintWriter(trace));
                }
                return "[" + record.getLevel() + "] " + formatMessage(record) + System.lineSeparator() + trace;
            }
        }) {
            @Override
            public synchronized void publish(LogRecord record) {
                super.publish(record);
                flush();
            }
        });
    }

    /** Loads the plug-in through its plugin.yml in a class loader of its own, then enables it. */
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader()) {
            // the plug-in's own classes come from its jar first, so that each load starts with its statics new
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugin.onLoad();
        try {
            plugin.setEnabled(true);
        } catch (Throwable e) {
            LOG.log(Level.SEVERE, "Error occurred while enabling " + description.getName(), e);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Player getPlayer(String name) {
        // An exact, case-sensitive lookup here, unlike Bukkit, whose getPlayer also matches the
        // start of a name while ignoring case.
        ConsolePlayer player = players.get(name);
        return player != null && player.online ? player : null;
    }

    private void command(CommandSender sender, String label, String[] args) {
        // A disabled plug-in's commands count as unknown here, where Bukkit's PluginCommand throws
        // a CommandException saying the plug-in is disabled.
        Command command = plugin.isEnabled() ? plugin.getCommand(label) : null;
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        try {
            command.execute(sender, label, args);
        } catch (RuntimeException e) {
            LOG.log(Level.SEVERE, "Unhandled exception executing command '" + label + "'", e);
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
    }

    /** Runs one console line; false for stop. */
    public boolean line(String line) {
        String[] words = line.trim().split("\\s+");
        String[] rest = Arrays.copyOfRange(words, Math.min(2, words.length), words.length);
        if (words[0].equals("stop")) {
            return false;
        } else if (words[0].startsWith("/")) {
            command(console, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
        } else if (words[0].equals("join")) {
            ConsolePlayer player = players.computeIfAbsent(words[1], ConsolePlayer::new);
            player.op = rest.length > 0 && rest[0].equals("op");
            player.online = true;
            pluginManager.callEvent(new PlayerJoinEvent(player));
            player.playedBefore = true;
        } else if (words[0].equals("quit")) {
            // Going offline fires no event here, unlike a Bukkit server, which calls
            // PlayerQuitEvent.
            players.get(words[1]).online = false;
        } else if (words[0].equals("grant")) {
            players.computeIfAbsent(words[1], ConsolePlayer::new).nodes.add(rest[0]);
        } else if (getPlayer(words[0]) == null) {
            out.println(words[0] + " is not online");
        } else {
            act((ConsolePlayer) getPlayer(words[0]), words[1], rest);
        }
        return true;
    }

    private void act(ConsolePlayer player, String action, String[] rest) {
        Event event;
        if (action.startsWith("/")) {
            event = new PlayerCommandPreprocessEvent(player, (action + " " + String.join(" ", rest)).trim());
        } else if (action.equals("chat")) {
            event = new PlayerChatEvent(player, String.join(" ", rest));
        } else if (action.equals("move")) {
            Location from = player.location;
            player.location = new Location(Double.parseDouble(rest[0]), Double.parseDouble(rest[1]), Double.parseDouble(rest[2]));
            event = new PlayerMoveEvent(player, from);
        } else if (action.equals("place")) {
            event = new BlockPlaceEvent(player);
        } else if (action.equals("break")) {
            event = new BlockBreakEvent(player);
        } else if (action.equals("drop")) {
            event = new PlayerDropItemEvent(player);
        } else if (action.equals("pickup")) {
            event = new PlayerPickupItemEvent(player);
        } else if (action.equals("click")) {
            Material material = Material.valueOf(rest[0]);
            event = new PlayerInteractEvent(player, material == Material.AIR ? null : () -> material);
        } else if (action.equals("hurt")) {
            event = new EntityDamageEvent(player);
        } else {
            out.println("unknown action: " + action);
            return;
        }
        pluginManager.callEvent(event);
        if (event instanceof PlayerMoveEvent) {
            if (event.isCancelled()) {
                player.location = ((PlayerMoveEvent) event).getFrom();
            }
            out.println(player.name + " at " + player.location);
        } else if (event instanceof PlayerCommandPreprocessEvent && !event.isCancelled()) {
            command(player, action.substring(1), rest);
        } else {
            String shown = event instanceof PlayerCommandPreprocessEvent ? "command" : action;
            out.println(player.name + ": " + shown + (event.isCancelled() ? " cancelled" : " done"));
        }
    }

    /** Disables the plug-in. */
    public void stop() {
        if (plugin != null) {
            pluginManager.disablePlugin(plugin);
        }
    }

    /** java -jar server.jar PLUGIN.jar: runs the console lines of standard input in this folder. */
    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("."), System.out);
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!line.isBlank() && !server.line(line)) {
                    break;
                }
            } catch (RuntimeException e) {
                System.out.println("cannot run '" + line + "': " + e);
            }
        }
        server.stop();
    }
}
