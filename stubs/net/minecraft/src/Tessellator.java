package net.minecraft.src;

/**
 * Stand-in for the game's vertex batcher: it draws nothing.
 */
public class Tessellator
{

    public static final Tessellator instance = new Tessellator();

    public void startDrawingQuads()
    {
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v)
    {
    }

    public void draw()
    {
    }
}
