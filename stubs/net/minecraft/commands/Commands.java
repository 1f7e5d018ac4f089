// Stand-in for the game.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher.Literal;

public final class Commands {
    public static Literal<CommandSourceStack> m_82127_(String name) { return new Literal<>(name); }
}
