/*
 * Stand-in for Minecraft's Checkbox: a click flips it.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
    private boolean selected;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        super(x, y, width, height, message);
        this.selected = selected;
    }

    public boolean m_93840_() {
        return selected;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        selected = !selected;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws the tick as a text prefix, where Minecraft draws a checkbox texture beside the
        // label.
        graphics.m_280653_(Minecraft.m_91087_().f_91062_,
                Component.m_237113_((selected ? "[x] " : "[ ] ") + m_6035_().getString()), x + width / 2, y, 0xFFFFFF);
    }
}
