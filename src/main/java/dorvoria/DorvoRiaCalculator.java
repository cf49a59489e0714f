package dorvoria;

import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Singleton that recalculates the detector's map images and the veins around the player.
 */
public class DorvoRiaCalculator
{

    private static DorvoRiaCalculator calculator = null;
    // the player's left for each facing: south, west, north, east
    private static final int[] LEFT_X = {1, 0, -1, 0};
    private static final int[] LEFT_Z = {0, 1, 0, -1};
    /**
     * The six face neighbours. Blocks touching only at an edge or a corner make separate veins.
     */
    private static final int[][] SIDES = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
    /**
     * Keys run from 0 to n - 1 in the order the veins were found.
     */
    private Map<Integer, Vein> veins = new HashMap<Integer, Vein>();

    public static DorvoRiaCalculator getInstance()
    {
        if(calculator == null)
        {
            calculator = new DorvoRiaCalculator();
        }
        return calculator;
    }

    public Map<Integer, Vein> getVeins()
    {
        return veins;
    }

    public void mapCalcDetector(DorvoRia detector)
    {
        int x = DorvoRia2MinecraftProxy.xCoord();
        int y = DorvoRia2MinecraftProxy.yCoord();
        int z = DorvoRia2MinecraftProxy.zCoord();
        // All three zooms are redrawn each time so a zoom change shows a current image. Veins are
        // replaced, not merged.
        for(int zoom = 0; zoom < 3; zoom++)
        {
            drawMapImage(detector, detector.getMapImage(zoom), x, y, z);
        }
        veins = findVeins(detector, x, y, z);
    }

    /**
     * renderMap turns a horizontal image by direction + 90, so column i is z - (i - c) and row j is
     * x + (j - c). It turns a vertical image by 180, so rows run upwards and columns from the
     * player's right to the player's left.
     */
    private void drawMapImage(DorvoRia detector, BufferedImage image, int x, int y, int z)
    {
        // For a 16-pixel image c is 8: pixel (8, 9) is block (x + 1, y, z) and pixel (7, 8) is
        // block (x, y, z + 1).
        int c = image.getWidth() / 2;
        int facing = detector.getFacing();
        for(int i = 0; i < image.getWidth(); i++)
        {
            for(int j = 0; j < image.getHeight(); j++)
            {
                int blockId;
                if(detector.isVertical())
                {
                    blockId = DorvoRia2MinecraftProxy.getBlockId(x + LEFT_X[facing] * (i - c), y + (j - c), z + LEFT_Z[facing] * (i - c));
                } else
                {
                    // A horizontal map is the slice at the player's own block height.
                    blockId = DorvoRia2MinecraftProxy.getBlockId(x + (j - c), y, z - (i - c));
                }
                image.setRGB(i, j, detector.getBlockColor(blockId));
            }
        }
    }

    /**
     * Joins the touching blocks of the current material within the scan size on each axis into
     * veins. With the distance filter on, a vein's nearest block must lie within the scan size.
     */
    private Map<Integer, Vein> findVeins(DorvoRia detector, int x, int y, int z)
    {
        Map<Integer, Vein> found = new HashMap<Integer, Vein>();
        if(!detector.isDetecting())
        {
            return found;
        }
        int size = detector.getScanSize();
        Set<List<Integer>> ore = new HashSet<List<Integer>>();
        // The scan covers a cube 2 * size + 1 blocks wide, so scan size 8 reads 17³ = 4913 blocks.
        for(int i = x - size; i <= x + size; i++)
        {
            for(int j = y - size; j <= y + size; j++)
            {
                for(int k = z - size; k <= z + size; k++)
                {
                    if(detector.isCurrentMaterial(DorvoRia2MinecraftProxy.getBlockId(i, j, k)))
                    {
                        ore.add(Arrays.asList(i, j, k));
                    }
                }
            }
        }
        while(!ore.isEmpty())
        {
            // The start block is whatever the set yields first, so nearest is tracked over the
            // whole fill. On a tie, the first block reached stays.
            List<Integer> nearest = ore.iterator().next();
            ore.remove(nearest);
            Deque<List<Integer>> open = new ArrayDeque<List<Integer>>();
            open.add(nearest);
            while(!open.isEmpty())
            {
                List<Integer> block = open.poll();
                if(distance(block, x, y, z) < distance(nearest, x, y, z))
                {
                    nearest = block;
                }
                for(int[] side : SIDES)
                {
                    List<Integer> next = Arrays.asList(block.get(0) + side[0], block.get(1) + side[1], block.get(2) + side[2]);
                    // remove both tests membership and marks the block visited, so each block is
                    // queued once.
                    if(ore.remove(next))
                    {
                        open.add(next);
                    }
                }
            }
            // Comparing squared distance with size * size keeps a ball of radius size inside the
            // cube. At size 8, a block offset (8, 8, 8) from the player gives 192 > 64 and is
            // dropped.
            if(!detector.isFiltered() || distance(nearest, x, y, z) <= size * size)
            {
                // The height goes in as the difference from the player's.
                found.put(found.size(), new Vein(nearest.get(0), nearest.get(2), nearest.get(1) - y));
            }
        }
        return found;
    }

    /**
     * The squared distance from the player's block.
     */
    private static int distance(List<Integer> block, int x, int y, int z)
    {
        int dx = block.get(0) - x;
        int dy = block.get(1) - y;
        int dz = block.get(2) - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
