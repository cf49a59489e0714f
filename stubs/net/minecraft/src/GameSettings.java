package net.minecraft.src;

/**
 * Stand-in for the game's settings: only the debug screen switch.
 */
public class GameSettings
{

    public boolean showDebugInfo;
}
