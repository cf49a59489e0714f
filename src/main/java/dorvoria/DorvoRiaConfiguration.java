/*
 * Fills a detector from two classpath resources, block colours and materials, and keeps the zoom,
 * the material index and each option's value in a properties file in the game folder.
 * getOptionValue and setOptionValue map each option to and from the detector or the renderer
 * singleton, and the options screen, the file loader and the file writer all use that same pair.
 * Loading applies zoom and material first, then each option in enum order. Writing rebuilds the
 * whole file from current state and prints a failure instead of throwing, while loading passes its
 * IOException on.
 */
package dorvoria;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Loads the block colours and materials that ship with the mod, reads and writes the settings file
 * in the game's folder, and reads and applies each option's current value.
 */
public class DorvoRiaConfiguration
{

    /**
     * Read and written in the game folder; the tests read this same name back.
     */
    private static final String SETTINGS = "DorvoRia.properties";

    /**
     * Each line of blockcolors.txt is a block id and its ARGB colour in hex.
     */
    public static void loadBlockColors(DorvoRia detector) throws IOException
    {
        for(String[] entry : readEntries("/dorvoria/blockcolors.txt"))
        {
            // parseUnsignedInt, because a colour with alpha FF, such as FF808080, is above
            // Integer.MAX_VALUE and parseInt would throw; here it comes back as the negative int
            // with the same bits.
            detector.setBlockColor(Integer.parseInt(entry[0]), Integer.parseUnsignedInt(entry[1], 16));
        }
    }

    /**
     * Each line of materials.txt is a material's name and its block ids.
     */
    public static void loadMaterials(DorvoRia detector) throws IOException
    {
        for(String[] entry : readEntries("/dorvoria/materials.txt"))
        {
            Set<Integer> blockIds = new HashSet<Integer>();
            // Starts at 1 because entry[0] is the name; a line with only a name gives an empty
            // set, which matches no block.
            for(int i = 1; i < entry.length; i++)
            {
                blockIds.add(Integer.parseInt(entry[i]));
            }
            // Added in file order, and that order fixes the index the settings file stores under
            // "material".
            detector.addMaterial(entry[0], blockIds);
        }
    }

    /**
     * Keeps the defaults when there is no settings file yet.
     */
    public static void loadCurrentConf(DorvoRia detector) throws IOException
    {
        File file = new File(DorvoRia2MinecraftProxy.getGameFolder(), SETTINGS);
        if(!file.exists())
        {
            return;
        }
        // Every key must be present: parseInt of a missing key's null throws
        // NumberFormatException.
        Properties settings = new Properties();
        try(InputStream in = new FileInputStream(file))
        {
            settings.load(in);
        }
        detector.setZoom(Integer.parseInt(settings.getProperty("zoom")));
        detector.setCurrentMaterial(Integer.parseInt(settings.getProperty("material")));
        // Each option is stored under its text, and its value goes back through setOptionValue,
        // the same path a click takes.
        for(EnumOption option : EnumOption.values())
        {
            setOptionValue(detector, option, EnumOptionValue.valueOf(settings.getProperty(option.getText())));
        }
    }

    public static void writeCurrentConf(DorvoRia detector)
    {
        Properties settings = new Properties();
        // Built afresh, so each save writes every key; a hand-added extra key is dropped on the
        // next save.
        settings.setProperty("zoom", Integer.toString(detector.getZoom()));
        settings.setProperty("material", Integer.toString(detector.getCurrentMaterial()));
        for(EnumOption option : EnumOption.values())
        {
            settings.setProperty(option.getText(), getOptionValue(detector, option).key());
        }
        try(OutputStream out = new FileOutputStream(new File(DorvoRia2MinecraftProxy.getGameFolder(), SETTINGS)))
        {
            settings.store(out, null);
        }
        catch(IOException exception)
        {
            // The file is not written, but the change already made in memory still takes effect.
            exception.printStackTrace();
        }
    }

    /**
     * A placement the renderer has not been given yet reads as the option's first, the renderer's
     * own default.
     */
    public static EnumOptionValue getOptionValue(DorvoRia detector, EnumOption option)
    {
        // One identity check per option; any option not named above falls to the last branch and
        // is read as the view direction.
        if(option == EnumOption.BIGGER)
        {
            return EnumOptionValue.Bigger2Enum();
        } else
        if(option == EnumOption.SCAN)
        {
            return EnumOptionValue.ScanSize2Enum(detector);
        } else
        if(option == EnumOption.FILTERED)
        {
            return EnumOptionValue.bool(detector.isFiltered());
        } else
        if(option == EnumOption.HIDDEN)
        {
            return EnumOptionValue.bool(detector.isHidden());
        } else
        if(option == EnumOption.DETECTING)
        {
            return EnumOptionValue.bool(detector.isDetecting());
        } else
        if(option == EnumOption.POSITION)
        {
            // The renderer's position string becomes a value, then the option's index, then a
            // value again; that round trip is what turns an unset placement into the first value.
            return option.getValue(option.getValue(EnumOptionValue.valueOf(DorvoRiaRenderer.getInstance().getPosition())));
        } else
        {
            return detector.isVertical() ? EnumOptionValue.VERTICAL : EnumOptionValue.HORIZONTAL;
        }
    }

    public static void setOptionValue(DorvoRia detector, EnumOption option, EnumOptionValue value)
    {
        if(option == EnumOption.BIGGER)
        {
            // BIGGER and POSITION are held by the renderer singleton; every other option is held
            // by the detector.
            DorvoRiaRenderer.getInstance().setBigger(EnumOptionValue.Enum2Bigger(value));
        } else
        if(option == EnumOption.SCAN)
        {
            detector.setScanSize(EnumOptionValue.Enum2ScanSize(value));
        } else
        if(option == EnumOption.FILTERED)
        {
            detector.setFiltered(EnumOptionValue.bool(value));
        } else
        if(option == EnumOption.HIDDEN)
        {
            detector.setHidden(EnumOptionValue.bool(value));
        } else
        if(option == EnumOption.DETECTING)
        {
            detector.setDetecting(EnumOptionValue.bool(value));
        } else
        if(option == EnumOption.POSITION)
        {
            DorvoRiaRenderer.getInstance().updatePosition(value.key());
        } else
        {
            // Any value other than VERTICAL, HORIZONTAL included, turns vertical view off.
            detector.setVertical(value == EnumOptionValue.VERTICAL);
        }
    }

    /**
     * The resource's non-blank lines, split at white space.
     */
    private static List<String[]> readEntries(String path) throws IOException
    {
        List<String[]> entries = new ArrayList<String[]>();
        // A leading slash resolves from the classpath root. UTF-8 is fixed so that non-ASCII
        // material names read the same whatever the platform default. A missing resource gives a
        // null stream, and the reader then throws NullPointerException.
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(DorvoRiaConfiguration.class.getResourceAsStream(path), StandardCharsets.UTF_8)))
        {
            String line;
            while((line = reader.readLine()) != null)
            {
                if(!line.trim().isEmpty())
                {
                    // Trimmed before the split, so leading blanks give no empty first field;
                    // "\\s+" joins runs of spaces or tabs, so "  12\t ff " gives ["12", "ff"].
                    entries.add(line.trim().split("\\s+"));
                }
            }
        }
        return entries;
    }
}
