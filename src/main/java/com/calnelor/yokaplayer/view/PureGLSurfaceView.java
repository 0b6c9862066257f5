/*
 * A GLSurfaceView that acts as its own renderer and passes surface-created, surface-changed and
 * draw callbacks from the GL thread to a YokaCapturePlayer. setRender installs the renderer and
 * registers the view with the player, so tasks the player posts through postTask run on the GL
 * thread via queueEvent. Surface destruction is queued to the GL thread before the superclass
 * handles it.
 */
package com.calnelor.yokaplayer.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.calnelor.yokaplayer.YokaCapturePlayer;

import lib.player.core.view.RenderViewEventListener;
import util.log.LogUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PureGLSurfaceView extends GLSurfaceView implements RenderViewEventListener, GLSurfaceView.Renderer {
    public YokaCapturePlayer player;

    public PureGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void postTask(Runnable runnable) {
        /**
         * 在gl thread中执行任务
         */
        if (runnable != null) queueEvent(runnable);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (player != null) {
            player.onDrawFrame(getHolder());
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        LogUtil.logError("pure gl surface view on surface changed: width:" + width + " height\uff1a" + height);
        if (player != null)
            player.onSurfaceChanged(getHolder(), width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        LogUtil.logError("pure gl surface view on surface created");
        if (player != null)
            player.onSurfaceCreated(getHolder());
    }

    public void setRender(YokaCapturePlayer render) {
        this.player = render;
        // GLSurfaceView accepts setRenderer only once, so a second call to setRender on the same
        // view throws IllegalStateException.
        setRenderer(this);
        if (player != null)
            this.player.setRenderViewEventListener(this);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.logError("pure gl surface view on surface destroy");
        // Queued before super.surfaceDestroyed, so the player's cleanup is scheduled on the GL
        // thread ahead of the superclass releasing the surface.
        queueEvent(() -> {
            if (player != null)
                player.onSurfaceDestroyed(getHolder());
        });
        super.surfaceDestroyed(holder);
    }
}
