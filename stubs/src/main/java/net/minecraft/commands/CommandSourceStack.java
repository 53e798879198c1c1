/*
 * Stand-in for Minecraft's CommandSourceStack: who runs a command, an entity or the server console
 * (no entity). A failure is shown to that source: in the entity's view, or in the console's own.
 */
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    public final List<String> seen;

    public CommandSourceStack(Entity entity) {
        this.entity = entity;
        this.seen = entity != null ? entity.seen : new ArrayList<>();
    }

    public Entity m_81373_() {
        return entity;
    }

    public void m_81352_(Component message) {
        seen.add("failure: " + message.getString());
    }
}
