// Stand-in for Minecraft's ItemGroup (class_1761): a plain working version for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public final class class_1761 {
    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public static List<class_1799> contents(class_5321<class_1761> key) {
        List<class_1799> out = new ArrayList<>();
        ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(item -> out.add(new class_1799(item, 1)));
        return out;
    }

    private class_1761() {}
}
