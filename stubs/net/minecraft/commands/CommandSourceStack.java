// Stand-in for the game.
package net.minecraft.commands;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public record CommandSourceStack(ServerLevel level, Vec3 position, int permission, List<Component> messages) {
    public boolean m_6761_(int level) { return permission >= level; }
    public ServerLevel m_81372_() { return level; }
    public Vec3 m_81371_() { return position; }
    /**
     * The broadcast flag is ignored here; the game also passes the message on to operators when
     * the flag is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { messages.add(message.get()); }
    public void m_81352_(Component message) { messages.add(message); }
}
