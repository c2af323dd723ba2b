// Stand-in for Fabric API's KeyBindingHelper: a plain working version for running the mod here.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.field_1657.add(binding);
        return binding;
    }
}
