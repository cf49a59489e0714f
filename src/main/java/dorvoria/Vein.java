package dorvoria;

/**
 * A vein as the map marks it: the x and z of its block nearest the player, and that block's height
 * less the player's.
 */
public class Vein
{

    private int x;
    private int z;
    /**
     * Positive above the player, negative below, 0 on the same level.
     */
    private int direction;

    public Vein(int x, int z, int direction)
    {
        this.x = x;
        this.z = z;
        this.direction = direction;
    }

    public int getX()
    {
        return x;
    }

    public int getZ()
    {
        return z;
    }

    public int getDirection()
    {
        return direction;
    }
}
