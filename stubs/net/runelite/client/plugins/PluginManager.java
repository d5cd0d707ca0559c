/*
 * Stand-in for the host's start and plug-in manager. It does the client's part and no more: builds the
 * injector with the host's services, binds the plug-in and installs it as a module, starts it, posts
 * game ticks and draws its overlay. main() runs the plug-in in a small scene that the stand-in
 * changes between ticks, as the game would, and prints what each tick did.
 */
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.dravaro.SquireDravaro;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

public class PluginManager {
    public final Client client = new Client();
    public final EventBus eventBus = new EventBus();
    public final ConfigManager configManager = new ConfigManager();
    public final OverlayManager overlayManager = new OverlayManager();
    public Injector injector;

    public PluginManager() {
        Static.setClient(client);
    }

    @SuppressWarnings("unchecked")
    public void startPlugin(Plugin plugin) throws Exception {
        injector = Guice.createInjector(binder -> {
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            binder.bind((Class<Plugin>) plugin.getClass()).toInstance(plugin);
            binder.install(plugin);
        });
        plugin.startUp();
    }

    public void stopPlugin(Plugin plugin) throws Exception {
        plugin.shutDown();
    }

    public void tick() {
        eventBus.post(new GameTick());
    }

    /** Draws every overlay on an image of the given size. */
    public BufferedImage draw(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (OverlayPanel overlay : overlayManager.getOverlays()) {
            overlay.render(image.createGraphics());
        }
        return image;
    }

    public static void main(String[] args) throws Exception {
        PluginManager host = new PluginManager();
        Client world = host.client;
        host.configManager.setConfiguration("squirewintertodt", "bank", true);
        host.configManager.setConfiguration("squirewintertodt", "fletch", true);
        SquireDravaro plugin = new SquireDravaro();
        host.startPlugin(plugin);

        WorldPoint brazier = new WorldPoint(1639, 3996, 0);
        world.objects.addAll(Arrays.asList(
                new GameObject(29321, "Bank chest", new WorldPoint(1638, 3946, 0), 1, 1),
                new GameObject(29322, "Doors", new WorldPoint(1630, 3965, 0), 2, 1),
                new GameObject(29314, "Burning brazier", brazier.dy(1), 2, 2)));
        Item jug = new Item(1935);
        List<Item> roots = Arrays.asList(new Item(20695), new Item(20695), new Item(20695));
        List<Item> setup = Arrays.asList(new Item(6739), new Item(2347), new Item(590), new Item(946),
                new Item(6685, "Drink"), new Item(6685, "Drink"), new Item(6685, "Drink"), new Item(6685, "Drink"));
        Runnable[] scene = {
                () -> world.localPlayer.location = new WorldPoint(1636, 3946, 0),
                () -> { },
                () -> { },
                () -> {
                    world.bankOpen = true;
                    world.inventory.add(jug);
                },
                () -> world.inventory.clear(),
                () -> {
                    world.bankOpen = false;
                    world.inventory.addAll(setup);
                },
                () -> { },
                () -> { },
                () -> {
                    world.localPlayer.location = new WorldPoint(1630, 3975, 0);
                    world.varbits.put(7980, 20);
                },
                () -> world.varbits.put(7980, 0),
                () -> {
                    world.localPlayer.location = brazier;
                    world.localPlayer.hitpoints = 5;
                },
                () -> {
                    world.localPlayer.hitpoints = 60;
                    world.graphicsObjects.add(new GraphicsObject(502, LocalPoint.fromWorld(world, brazier)));
                },
                () -> {
                    world.graphicsObjects.clear();
                    world.inventory.addAll(roots);
                },
                () -> world.localPlayer.animation = 1248,
                () -> { },
                () -> { },
                () -> { },
                () -> world.inventory.add(jug),
                () -> {
                    world.localPlayer.animation = -1;
                    world.inventory.clear();
                    world.inventory.addAll(setup.subList(0, 4));
                    world.varbits.put(7980, 30);
                },
        };
        for (int tick = 1; tick <= scene.length; tick++) {
            scene[tick - 1].run();
            host.tick();
            System.out.printf("tick %2d  %-24s %s%n", tick, plugin.getManager().getCurrentTask(), world.actions);
            world.actions.clear();
        }

        File png = new File("target/overlay.png");
        png.getParentFile().mkdirs();
        ImageIO.write(host.draw(300, 130), "png", png);
        System.out.println("overlay drawn to " + png + ":\n" + host.overlayManager.getOverlays().get(0).getLastDrawn());
        host.stopPlugin(plugin);
    }
}
