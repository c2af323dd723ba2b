// Stand-in for Fabric Loader's ClientModInitializer: a plain working version for running the mod here.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
