package net.minecraft.src;

/**
 * Stand-in for the game's player: where it stands and where it looks.
 */
public class EntityPlayerSP
{

    public double posX;
    public double posY;
    public double posZ;
    public float rotationYaw;
}
