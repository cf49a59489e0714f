package net.minecraft.client;

import java.io.File;

import net.minecraft.src.EntityPlayerSP;
import net.minecraft.src.FontRenderer;
import net.minecraft.src.GameSettings;
import net.minecraft.src.GuiScreen;
import net.minecraft.src.ModLoader;
import net.minecraft.src.RenderEngine;
import net.minecraft.src.ScaledResolution;
import net.minecraft.src.World;

/**
 * Stand-in for the game itself, which cannot run here: the state that the mod reads. Creating one
 * starts a game in the given folder and hands it to the mod loader.
 */
public class Minecraft
{

    private static File minecraftDir;
    public World theWorld;
    public EntityPlayerSP thePlayer;
    public GuiScreen currentScreen;
    public GameSettings gameSettings = new GameSettings();
    public FontRenderer fontRenderer = new FontRenderer();
    public RenderEngine renderEngine = new RenderEngine();
    public int displayWidth;
    public int displayHeight;

    public Minecraft(File folder, int displayWidth, int displayHeight)
    {
        minecraftDir = folder;
        folder.mkdirs();
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        ModLoader.init(this);
    }

    /**
     * The game gives a fixed folder in the user's home; this stub gives the last constructor's
     * folder.
     */
    public static File getMinecraftDir()
    {
        return minecraftDir;
    }

    public void displayGuiScreen(GuiScreen screen)
    {
        currentScreen = screen;
        if(screen != null)
        {
            ScaledResolution resolution = new ScaledResolution(gameSettings, displayWidth, displayHeight);
            screen.setWorldAndResolution(this, resolution.getScaledWidth(), resolution.getScaledHeight());
        }
    }
}
