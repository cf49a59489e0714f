package org.lwjgl.input;

/**
 * Stand-in for LWJGL 2's keyboard, which needs a display: the keys the mod uses, whose state the
 * example and the tests set with setKeyDown.
 */
public class Keyboard
{

    public static final int KEY_Z = 44;
    public static final int KEY_X = 45;
    public static final int KEY_C = 46;
    public static final int KEY_M = 50;
    private static final String[] names = new String[256];
    private static final boolean[] down = new boolean[256];

    static
    {
        names[KEY_Z] = "Z";
        names[KEY_X] = "X";
        names[KEY_C] = "C";
        names[KEY_M] = "M";
    }

    public static boolean isKeyDown(int key)
    {
        // LWJGL throws here until the keyboard is created; this stub needs no creation.
        return down[key];
    }

    public static String getKeyName(int key)
    {
        return names[key];
    }

    /**
     * Stand-in only: holds a key down or lets it go.
     */
    public static void setKeyDown(int key, boolean held)
    {
        down[key] = held;
    }
}
