// Stand-in for Minecraft's MinecraftClient (class_310): the one client, its screen, input and off-screen frames.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public class_3222 connection;
    private final class_1144 sounds = new class_1144();
    private double mouseX, mouseY;

    public static class_310 method_1551() { return INSTANCE; }

    public static class_310 start() {
        FabricLoader loader = FabricLoader.getInstance();
        loader.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        loader.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        return INSTANCE;
    }

    public class_1144 method_1483() { return sounds; }

    /**
     * Uses a fixed 427 by 240 GUI size, skips removed() on the old screen and keeps null as no
     * screen, where Minecraft opens the title screen if no world is loaded.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    public void connect(class_3222 serverPlayer) {
        connection = serverPlayer;
        field_1687 = new class_638();
        field_1724 = new class_746(field_1687, serverPlayer.method_7334());
        field_1755 = null;
    }

    public void disconnect() {
        if (connection == null) return;
        // Every payload in flight belongs to this one connection, so leaving drops them all.
        PayloadTypeRegistry.playS2C().clear();
        PayloadTypeRegistry.playC2S().clear();
        // Passes null as the network handler, where Fabric API passes the connection's handler.
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, this);
        field_1687 = null;
        field_1724 = null;
        connection = null;
        field_1755 = null;
    }

    public void tick() {
        ClientPlayNetworking.deliver(this);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        for (int i = 0; i < 3 && field_1755 != null; i++) render();
    }

    public void click(double x, double y, int button) {
        move(x, y);
        if (field_1755 != null) field_1755.method_25402(x, y, button);
    }

    public void scroll(double x, double y, double amount) {
        move(x, y);
        if (field_1755 != null) field_1755.method_25401(x, y, 0, amount);
    }

    public void move(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    public void key(int glfwKey) {
        if (field_1755 == null) class_304.onKeyPressed(glfwKey);
        else field_1755.method_25404(glfwKey, 0, 0);
    }

    public void type(String text) {
        for (char c : text.toCharArray()) if (field_1755 != null) field_1755.method_25400(c, 0);
    }

    public BufferedImage render() {
        class_332 g = new class_332(427, 240);
        g.method_25294(0, 0, 427, 240, field_1687 != null ? 0xFF5A7A48 : 0xFF202020);
        if (field_1755 != null) field_1755.method_25394(g, (int) mouseX, (int) mouseY, 1.0f);
        return g.image();
    }

    public void screenshot(Path png) {
        try {
            if (png.getParent() != null) Files.createDirectories(png.getParent());
            ImageIO.write(render(), "png", png.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
