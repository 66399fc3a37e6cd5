/*
 * Builds an EGL attribute list that asks for the given red, green, blue, alpha, depth and stencil
 * sizes and also requires OpenGL ES 2 rendering, and keeps the sizes and a one-element int array
 * beside it. The constructor first writes the key/value pairs ending in EGL_NONE, then passes them
 * through appendSurfaceAttribs to insert the ES 2 pair before the terminator.
 */
package unnamed;

import android.opengl.EGL14;

import javax.microedition.khronos.egl.EGL10;

import io.vov.vitamio.EGL;

public class EglConfigChooser {
    public int[] attribList;
    public int[] numConfigs;
    public int redSize;
    public int greenSize;
    public int blueSize;
    public int alphaSize;
    public int depthSize;
    public int stencilSize;

    public EglConfigChooser(EGL egl, int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        int[] attribList = new int[]{EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize, EGL10.EGL_ALPHA_SIZE, alphaSize, EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize, EGL10.EGL_NONE};
        this.attribList = appendSurfaceAttribs(attribList);
        this.numConfigs = new int[1];
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
    }

    // Replaces the closing EGL_NONE with an OpenGL ES 2 renderable type requirement
    public final int[] appendSurfaceAttribs(int[] attribList) {
        // The input must be non-empty and end with EGL_NONE, because the copy takes all but the
        // last entry. Example: the 13-entry list from the constructor becomes 15 entries, with the
        // renderable-type pair at indices 12 and 13 and EGL_NONE at 14.
        int len = attribList.length;
        int[] newAttribList = new int[len + 2];
        System.arraycopy(attribList, 0, newAttribList, 0, len - 1);
        newAttribList[len - 1] = EGL14.EGL_RENDERABLE_TYPE;
        newAttribList[len] = EGL14.EGL_OPENGL_ES2_BIT;
        newAttribList[len + 1] = EGL10.EGL_NONE;
        return newAttribList;
    }
}
