/*
 * Holds the state that the calculator, the configuration and the options screen read and change:
 * view switches, scan size, zoom, an index into two parallel material lists, a block-colour lookup
 * and three map images. The player-tracking methods compare the proxy's current block or facing
 * with what the previous call saved, so each call both answers and updates. Zoom and direction go
 * to the renderer singleton as they are set. Materials must be added before the current one is
 * changed or read, since the index is only ever used against those lists.
 */
package dorvoria;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lwjgl.input.Keyboard;

/**
 * The detector's state: its hotkeys, settings, materials, block colours and map images, and what
 * it last saw of the player.
 */
public class DorvoRia
{

    /**
     * Shared by every detector; getKeyName asks LWJGL for the key's label each time it is called.
     */
    public static final Key KEY_ZOOM = new Key(Keyboard.KEY_Z);
    public static final Key KEY_MATERIAL = new Key(Keyboard.KEY_X);
    public static final Key KEY_DIRECTION = new Key(Keyboard.KEY_C);
    public static final Key KEY_MENU = new Key(Keyboard.KEY_M);
    /**
     * Alpha FF, so a block with no colour of its own is drawn opaque.
     */
    private static final int DEFAULT_COLOR = 0xFF808080;
    private boolean hidden = false;
    private boolean vertical = false;
    private boolean detecting = true;
    private boolean filtered = false;
    /**
     * Half the side of the scan cube: findVeins covers x - 8 to x + 8 inclusive, 17 blocks on each
     * axis, and the distance filter compares squared distance with 8 * 8.
     */
    private int scanSize = 8;
    /**
     * No initializer; the constructor sets it through setZoom. It indexes mapImages, so only 0 to
     * 2 are valid.
     */
    private int zoom;
    /**
     * One index into both lists below; addMaterial appends to each together, so a name and its
     * block set always share an index.
     */
    private int currentMaterial = 0;
    private List<String> materialNames = new ArrayList<String>();
    private List<Set<Integer>> materialBlocks = new ArrayList<Set<Integer>>();
    private Map<Integer, Integer> blockColors = new HashMap<Integer, Integer>();
    private BufferedImage[] mapImages = new BufferedImage[3];
    /**
     * Null until the first hasPlayerMoved, and Arrays.equals with null is false, so that first
     * call reports a move.
     */
    private int[] lastPosition = null;
    /**
     * No facing rounds to -1, so the first isDirectionChanged always reports a change.
     */
    private int lastFacing = -1;

    /**
     * Map image z is (16 << z) blocks square, one pixel a block.
     */
    public DorvoRia()
    {
        for(int i = 0; i < mapImages.length; i++)
        {
            // 16 << i gives 16, 32 and 64 pixels for i = 0, 1, 2; TYPE_INT_ARGB keeps each
            // colour's alpha.
            mapImages[i] = new BufferedImage(16 << i, 16 << i, BufferedImage.TYPE_INT_ARGB);
        }
        // Through the setter rather than the field, so the renderer gets the starting zoom as
        // well.
        setZoom(1);
    }

    /**
     * True on the first call and whenever the player's block differs from the last call's.
     */
    public boolean hasPlayerMoved()
    {
        // A new array each call, so the one kept in lastPosition is never altered afterwards.
        int[] position = {DorvoRia2MinecraftProxy.xCoord(), DorvoRia2MinecraftProxy.yCoord(), DorvoRia2MinecraftProxy.zCoord()};
        boolean moved = !Arrays.equals(position, lastPosition);
        lastPosition = position;
        return moved;
    }

    /**
     * The player's facing rounded to 0 south, 1 west, 2 north or 3 east.
     */
    public int getFacing()
    {
        // Dividing by 90 and rounding gives a quarter-turn count, and & 3 wraps any count into 0
        // to 3: yaw -90 rounds to -1, and -1 & 3 is 3; yaw 450 rounds to 5, and 5 & 3 is 1.
        return Math.round(DorvoRia2MinecraftProxy.getYaw() / 90F) & 3;
    }

    /**
     * Works like hasPlayerMoved on the rounded facing: two calls with no turn between them give
     * true, then false.
     */
    public boolean isDirectionChanged()
    {
        int facing = getFacing();
        boolean changed = facing != lastFacing;
        lastFacing = facing;
        return changed;
    }

    /**
     * Minus the yaw puts what lies ahead at the top of the map.
     */
    public void refreshDirection()
    {
        DorvoRiaRenderer.getInstance().setDirection(-DorvoRia2MinecraftProxy.getYaw());
    }

    public void addMaterial(String name, Set<Integer> blockIds)
    {
        materialNames.add(name);
        materialBlocks.add(blockIds);
    }

    public void changeMaterial()
    {
        // Wraps round: with three materials 0, 1, 2, 0. With no materials added the modulus is
        // zero and this throws ArithmeticException.
        currentMaterial = (currentMaterial + 1) % materialNames.size();
    }

    public String getCurrentMaterialName()
    {
        return materialNames.get(currentMaterial);
    }

    public boolean isCurrentMaterial(int blockId)
    {
        return materialBlocks.get(currentMaterial).contains(blockId);
    }

    public int getCurrentMaterial()
    {
        return currentMaterial;
    }

    public void setCurrentMaterial(int currentMaterial)
    {
        // Not checked against the lists; a value out of range only fails later, in
        // getCurrentMaterialName or isCurrentMaterial.
        this.currentMaterial = currentMaterial;
    }

    public void setBlockColor(int blockId, int color)
    {
        blockColors.put(blockId, color);
    }

    public int getBlockColor(int blockId)
    {
        Integer color = blockColors.get(blockId);
        // Unboxed only when a colour is stored; unknown ids, air included, fall back to
        // DEFAULT_COLOR.
        return color == null ? DEFAULT_COLOR : color;
    }

    public BufferedImage getMapImage(int zoom)
    {
        // Valid zooms are 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
        return mapImages[zoom];
    }

    public int getZoom()
    {
        return zoom;
    }

    /**
     * The renderer labels the zoom and scales the markers by its own copy.
     */
    public void setZoom(int zoom)
    {
        this.zoom = zoom;
        DorvoRiaRenderer.getInstance().setZoom(zoom);
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public boolean isVertical()
    {
        return vertical;
    }

    public void setVertical(boolean vertical)
    {
        this.vertical = vertical;
    }

    public boolean isDetecting()
    {
        return detecting;
    }

    public void setDetecting(boolean detecting)
    {
        this.detecting = detecting;
    }

    public boolean isFiltered()
    {
        return filtered;
    }

    public void setFiltered(boolean filtered)
    {
        this.filtered = filtered;
    }

    public int getScanSize()
    {
        return scanSize;
    }

    public void setScanSize(int scanSize)
    {
        this.scanSize = scanSize;
    }

    /**
     * A hotkey: an LWJGL key code.
     */
    public static class Key
    {

        private int keyIndex;

        public Key(int keyIndex)
        {
            this.keyIndex = keyIndex;
        }

        public int getKeyIndex()
        {
            return keyIndex;
        }

        public String getKeyName()
        {
            return Keyboard.getKeyName(keyIndex);
        }
    }
}
