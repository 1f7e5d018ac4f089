// Stand-in for the game.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {}
