// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a plain working version for running the mod here.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public int opLevel;
    public class_3244 field_13987;
    public final List<class_2561> messages = new ArrayList<>();
    public final List<class_1799> dropped = new ArrayList<>();
    private final class_3442 stats = new class_3442();

    public class_3222(MinecraftServer server, class_1937 world, GameProfile profile) {
        super(world, profile);
        field_13995 = server;
    }

    public class_3442 method_14248() { return stats; }

    @Override
    public boolean method_5687(int level) { return opLevel >= level; }

    /**
     * Records and prints the message instead of sending it to the client, unlike Minecraft.
     */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
        System.out.println((overlay ? "[action bar -> " : "[chat -> ") + method_7334().getName() + "] " + message.getString());
    }
}
