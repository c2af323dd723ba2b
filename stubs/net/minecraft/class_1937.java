// Stand-in for Minecraft's World (class_1937): a plain working version for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 implements class_4538 {
    private final boolean client;
    public final List<class_2960> sounds = new ArrayList<>();

    public class_1937(boolean isClient) { client = isClient; }

    @Override
    public boolean method_8608() { return client; }

    @Override
    public class_5455 method_30349() { return class_5455.field_40585; }

    /**
     * Records and prints the sound id instead of playing it, unlike Minecraft.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.method_14833());
        System.out.println("[sound] " + sound.method_14833());
    }
}
