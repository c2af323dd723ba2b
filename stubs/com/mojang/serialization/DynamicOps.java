// Stand-in for DataFixerUpper's DynamicOps: only a marker type here, for running the mod.
package com.mojang.serialization;

public interface DynamicOps<T> {}
