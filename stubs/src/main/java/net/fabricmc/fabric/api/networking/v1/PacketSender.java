// Stand-in for Fabric API's PacketSender, written for this project. The stand-in client joins no
// server, so it has nothing to send; the mod only receives it in the join event.
package net.fabricmc.fabric.api.networking.v1;

public final class PacketSender {
}
