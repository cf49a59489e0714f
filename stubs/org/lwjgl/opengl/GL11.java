package org.lwjgl.opengl;

/**
 * Stand-in for LWJGL 2's OpenGL 1.1 binding, which needs native code and a display: only the calls
 * that the mod makes, and they draw nothing.
 */
public class GL11
{

    public static final int GL_DEPTH_TEST = 2929;
    public static final int GL_BLEND = 3042;

    public static void glPushMatrix()
    {
    }

    public static void glPopMatrix()
    {
    }

    public static void glScalef(float x, float y, float z)
    {
    }

    public static void glTranslated(double x, double y, double z)
    {
    }

    public static void glTranslatef(float x, float y, float z)
    {
    }

    public static void glRotatef(float angle, float x, float y, float z)
    {
    }

    public static void glEnable(int cap)
    {
    }

    public static void glDisable(int cap)
    {
    }

    public static void glDepthMask(boolean flag)
    {
    }

    public static void glColor3f(float red, float green, float blue)
    {
    }

    public static void glColor4f(float red, float green, float blue, float alpha)
    {
    }
}
