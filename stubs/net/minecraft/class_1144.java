// Stand-in for Minecraft's SoundManager (class_1144): prints and keeps each sound played.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_2960> played = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        played.add(sound.method_4775());
        System.out.println("[sound] " + sound.method_4775());
    }
}
