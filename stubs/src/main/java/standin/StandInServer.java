// Stand-in for the Minecraft server (the host), which is not served here: it runs plugins by the Bukkit API.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A server run from the current folder (its plugins/ folder is there). Started from the command
 * line it loads the plugin jars given, enables the stand-in plugins named (ClearLag,
 * PlaceholderAPI) and then the jars, ticks 20 times a second and reads lines from standard input:
 * <pre>
 * join NAME [op] [PERMISSION ...]   a player joins; "-PERMISSION" takes a default one away
 * chat NAME TEXT                    a player types TEXT; "/..." is a command
 * tab NAME /COMMAND ARGS            a player asks for tab completion of the last argument
 * stop                              disables the plugins and ends the server
 * anything else                     a console command, such as "clt reload" or "papi parse NAME TEXT"
 * </pre>
 * Everything a player or the console receives is printed, and kept for getOutput.
 */
public class StandInServer implements Server {

    private final boolean echo;
    private final List<String> output = Collections.synchronizedList(new ArrayList<>());
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    private final StandInScheduler scheduler = new StandInScheduler(this);
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, PermissionDefault> permissionDefaults = new HashMap<>();
    private final List<PluginClassLoader> loaders = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /**
     * Makes this the running server, and writes plugins/bStats/config.yml with bStats disabled
     * when there is none: no outside address is reached from here.
     *
     * @param echo whether printed lines also go to standard output
     */
    public StandInServer(boolean echo) throws IOException {
        this.echo = echo;
        HandlerList.unregisterAll();
        Bukkit.setServer(this);
        File bStats = new File("plugins/bStats/config.yml");
        if (!bStats.exists()) {
            YamlConfiguration config = new YamlConfiguration();
            config.set("enabled", false);
            config.save(bStats);
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(true);
        for (String arg : args)
            if (!arg.endsWith(".jar"))
                server.loadStandIn(arg);
        for (String arg : args)
            if (arg.endsWith(".jar"))
                server.loadPlugin(new File(arg));
        server.enablePlugins();

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine())
                    lines.add(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.nanoTime();
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll())
                if (!server.handle(line))
                    return;
            server.tick(1);
            nextTick += 50_000_000L;
            Thread.sleep(Math.max(0, (nextTick - System.nanoTime()) / 1_000_000L));
        }
    }

    /**
     * Loads a plugin jar, or a folder of classes, with its plugin.yml.
     */
    public JavaPlugin loadPlugin(File jar) throws Exception {
        PluginClassLoader loader = new PluginClassLoader(jar.toURI().toURL());
        loaders.add(loader);
        URL description = loader.findResource("plugin.yml");
        if (description == null)
            throw new IllegalArgumentException(jar + " has no plugin.yml");
        try (InputStream in = description.openStream()) {
            return load(new PluginDescriptionFile(in), loader);
        }
    }

    /**
     * A plugin jar's class loader: a class that neither the jar nor the server holds is looked up in
     * the other loaded plugins' jars, as on a Bukkit server.
     */
    private class PluginClassLoader extends URLClassLoader {

        PluginClassLoader(URL jar) {
            super(new URL[] {jar}, StandInServer.class.getClassLoader());
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return super.findClass(name);
            } catch (ClassNotFoundException e) {
                for (PluginClassLoader other : loaders)
                    if (other != this)
                        try {
                            return other.findOwn(name);
                        } catch (ClassNotFoundException ignored) {
                        }
                throw e;
            }
        }

        private Class<?> findOwn(String name) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : super.findClass(name);
            }
        }
    }

    /**
     * Loads the stand-in plugin of that name: ClearLag or PlaceholderAPI.
     */
    public JavaPlugin loadStandIn(String name) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("/standin/" + name + ".yml")) {
            if (in == null)
                throw new IllegalArgumentException("There is no stand-in plugin " + name + "; there are ClearLag and PlaceholderAPI");
            return load(new PluginDescriptionFile(in), new URLClassLoader(new URL[0], getClass().getClassLoader()));
        }
    }

    private JavaPlugin load(PluginDescriptionFile description, URLClassLoader loader) throws Exception {
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File("plugins", description.getName()), loader);
        description.getCommands().forEach((name, settings) -> {
            Object aliases = settings.getOrDefault("aliases", Collections.emptyList());
            List<String> aliasList = aliases instanceof List ? ((List<?>) aliases).stream().map(String::valueOf).collect(Collectors.toList()) : Collections.singletonList(String.valueOf(aliases));
            PluginCommand command = new PluginCommand(name, plugin);
            commands.put(name.toLowerCase(), command);
            for (String alias : aliasList)
                commands.putIfAbsent(alias.toLowerCase(), command);
        });
        description.getPermissions().forEach(permission -> permissionDefaults.put(permission.getName(), permission.getDefault()));
        pluginManager.add(plugin);
        return plugin;
    }

    /**
     * Enables the loaded plugins in the order they were loaded.
     */
    public void enablePlugins() {
        for (JavaPlugin plugin : pluginManager.getPlugins())
            pluginManager.enablePlugin(plugin);
    }

    /**
     * Runs one line of standard input.
     *
     * @return false once the line was "stop"
     */
    public boolean handle(String line) {
        // Trailing spaces stay: "tab NAME /clt " completes an empty last argument.
        String[] words = line.stripLeading().split(" +", 3);
        switch (words[0].toLowerCase()) {
            case "":
                return true;
            case "stop":
                stop();
                return false;
            case "join":
                join(line.trim().split(" +"));
                return true;
            case "chat":
            case "tab":
                Player player = words.length == 3 ? getPlayerExact(words[1]) : null;
                if (player == null)
                    print("[Server] Usage: " + words[0] + " <online player> <text>");
                else if (words[0].equalsIgnoreCase("chat"))
                    chat(player, words[2]);
                else
                    tabComplete(player, words[2]);
                return true;
            default:
                dispatchCommand(console, line.trim());
                return true;
        }
    }

    private void join(String[] words) {
        if (words.length < 2) {
            print("[Server] Usage: join <name> [op] [permission ...] [-permission ...]");
            return;
        }
        List<String> rest = Arrays.asList(words).subList(2, words.length);
        StandInPlayer player = new StandInPlayer(this, words[1], rest.contains("op"), new HashSet<>(rest));
        players.put(words[1].toLowerCase(), player);
        print("[Server] " + words[1] + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /**
     * A command goes through PlayerCommandPreprocessEvent first and runs when no listener
     * cancelled it.
     */
    private void chat(Player player, String text) {
        if (!text.startsWith("/")) {
            print("<" + player.getName() + "> " + text);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
        pluginManager.callEvent(event);
        if (!event.isCancelled())
            dispatchCommand(player, text.substring(1));
    }

    /**
     * A command that leaves completion to the server completes online player names.
     */
    private void tabComplete(Player player, String text) {
        String[] words = text.replaceFirst("^/", "").split(" ", -1);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = getPluginCommand(words[0]);
        List<String> completions = command == null || args.length == 0 ? null : command.tabComplete(player, words[0], args);
        if (completions == null) {
            String last = words[words.length - 1].toLowerCase();
            completions = players.values().stream().map(Player::getName).filter(name -> name.toLowerCase().startsWith(last)).collect(Collectors.toList());
        }
        print("[" + player.getName() + " tab] " + completions);
    }

    /**
     * Advances the server by that many ticks (20 a second), running the tasks that are due.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            scheduler.tick();
    }

    /**
     * Waits for the async tasks started so far, such as an update check.
     */
    public void awaitAsyncTasks() throws Exception {
        scheduler.awaitAsync();
    }

    public void stop() {
        print("[Server] Stopping the server");
        for (JavaPlugin plugin : pluginManager.getPlugins())
            pluginManager.disablePlugin(plugin);
    }

    /**
     * Runs plugin code; what it throws is printed and does not stop the server.
     */
    void run(org.bukkit.plugin.Plugin plugin, String what, Runnable code) {
        try {
            code.run();
        } catch (Throwable t) {
            print("[Server] " + what + " of " + plugin.getName() + " threw " + t);
            t.printStackTrace();
        }
    }

    void print(String line) {
        output.add(line);
        if (echo)
            System.out.println(line);
    }

    /**
     * Every line printed so far, in order.
     */
    public List<String> getOutput() {
        synchronized (output) {
            return new ArrayList<>(output);
        }
    }

    PermissionDefault getPermissionDefault(String permission) {
        return permissionDefaults.getOrDefault(permission, PermissionDefault.OP);
    }

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public String getVersion() {
        return "git-StandIn-1 (MC: 1.19.4)";
    }

    @Override
    public boolean getOnlineMode() {
        return false;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Prints "NAME issued server command: /LINE" and runs the command, or answers that it is
     * unknown.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        print("[Server] " + sender.getName() + " issued server command: /" + commandLine);
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        run(command.getPlugin(), "command /" + words[0], () -> command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length)));
        return true;
    }
}
