package net.minecraft.src;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's world: the blocks that the example or a test sets, and air elsewhere.
 */
public class World
{

    private Map<List<Integer>, Integer> blocks = new HashMap<List<Integer>, Integer>();

    public int getBlockId(int x, int y, int z)
    {
        Integer id = blocks.get(Arrays.asList(x, y, z));
        return id == null ? 0 : id;
    }

    public boolean setBlock(int x, int y, int z, int id)
    {
        blocks.put(Arrays.asList(x, y, z), id);
        return true;
    }
}
