/*
 * Stand-in for Minecraft's BossEvent: a bar's title, colour and progress.
 */
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public class BossEvent {
    public Component name;
    public BossBarColor color;
    public final BossBarOverlay overlay;
    public float progress = 1.0f;

    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    /**
     * Only stores the value; Minecraft's ServerBossEvent also sends each change to its players.
     */
    public void m_142711_(float progress) {
        this.progress = progress;
    }

    public void m_6456_(Component name) {
        this.name = name;
    }

    public void m_6451_(BossBarColor color) {
        this.color = color;
    }

    public enum BossBarColor {
        RED, GREEN, YELLOW
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}
