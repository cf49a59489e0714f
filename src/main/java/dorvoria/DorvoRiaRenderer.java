/*
 * Draws a rotating minimap overlay near a screen edge: a square quad with the detector's map
 * image, a ring image over it, compass letters and status text around it, and one marker per
 * nearby vein from the calculator's list. A single lazily created instance holds the layout state
 * (scale factor, heading, anchor, zoom, screen size), which the setters and updatePosition change
 * between frames. renderMap is the entry point. It calls drawRound, drawDirections and the marker
 * loop, and each of these draws the same square quad through drawMap. GL texture handles are kept
 * per image slot and freed at the start of each frame.
 */
package dorvoria;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;

public class DorvoRiaRenderer
{

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static DorvoRiaRenderer renderer = null;
    /**
     * Scale factor for the whole overlay; 1.0 gives a 64-pixel square map, and the sizes and
     * offsets below are multiplied by it.
     */
    private float bigger = 1.0F;
    /**
     * Heading in degrees, used to rotate the map and to place the compass letters around it.
     */
    private float direction = 0.0F;
    /**
     * Horizontal anchor as renderMap reads it: 2 is the right edge, 1 the centre, 0 the left edge;
     * the default is right.
     */
    private int posX = 2;
    /**
     * Vertical anchor: 0 is the top, 1 the middle, 2 the bottom; the default is middle.
     */
    private int posY = 1;
    /**
     * GL texture handle per image slot, where 0 means no texture is held; indexed by the INDEX_
     * constants.
     */
    private int[] indexes;
    /**
     * Source images in the same slots; INDEX_MAP stays null because the map image is taken from
     * the detector each frame.
     */
    private BufferedImage images[];
    private static final int INDEX_MAP = 0;
    private static final int INDEX_ROUNDH = 1;
    private static final int INDEX_ROUNDV = 2;
    private static final int INDEX_ABOVEABOVE = 3;
    private static final int INDEX_ABOVE = 4;
    private static final int INDEX_BELOWBELOW = 5;
    private static final int INDEX_BELOW = 6;
    private static final int INDEX_SAME = 7;
    private int scHeight;
    /**
     * Usable width, which is the window width minus 5; the map's right edge is drawn at this
     * value.
     */
    private int scWidth;
    /**
     * Zoom level 0, 1 or 2; a lower value spreads veins further across the map (see renderMap).
     */
    private int zoom;

    /**
     * Creates the renderer on first use, and creating it loads all ring and marker images from the
     * classpath.
     */
    public static DorvoRiaRenderer getInstance()
    {
        if(renderer == null)
        {
            renderer = new DorvoRiaRenderer();
        }
        return renderer;
    }

    private DorvoRiaRenderer()
        
    {
        // Eight slots: the map plus the seven images loaded below.
        indexes = new int[8];
        images = new BufferedImage[8];
        
        zoom = 1;
        // A missing or unreadable resource leaves null in its slot (see readImage).
        images[INDEX_ABOVEABOVE] = readImage("/dorvoria/aboveabove.png");
        images[INDEX_ABOVE] = readImage("/dorvoria/above.png");
        images[INDEX_ROUNDV] = readImage("/dorvoria/mat_Vroundmap.png");
        images[INDEX_ROUNDH] = readImage("/dorvoria/mat_roundmap.png");
        images[INDEX_BELOWBELOW] = readImage("/dorvoria/belowbelow.png");
        images[INDEX_BELOW] = readImage("/dorvoria/below.png");
        images[INDEX_SAME] = readImage("/dorvoria/same.png");
    }

    /**
     * Writes the compass letters, the zoom label, the status line and the menu-key hint around the
     * map. Each text gets its own push/pop with a 0.5 scale, so the base point (scWidth*2 -
     * 66*bigger, 70*bigger) lands near the map centre, about (scWidth - 33*bigger, 35*bigger) on
     * screen. A translation of 64*bigger along an angle then moves the text 32*bigger screen
     * pixels, the map's radius.
     */
    private void drawDirections(DorvoRia detector)
    {
        GL11.glPushMatrix();
        GL11.glScalef(0.5F, 0.5F, 1.0F);
        // W sits a quarter turn from N, and E and S sit at further quarter turns; all four turn
        // with direction. For example, direction 0 gives N an offset of (0, 64*bigger) scaled
        // units, straight along +y.
        GL11.glTranslated(64D * bigger * Math.sin(Math.toRadians(-(direction - 90D))), 64D * bigger * Math.cos(Math.toRadians(-(direction - 90D))), 0.0D);
        DorvoRia2MinecraftProxy.write("W", (int)((float)(scWidth * 2) - 66F * bigger), (int)(70F * bigger), 0xffffff);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        GL11.glScalef(0.5F, 0.5F, 1.0F);
        GL11.glTranslated(64D * bigger * Math.sin(Math.toRadians(-direction)), 64D * bigger * Math.cos(Math.toRadians(-direction)), 0.0D);
        DorvoRia2MinecraftProxy.write("N", (int)((float)(scWidth * 2) - 66F * bigger), (int)(70F * bigger), 0xffffff);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        GL11.glScalef(0.5F, 0.5F, 1.0F);
        GL11.glTranslated(64D * bigger * Math.sin(Math.toRadians(-(direction + 90D))), 64D * bigger * Math.cos(Math.toRadians(-(direction + 90D))), 0.0D);
        DorvoRia2MinecraftProxy.write("E", (int)((float)(scWidth * 2) - 66F * bigger), (int)(70F * bigger), 0xffffff);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        GL11.glScalef(0.5F, 0.5F, 1.0F);
        GL11.glTranslated(64D * bigger * Math.sin(Math.toRadians(-(direction + 180D))), 64D * bigger * Math.cos(Math.toRadians(-(direction + 180D))), 0.0D);
        DorvoRia2MinecraftProxy.write("S", (int)((float)(scWidth * 2) - 66F * bigger), (int)(70F * bigger), 0xffffff);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        GL11.glScalef(0.5F, 0.5F, 1.0F);
        // Angle 0 is fixed and does not follow direction, so this label stays in place; the -12/+7
        // nudge is in scaled units.
        GL11.glTranslated(64D * bigger * Math.sin(Math.toRadians(0.0D)) - 12D, 64D * bigger * Math.cos(Math.toRadians(0.0D)) + 7D, 0.0D);
        // Zoom 2 shows 1x, zoom 1 shows 2x and zoom 0 shows 4x, which matches the 1, 2 and 4
        // distance factors in renderMap; any other zoom shows only the prefix.
        String str = "\u7f29\u653e ";
        if(zoom == 2)
        {
            str = str + "1x";
        } else
        if(zoom == 1)
        {
            str = str + "2x";
        } else
        if(zoom == 0)
        {
            str = str + "4x";
        }
        DorvoRia2MinecraftProxy.write(str, (int)((float)(scWidth * 2) - 66F * bigger), (int)(70F * bigger), 0xffffff);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        GL11.glScalef(0.5F, 0.5F, 1.0F);
        // At 180 degrees the status text sits on the side of the map opposite the zoom label.
        GL11.glTranslated(64D * bigger * Math.sin(Math.toRadians(180D)) - 12D, 64D * bigger * Math.cos(Math.toRadians(180D)) - 10D, 0.0D);
        // The material name appears only in horizontal view while detecting; otherwise one of two
        // fixed texts is shown.
        if(!detector.isVertical())
        {
            if(detector.isDetecting())
            {
                DorvoRia2MinecraftProxy.write(detector.getCurrentMaterialName(), (int)((float)(scWidth * 2) - 66F * bigger), (int)(70F * bigger), 0xffffff);
            } else
            {
                DorvoRia2MinecraftProxy.write("\u7981\u7528\u63A2\u6D4B", (int)((float)(scWidth * 2) - 66F * bigger), (int)(70F * bigger), 0xffffff);
            }
        } else
        {
            DorvoRia2MinecraftProxy.write("\u5782\u76F4\u6A21\u5F0F", (int)((float)(scWidth * 2) - 66F * bigger), (int)(70F * bigger), 0xffffff);
        }
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        GL11.glScalef(0.5F, 0.5F, 1.0F);
        // Menu-key hint, also at a fixed angle next to the zoom label.
        GL11.glTranslated(64D * bigger * Math.sin(Math.toRadians(0.0D)) + 28D, 64D * bigger * Math.cos(Math.toRadians(0.0D)) - 5D, 0.0D);
        DorvoRia2MinecraftProxy.write("\u83DC\u5355=" + DorvoRia.KEY_MENU.getKeyName(), (int)((float)(scWidth * 2) - 66F * bigger), (int)(70F * bigger), 0xffffff);
        GL11.glPopMatrix();
    }

    /**
     * Adds the four corners of the overlay square, from (scWidth - 64*bigger, 5) to (scWidth,
     * 64*bigger + 5), with texture coordinates that cover the whole image. Its centre, (scWidth -
     * 32*bigger, 32*bigger + 5), is the pivot for every rotation in renderMap. Callers wrap it in
     * drawPre and drawPost.
     */
    private void drawMap()
    {
        DorvoRia2MinecraftProxy.addVertexWithUV(scWidth - 64D * bigger, 64D * bigger + 5D, 1.0D, 0.0D, 1.0D);
        DorvoRia2MinecraftProxy.addVertexWithUV(scWidth, 64D * bigger + 5D, 1.0D, 1.0D, 1.0D);
        DorvoRia2MinecraftProxy.addVertexWithUV(scWidth, 5D, 1.0D, 1.0D, 0.0D);
        DorvoRia2MinecraftProxy.addVertexWithUV(scWidth - 64D * bigger, 5D, 1.0D, 0.0D, 0.0D);
    }

    /**
     * Uploads the ring image for the current view and draws it over the map quad. The slot is
     * empty at this point because renderMap cleared all slots earlier in the frame, and the next
     * frame's deleteTextures frees the new handle. An exception is printed and that frame's ring
     * is skipped.
     */
    private void drawRound(DorvoRia detector)
    {
        try
        {
            if(detector.isVertical())
            {
                indexes[INDEX_ROUNDV] = DorvoRia2MinecraftProxy.tex(images[INDEX_ROUNDV]);
            } else
            {
                indexes[INDEX_ROUNDH] = DorvoRia2MinecraftProxy.tex(images[INDEX_ROUNDH]);
            }
            DorvoRia2MinecraftProxy.drawPre();
            drawMap();
            DorvoRia2MinecraftProxy.drawPost();
        }
        catch(Exception exception) { 
        	exception.printStackTrace();
        }
    }

    /**
     * Loads an image resource relative to the classpath root. It returns null when the resource
     * does not exist or when ImageIO cannot read it. The stream is closed in both of those read
     * cases, and a failing close is ignored.
     */
    private static BufferedImage readImage(String path)
    {
        InputStream inputstream = DorvoRiaRenderer.class.getResourceAsStream(path);
        if(inputstream == null)
        {
            return null;
        }
        BufferedImage bufferedimage = null;
        try
        {
            bufferedimage = ImageIO.read(inputstream);
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        try
        {
            inputstream.close();
        }
        catch(Exception exception)
        {
        }
        return bufferedimage;
    }

    /**
     * Called before each draw so the overlay follows window resizes; subtracting 5 leaves a
     * 5-pixel gap between the map and the right edge.
     */
    public void refreshWindowSize()
    {
        scWidth = DorvoRia2MinecraftProxy.getWidth();
        scHeight = DorvoRia2MinecraftProxy.getHeight();
        scWidth -= 5;
    }

    /**
     * Frees each held texture and resets its slot to 0, so the same handle is never deleted twice.
     */
    private void deleteTextures()
    {
        for(int i = 0; i < indexes.length; i++)
        {
            if(indexes[i] != 0)
            {
                DorvoRia2MinecraftProxy.deleteTex(indexes[i]);
                indexes[i] = 0;
            }
        }

    }

    /**
     * A second marker of the same kind in one frame frees the first one's texture.
     */
    private void drawTexture(int index)
    {
        if(indexes[index] != 0)
        {
            DorvoRia2MinecraftProxy.deleteTex(indexes[index]);
        }
        // The handle stays in its slot until it is overwritten or until deleteTextures runs at the
        // start of the next frame.
        indexes[index] = DorvoRia2MinecraftProxy.tex(images[index]);
    }

    /**
     * Draws one frame of the overlay. The order matters. GL state is set first, then the previous
     * frame's textures are freed and the rotated map is drawn inside its own matrix. After that
     * the ring, the labels and the vein markers are drawn under a plain translation to the chosen
     * anchor, which the last line undoes.
     */
    public void renderMap(DorvoRia detector)
    {
        // Offset from the default right-edge placement. With scWidth 475 and bigger 1, posX 1
        // gives (int)(-237.5 + 32) + 5 = -200, which moves the map centre from 443 to 243. posX 0
        // gives -411 + 7 = -404, which puts the left edge at 7.
        float x = 0.0F;
        if(posX == 2)
        {
            x = 0.0F;
        } else
        if(posX == 1)
        {
            x = (int)(-scWidth * 0.5D + 32F * bigger) + 5;
        } else
        if(posX == 0)
        {
            x = (int)(-scWidth + 64 * bigger) + 7;
        }
        // Vertical offset. With scHeight 270 and bigger 1, posY 1 gives 135 - 32 - 5 = 98, so the
        // quad spans 103 to 167 around the middle. posY 2 gives 206 - 12 = 194, so the bottom edge
        // is at 263. Unknown posX or posY values keep 0 and 5.
        float y = 5F;
        if(posY == 0)
        {
            y = 5F;
        } else
        if(posY == 1)
        {
            y = (int)(scHeight / 2 - 32F * bigger) - 5;
        } else
        if(posY == 2)
        {
            y = (int)(scHeight - 64F * bigger) - 12;
        }
        // Turns off depth test and depth writes and turns on blending. This happens even when
        // hidden; the runner restores the state after drawing.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDepthMask(false);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        if(detector.isHidden())
        {
            return;
        }
        // Frees last frame's map, ring and marker textures before any new ones are uploaded.
        deleteTextures();
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0.0F);
        // For any scale other than 1, the detector's map image is resized by nearest-neighbour
        // sampling (see zoom) before upload.
        if(bigger != 1.0F)
        {
            indexes[INDEX_MAP] = DorvoRia2MinecraftProxy.tex(zoom(detector.getMapImage(zoom), bigger));
        } else
        {
            indexes[INDEX_MAP] = DorvoRia2MinecraftProxy.tex(detector.getMapImage(zoom));
        }
        // Translating to the pivot, rotating and translating back spins the map about the quad's
        // centre. The angle is direction + 90 in horizontal view and a fixed 180 in vertical view.
        if(!detector.isVertical())
        {
            GL11.glTranslatef(scWidth - 32F * bigger, 32F * bigger + 5F, 0.0F);
            GL11.glRotatef(direction + 90F, 0.0F, 0.0F, 1.0F);
            GL11.glTranslatef(-(scWidth - 32F * bigger), -(32F * bigger + 5F), 0.0F);
        } else
        {
            GL11.glTranslatef(scWidth - 32F * bigger, 32F * bigger + 5F, 0.0F);
            GL11.glRotatef(180F, 0.0F, 0.0F, 1.0F);
            GL11.glTranslatef(-(scWidth - 32F * bigger), -(32F * bigger + 5F), 0.0F);
        }
        // A small extra shift whose size depends only on whether zoom is 0.
        if(zoom == 0)
        {
            GL11.glTranslatef(-1.1F, -0.8F, 0.0F);
        } else
        {
            GL11.glTranslatef(-0.5F, -0.5F, 0.0F);
        }
        DorvoRia2MinecraftProxy.drawPre();
        drawMap();
        DorvoRia2MinecraftProxy.drawPost();
        // Popping drops the map's rotation, so the ring and labels are drawn upright.
        GL11.glPopMatrix();
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        // This translation is applied outside any push and is undone only by the matching
        // translate at the end of the method.
        GL11.glTranslatef(x, y, 0.0F);
        drawRound(detector);
        drawDirections(detector);
        float locate;
        double diam;
        double hypot;
        for(Vein vein : DorvoRiaCalculator.getInstance().getVeins().values())
        {
            // Offsets from the vein to the player in x and z; atan2(wayX, wayY) turns them into a
            // bearing in degrees.
            int wayX = DorvoRia2MinecraftProxy.xCoord() - vein.getX();
            int wayY = DorvoRia2MinecraftProxy.zCoord() - vein.getZ();
            locate = (float)Math.toDegrees(Math.atan2(wayX, wayY));
            // distance on the map, scaled by the zoom level
            hypot = 2D * Math.sqrt(wayX * wayX + wayY * wayY) / (Math.pow(2D, zoom) / 2D);
            // A vein gets a marker only when hypot is below 31*bigger. hypot is 4, 2 or 1 times
            // the block distance for zoom 0, 1 or 2, so with bigger 1 the cutoff is 7.75, 15.5 or
            // 31 blocks. For example, a vein 5 blocks away at zoom 1 has hypot 10 and is drawn.
            diam = 31D * bigger;
            if(hypot < diam)
            {
                try
                {
                    GL11.glPushMatrix();
                    GL11.glColor3f(1.0F, 1.0F, 1.0F);
                    // marker shows whether the vein lies above, below or level with the player
                    if(vein.getDirection() > 0)
                    {
                        // A direction above 10 uses the double-above image and one above 0 up to
                        // 10 uses the single image. The same split at -10 applies below, and
                        // exactly 0 uses the level image.
                        if(vein.getDirection() > 10)
                        {
                            drawTexture(INDEX_ABOVEABOVE);
                        } else
                        {
                            drawTexture(INDEX_ABOVE);
                        }
                    } else
                    if(vein.getDirection() < 0)
                    {
                        if(vein.getDirection() < -10)
                        {
                            drawTexture(INDEX_BELOWBELOW);
                        } else
                        {
                            drawTexture(INDEX_BELOW);
                        }
                    } else
                    {
                        drawTexture(INDEX_SAME);
                    }
                    // The transforms add up to one translation: hypot*bigger along the angle
                    // -locate + direction + 180 from the map centre, with the marker quad itself
                    // left unrotated. In vertical view no offset is applied, so the marker is
                    // drawn at the map quad's position.
                    if(!detector.isVertical())
                    {
                        GL11.glTranslatef(scWidth - 32F * bigger, 32F * bigger + 5F, 0.0F);
                        GL11.glRotatef(-locate + direction + 180F, 0.0F, 0.0F, 1.0F);
                        GL11.glTranslated(0.0D, -hypot * bigger, 0.0D);
                        GL11.glRotatef(-(-locate + direction + 180F), 0.0F, 0.0F, 1.0F);
                        GL11.glTranslated(0.0D, hypot * bigger, 0.0D);
                        GL11.glTranslatef(-(scWidth - 32F * bigger), -(32F * bigger + 5F), 0.0F);
                        GL11.glTranslated(0.0D, -hypot * bigger, 0.0D);
                    }
                    DorvoRia2MinecraftProxy.drawPre();
                    drawMap();
                    DorvoRia2MinecraftProxy.drawPost();
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
                finally
                {
                    // Popping in finally keeps the matrix stack balanced even when an upload or
                    // draw throws.
                    GL11.glPopMatrix();
                }
            }
        }

        // Undoes the anchor translation applied before drawRound.
        GL11.glTranslatef(-x, -y, 0.0F);
    }

    /**
     * Takes effect from the next frame; any value other than 1.0 also makes renderMap rescale the
     * map image every frame.
     */
    public void setBigger(float bigger)
    {
        this.bigger = bigger;
    }

    public float getBigger()
    {
        return bigger;
    }

    public void setDirection(float direction)
    {
        this.direction = direction;
    }

    public void setScHeight(int scHeight)
    {
        this.scHeight = scHeight;
    }

    public void setScWidth(int scWidth)
    {
        this.scWidth = scWidth;
    }

    /**
     * renderMap reads 0, 1 or 2; any other value falls back to the right edge.
     */
    public void setXPosition(int x)
    {
        posX = x;
    }

    /**
     * Any value other than 0, 1 or 2 falls back to the top (y = 5).
     */
    public void setYPosition(int y)
    {
        posY = y;
    }

    public void setZoom(int zoom)
    {
        this.zoom = zoom;
    }

    /**
     * Nearest-neighbour resize. Each side of the new image is the old side times zoomValue,
     * truncated, and each target pixel copies the source pixel at its coordinates divided by
     * zoomValue. For example, 64x64 at 1.5 becomes 96x96, and target (95, 95) reads source (63,
     * 63). A null image is returned as null.
     */
    private BufferedImage zoom(BufferedImage image, double zoomValue)
    {
        if(image == null)
        {
            return null;
        }
        BufferedImage scaled = new BufferedImage((int)(image.getWidth() * zoomValue), (int)(image.getHeight() * zoomValue), image.getType());
        for(int i = 0; i < scaled.getWidth(); i++)
        {
            for(int j = 0; j < scaled.getHeight(); j++)
            {
                scaled.setRGB(i, j, image.getRGB((int)(i / zoomValue), (int)(j / zoomValue)));
            }

        }

        return scaled;
    }

    /**
     * Last label passed to updatePosition; it is stored even when it matches none of the known
     * labels.
     */
    private String position = "";

    public String getPosition()
    {
        return position;
    }

    /**
     * Maps each of seven known labels to a posX/posY pair; any other label leaves the current
     * placement unchanged. pos must not be null.
     */
    public void updatePosition(String pos)
    {
        position = pos;
        if(pos.equals("\u53F3\u4FA7\u4E2D\u95F4"))
        {
            posX = 2;
            posY = 1;
        } else
        if(pos.equals("\u53F3\u4FA7\u9876\u90E8"))
        {
            posX = 2;
            posY = 0;
        } else
        if(pos.equals("\u53F3\u4FA7\u5E95\u90E8"))
        {
            posX = 2;
            posY = 2;
        } else
        if(pos.equals("\u5DE6\u4FA7\u4E2D\u95F4"))
        {
            posX = 0;
            posY = 1;
        } else
        if(pos.equals("\u5DE6\u4FA7\u9876\u90E8"))
        {
            posX = 0;
            posY = 0;
        } else
        if(pos.equals("\u5DE6\u4FA7\u5E95\u90E8"))
        {
            posX = 0;
            posY = 2;
        } else
        if(pos.equals("\u4E2D\u95F4\u9876\u90E8"))
        {
            posX = 1;
            posY = 0;
        }
    }
}
