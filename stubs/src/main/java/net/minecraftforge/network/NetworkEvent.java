package net.minecraftforge.network;

/**
 * Stand-in for Forge's NetworkEvent: the context a packet is handled in.
 */
public class NetworkEvent {
    public static class Context {
    }
}
