// Stand-in for Fabric Loader's client entry point, written for this project.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
