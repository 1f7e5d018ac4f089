// Stand-in for the game server and mod loader: loads the mod and plays the game, line by line.
package example;

import com.belnonor.sfd.BelnoNorDefense;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.*;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

import static net.minecraft.core.registries.BuiltInRegistries.*;
import static net.minecraft.resources.ResourceLocation.m_135820_;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

public final class ExampleServer {
    public final MinecraftServer server;
    public ServerLevel level;
    private Vec3 position = new Vec3(0, 0, 0);
    private int permission = 4;
    private final PrintStream out;

    public static void main(String[] args) throws IOException {
        Path run = Files.createDirectories(Path.of("run"));
        loadMod(run);
        new ExampleServer(run.resolve("world"), System.out).serve(new BufferedReader(new InputStreamReader(System.in)));
    }

    public static void loadMod(Path run) {
        ModLoadingContext.get().gameDir = run;
        ModLoadingContext.get().modId = BelnoNorDefense.class.getAnnotation(Mod.class).value();
        new BelnoNorDefense();
    }

    public ExampleServer(Path world, PrintStream out) {
        server = new MinecraftServer(world);
        level = server.m_129783_();
        this.out = out;
        EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
    }

    public void serve(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) line(line.trim());
        server.save();
    }

    public int line(String line) {
        if (line.isEmpty() || line.startsWith("#")) return 0;
        String[] w = line.split("\\s+");
        try {
            switch (w[0]) {
                case "player" -> {
                    level = server.levels.stream().filter(l -> l.m_46472_().m_135782_().path().equals(w[1])).findFirst().orElseThrow();
                    position = vec(w);
                    permission = Integer.parseInt(w[5]);
                }
                case "place", "set", "break" -> {
                    BlockPos pos = new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                    // Cancelling this event does not stop the break here, because the block is set
                    // to air anyway; in Forge a cancelled break event leaves the block in place.
                    if (w[0].equals("break")) EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos)));
                    var state = (w[0].equals("break") ? Blocks.AIR : Blocks.BY_NAME.get(w[4])).defaultState();
                    level.setBlock(pos, line.endsWith(" unlit") ? state.with(CampfireBlock.f_51227_, false) : state);
                    // This place event is posted after the block is set and its cancellation is
                    // not checked, so the block stays; in Forge a cancelled place event restores
                    // the earlier block.
                    if (w[0].equals("place")) EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, level.m_8055_(pos)));
                }
                case "spawn" -> {
                    var mob = new Monster(Objects.requireNonNull(f_256780_.m_7745_(m_135820_(w[1])), "unknown entity"), vec(w));
                    mob.invisible = line.endsWith(" invisible");
                    level.entities.add(mob);
                }
                case "tick" -> {
                    for (int i = Integer.parseInt(w[1]); i > 0; i--) for (ServerLevel l : server.levels) {
                        l.gameTime++;
                        // START and END are posted back to back with no level update between them,
                        // while the game runs the level's own tick between the two phases.
                        for (var phase : TickEvent.Phase.values()) EVENT_BUS.post(new TickEvent.LevelTickEvent(phase, l));
                    }
                }
                case "mobs" -> {
                    level.entities.forEach(e -> out.println(f_256780_.m_7981_(e.m_6095_()) + " at " + e.position
                        + e.effects.values().stream().map(i -> ", " + f_256974_.m_7981_(i.effect()) + " " + i.duration() + " " + i.amplifier()).reduce("", String::concat)));
                    out.println("particles sent: " + level.particles);
                }
                default -> {
                    var source = new CommandSourceStack(level, position, permission, new ArrayList<>());
                    int result = server.commands.execute(line.startsWith("/") ? line.substring(1) : line, source);
                    source.messages().forEach(m -> out.println(m.text()));
                    return result;
                }
            }
        } catch (RuntimeException e) {
            out.println("error: " + e.getMessage());
        }
        return 0;
    }

    private static Vec3 vec(String[] w) { return new Vec3(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])); }
}
