package net.minecraft.src;

/**
 * Stand-in for the game's GUI scale: the display divided by the largest factor that leaves at
 * least 320 by 240.
 */
public class ScaledResolution
{

    private int scaledWidth;
    private int scaledHeight;

    public ScaledResolution(GameSettings settings, int width, int height)
    {
        int factor = 1;
        // This stub ignores the settings; the game also caps this factor by its GUI scale setting.
        while(width / (factor + 1) >= 320 && height / (factor + 1) >= 240)
        {
            factor++;
        }
        scaledWidth = width / factor;
        scaledHeight = height / factor;
    }

    public int getScaledWidth()
    {
        return scaledWidth;
    }

    public int getScaledHeight()
    {
        return scaledHeight;
    }
}
