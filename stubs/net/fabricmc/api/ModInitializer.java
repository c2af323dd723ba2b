// Stand-in for Fabric Loader's ModInitializer: a plain working version for running the mod here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
