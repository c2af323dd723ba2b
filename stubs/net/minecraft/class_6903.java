// Stand-in for Minecraft's RegistryOps (class_6903): a plain working version for running the mod here.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

public class class_6903<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;

    public class_6903(DynamicOps<T> delegate) { this.delegate = delegate; }

    public DynamicOps<T> delegate() { return delegate; }
}
