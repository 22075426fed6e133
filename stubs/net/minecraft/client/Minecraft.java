// Stand-in for Minecraft's client, handed to client tick listeners.
package net.minecraft.client;

public class Minecraft {
}
