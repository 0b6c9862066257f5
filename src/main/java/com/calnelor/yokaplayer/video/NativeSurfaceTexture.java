/*
 * A SurfaceTexture that also stores a native pointer supplied by the caller, kept as a public
 * field set once in the constructor.
 */
package com.calnelor.yokaplayer.video;

import android.graphics.SurfaceTexture;

public class NativeSurfaceTexture extends SurfaceTexture {

    public long mNativePtr;

    public NativeSurfaceTexture(int texName, boolean singleBufferMode, long nativePtr) {
        super(texName, singleBufferMode);
        this.mNativePtr = nativePtr;
    }

}
