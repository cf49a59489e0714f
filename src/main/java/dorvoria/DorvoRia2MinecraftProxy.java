/*
 * Collects every game access the mod needs behind static methods: the game object from the mod
 * loader, its open screen and debug flag, text and quad drawing, texture upload and removal, the
 * scaled screen size, the player's block and yaw, world block ids and the game folder. Nothing is
 * cached; each call fetches the game again. Quad drawing needs drawPre, then the vertices, then
 * drawPost.
 */
package dorvoria;

import java.awt.image.BufferedImage;
import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.src.GuiScreen;
import net.minecraft.src.ModLoader;
import net.minecraft.src.ScaledResolution;
import net.minecraft.src.Tessellator;

/**
 * The one class of the mod that talks to the game.
 */
public class DorvoRia2MinecraftProxy
{

    private static Minecraft game()
    {
        return ModLoader.getMinecraftInstance();
    }

    public static GuiScreen getMenu()
    {
        return game().currentScreen;
    }

    public static boolean showDebugInfo()
    {
        return game().gameSettings.showDebugInfo;
    }

    public static void displayOptionScreen(DorvoRia detector)
    {
        game().displayGuiScreen(new GuiDorvoRiaOptions(detector));
    }

    public static void write(String text, int x, int y, int color)
    {
        game().fontRenderer.drawStringWithShadow(text, x, y, color);
    }

    public static void drawPre()
    {
        // Starts a batch on the shared tessellator; every four addVertexWithUV calls after it make
        // one quad.
        Tessellator.instance.startDrawingQuads();
    }

    public static void addVertexWithUV(double x, double y, double z, double u, double v)
    {
        Tessellator.instance.addVertexWithUV(x, y, z, u, v);
    }

    public static void drawPost()
    {
        // Sends the whole batch; vertices added without drawPre first do not form a batch of their
        // own.
        Tessellator.instance.draw();
    }

    /**
     * Uploads the image and leaves it bound; returns its texture id.
     */
    public static int tex(BufferedImage image)
    {
        return game().renderEngine.allocateAndSetupTexture(image);
    }

    public static void deleteTex(int id)
    {
        game().renderEngine.deleteTexture(id);
    }

    public static int getWidth()
    {
        // Built anew each call, so a window resize or a change of GUI scale since the last call is
        // seen.
        return new ScaledResolution(game().gameSettings, game().displayWidth, game().displayHeight).getScaledWidth();
    }

    public static int getHeight()
    {
        return new ScaledResolution(game().gameSettings, game().displayWidth, game().displayHeight).getScaledHeight();
    }

    /**
     * The player's block x.
     */
    public static int xCoord()
    {
        // Floor rather than a cast: posX -0.5 gives block -1, where (int) would give 0 and put two
        // blocks on column 0.
        return (int)Math.floor(game().thePlayer.posX);
    }

    /**
     * The player's block z, the map's second axis.
     */
    public static int zCoord()
    {
        return (int)Math.floor(game().thePlayer.posZ);
    }

    /**
     * The player's block height.
     */
    public static int yCoord()
    {
        return (int)Math.floor(game().thePlayer.posY);
    }

    public static float getYaw()
    {
        return game().thePlayer.rotationYaw;
    }

    public static int getBlockId(int x, int y, int z)
    {
        return game().theWorld.getBlockId(x, y, z);
    }

    public static File getGameFolder()
    {
        return Minecraft.getMinecraftDir();
    }
}
