// Stand-in for the game.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final List<ServerLevel> levels;

    public MinecraftServer(Path worldDir) {
        // Only the overworld and the nether exist here; the game also loads the end.
        levels = List.of(level("overworld", worldDir.resolve("data")), level("the_nether", worldDir.resolve("DIM-1/data")));
    }

    private ServerLevel level(String name, Path data) { return new ServerLevel(this, ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", name)), new DimensionDataStorage(data)); }
    public ServerLevel m_129783_() { return levels.get(0); }
    public void save() { levels.forEach(l -> l.m_8895_().save()); }
}
