package net.minecraft.client.gui;

/**
 * Stand-in for Minecraft's Font: the font text is drawn in.
 */
public class Font {
}
