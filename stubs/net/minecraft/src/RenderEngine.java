package net.minecraft.src;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's texture store: it keeps the uploaded images by id instead of handing
 * them to the graphics card.
 */
public class RenderEngine
{

    private Map<Integer, BufferedImage> textures = new HashMap<Integer, BufferedImage>();
    private int nextId = 1;

    public int allocateAndSetupTexture(BufferedImage image)
    {
        textures.put(nextId, image);
        return nextId++;
    }

    public void deleteTexture(int id)
    {
        textures.remove(id);
    }

    /**
     * Stand-in only: the textures uploaded and not yet deleted.
     */
    public Map<Integer, BufferedImage> getTextures()
    {
        return textures;
    }
}
