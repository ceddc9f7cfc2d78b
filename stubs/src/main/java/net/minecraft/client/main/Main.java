// Stand-in for Minecraft's client, written for this project: the game a player drives with typed
// commands instead of a window. It starts as the game does with Fabric Loader (the java agent has
// applied the mixins; the "client" entry points run, Jade's among them, which runs the "jade" ones),
// then reads commands from standard input, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.loader.standin.FabricLoaderStandIn;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec2;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.ui.Element;
import snownee.jade.gui.HomeConfigScreen;
import snownee.jade.impl.JadeConfig;
import snownee.jade.impl.Tooltip;
import snownee.jade.impl.TooltipBuilder;

public final class Main {
    private static final String COMMANDS = """
            join | disconnect | quit
            place <x> <y> <z> <block>[<property>=<value>,...]   spawn <entity> [baby|adult] [age]
            light <0-15>   hold <item>|empty   details on|off
            look block <x> <y> <z>   look entity <id>
            press <key, e.g. o, tab, right.shift>   tick [count]   jade-config   escape
            render <x> <y>   click <x> <y>   drag <x> <y>   release <x> <y>   scroll <x> <y> <amount>   type <text>
            settings   qa open <page>   qa snapshot   qa features""";
    private final Minecraft minecraft;
    private final PrintStream out;
    private boolean showDetails;
    private double pointerX;
    private double pointerY;

    public Main(Path gameDirectory, PrintStream out) throws IOException {
        this.out = out;
        Files.createDirectories(gameDirectory);
        minecraft = new Minecraft(gameDirectory.toFile());
        for (ClientModInitializer mod : FabricLoaderStandIn.entrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
        minecraft.options = new Options(gameDirectory);
    }

    /**
     * The only argument read is the game directory, with run as the default, while the game's Main
     * parses named options such as --gameDir.
     */
    public static void main(String[] args) throws IOException {
        Main client = new Main(Path.of(args.length > 0 ? args[0] : "run"), System.out);
        System.out.println("Stand-in client started. Commands:\n" + COMMANDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Commands are read until input ends or quit is typed, whereas the game's Main hands
        // control to the client's render loop, which runs until the window closes.
        for (String line = in.readLine(); line != null && client.run(line); line = in.readLine()) {
            System.out.flush();
        }
    }

    /** Runs one command line; false after quit. Errors are printed and the client goes on. */
    public boolean run(String line) {
        String[] a = line.strip().split("\\s+");
        if (a[0].isEmpty() || a[0].startsWith("#")) return true;
        out.println("> " + line.strip());
        try {
            switch (a[0]) {
                case "quit" -> { return false; }
                case "join" -> join();
                case "disconnect" -> disconnect();
                case "place" -> place(new BlockPos(number(a[1]), number(a[2]), number(a[3])), a[4]);
                case "spawn" -> spawn(a);
                case "light" -> { level().setSkyLight(number(a[1])); out.println("Sky light " + a[1]); }
                case "hold" -> {
                    player().setMainHandItem(a[1].equals("empty") ? ItemStack.EMPTY : new ItemStack(lookup(BuiltInRegistries.ITEM, a[1], "item")));
                    out.println("Holding " + player().getMainHandItem());
                }
                case "details" -> { showDetails = a[1].equals("on"); out.println("Details key held: " + showDetails); }
                case "look" -> look(a);
                case "press" -> press(a[1]);
                case "tick" -> {
                    for (int i = a.length > 1 ? number(a[1]) : 1; i > 0; i--) ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(minecraft);
                    screenStatus();
                }
                case "jade-config" -> { minecraft.gui.setScreen(new HomeConfigScreen(null)); screenStatus(); }
                case "escape" -> { screen().onClose(); screenStatus(); }
                case "render" -> render(number(a[1]), number(a[2]));
                case "click" -> handled(screen().mouseClicked(pointer(a), false));
                case "drag" -> {
                    double dx = number(a[1]) - pointerX, dy = number(a[2]) - pointerY;
                    handled(screen().mouseDragged(pointer(a), dx, dy));
                }
                case "release" -> handled(screen().mouseReleased(pointer(a)));
                case "scroll" -> handled(screen().mouseScrolled(number(a[1]), number(a[2]), 0, Double.parseDouble(a[3])));
                case "type" -> handled(screen().charTyped(line.strip().substring(4).strip()));
                case "settings" -> JadeConfig.current().describe().forEach(out::println);
                case "qa" -> qa(a[1], line.strip().substring(line.strip().indexOf(a[1]) + a[1].length()).strip());
                default -> out.println("Unknown command: " + a[0] + "\nCommands:\n" + COMMANDS);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            out.println("Error: missing arguments for " + a[0] + "\nCommands:\n" + COMMANDS);
        } catch (RuntimeException e) {
            out.println("Error: " + e.getMessage());
        }
        return true;
    }

    private static int number(String text) { return Integer.parseInt(text); }

    private Level level() {
        if (minecraft.level == null) throw new IllegalStateException("not in a world; type join first");
        return minecraft.level;
    }

    private Player player() {
        level();
        return minecraft.player;
    }

    private Screen screen() {
        if (minecraft.gui.screen() == null) throw new IllegalStateException("no screen is open");
        return minecraft.gui.screen();
    }

    private static <T> T lookup(Registry<T> registry, String id, String kind) {
        return registry.getOptional(Identifier.parse(id)).orElseThrow(() -> new IllegalArgumentException("unknown " + kind + " " + id));
    }

    private void join() {
        minecraft.level = new Level();
        minecraft.player = new Player(minecraft.level);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new ClientPacketListener(minecraft.level), new PacketSender(), minecraft);
        out.println("Joined a world");
    }

    private void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(level()), minecraft);
        minecraft.level = null;
        minecraft.player = null;
        out.println("Disconnected");
    }

    /** A block id with optional property values, e.g. oak_slab[type=top,waterlogged=true]. */
    private void place(BlockPos pos, String spec) {
        int bracket = spec.indexOf('[');
        BlockState state = lookup(BuiltInRegistries.BLOCK, bracket < 0 ? spec : spec.substring(0, bracket), "block").defaultBlockState();
        if (bracket >= 0) {
            for (String pair : spec.substring(bracket + 1, spec.length() - 1).split(",")) {
                String[] kv = pair.split("=", 2);
                Property<?> property = state.getProperties().stream().filter(p -> p.getName().equals(kv[0])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no property " + kv[0] + " on " + spec));
                state = with(state, property, kv.length > 1 ? kv[1] : "");
            }
        }
        level().setBlock(pos, state);
        out.println("Placed " + state + " at " + pos);
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String text) {
        return state.setValue(property, property.getValue(text)
                .orElseThrow(() -> new IllegalArgumentException(property.getName() + " cannot be " + text + "; it takes " + property.getPossibleValues())));
    }

    private void spawn(String[] a) {
        Entity entity = lookup(BuiltInRegistries.ENTITY_TYPE, a[1], "entity").create(level());
        if (entity instanceof AgeableMob mob && a.length > 2)
            mob.setAge(a[2].equals("baby") ? -24000 : a.length > 3 ? number(a[3]) : 0);
        level().addFreshEntity(entity);
        out.println("Spawned " + a[1] + " with id " + entity.getId() + (entity instanceof AgeableMob mob ? ", age " + mob.getAge() : ""));
    }

    private void look(String[] a) {
        Tooltip tooltip;
        if (a[1].equals("entity")) {
            Entity entity = level().getEntity(number(a[2]));
            if (entity == null) throw new IllegalArgumentException("no entity with id " + a[2]);
            tooltip = TooltipBuilder.entity(new EntityAccessor(level(), player(), entity, showDetails));
        } else {
            BlockPos pos = new BlockPos(number(a[2]), number(a[3]), number(a[4]));
            if (level().getBlockState(pos).isAir()) { out.println("Nothing there: air shows no tooltip"); return; }
            tooltip = TooltipBuilder.block(new BlockAccessor(level(), player(), pos, showDetails));
        }
        List<List<Element>> lines = tooltip.lines();
        for (int i = 0; i < lines.size(); i++) {
            out.println("line " + i + ":");
            for (Element element : lines.get(i)) out.println("  " + describe(element));
        }
    }

    /** The element's kind, what it draws, its size, offset and narration. */
    private static String describe(Element element) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        Vec2 size = element.getCachedSize();
        element.render(graphics, 0, 0, size.x(), size.y());
        StringBuilder text = new StringBuilder(element.getClass().getSimpleName());
        for (String drawn : graphics.drawn()) text.append(' ').append(drawn.replace(" 0,0 ", " "));
        text.append(" size ").append(size);
        Vec2 offset = element.getTranslation();
        if (!offset.equals(Vec2.ZERO)) text.append(" offset ").append((int) offset.x()).append(',').append((int) offset.y());
        if (element.getNarration() != null) text.append(" narration \"").append(element.getNarration().getString()).append('"');
        return text.toString();
    }

    private void press(String name) {
        InputConstants.Key key = InputConstants.getKey("key.keyboard." + name);
        if (key == null) throw new IllegalArgumentException("unknown key " + name);
        KeyMapping.click(key);
        out.println("Pressed " + key.getName() + " (scancode " + key.value() + ")");
    }

    private MouseButtonEvent pointer(String[] a) {
        pointerX = number(a[1]);
        pointerY = number(a[2]);
        return new MouseButtonEvent(pointerX, pointerY, 0);
    }

    private void handled(boolean handled) {
        out.println(handled ? "Handled" : "Not handled");
        screenStatus();
    }

    private void screenStatus() {
        Screen screen = minecraft.gui.screen();
        out.println("Screen: " + (screen == null ? "none" : screen.getTitle().getString()));
    }

    /** Prints the screen's widgets, then what it drew (text, items, sprites, textures) and the frame's tooltip. */
    private void render(int mouseX, int mouseY) {
        Screen screen = screen();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, mouseX, mouseY, 0);
        screenStatus();
        screen.widgets().forEach(widget -> out.println("  widget " + widget));
        graphics.drawn().stream().filter(drawn -> !drawn.startsWith("fill")).forEach(drawn -> out.println("  " + drawn));
        if (graphics.tooltip() != null) out.println("  tooltip \"" + graphics.tooltip().getString() + "\"");
    }

    /** Stands in for the QA harness, which reaches the mod's QA classes by name. */
    private void qa(String call, String argument) {
        try {
            Object result = switch (call) {
                case "open" -> Class.forName("dev.lorlaria.jade.LorlariaQaScreens").getMethod("open", String.class).invoke(null, argument);
                case "snapshot" -> Class.forName("dev.lorlaria.jade.LorlariaQaSnapshot").getMethod("latestJson").invoke(null);
                case "features" -> Class.forName("dev.lorlaria.jade.LorlariaQaSnapshot").getMethod("featureIdsJson").invoke(null);
                default -> throw new IllegalArgumentException("unknown qa call " + call + "; open, snapshot or features");
            };
            out.println(result);
            if (call.equals("open")) screenStatus();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("QA call failed: " + e, e);
        }
    }
}
