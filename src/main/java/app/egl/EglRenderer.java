/*
 * Draws frames that a producer writes into an internal Surface onto a window Surface supplied by
 * the caller, using OpenGL ES 2. The producer side is a SurfaceTexture bound to an external OES
 * texture. On each draw message the newest frame is latched into that texture and drawn as a quad
 * to the EGL window surface created over inputSurface. The EGL objects, shader program, texture
 * and SurfaceTexture are fields that setup writes and that the draw and release cases read, all on
 * one handler thread. If a recorder slot is set before setup, the internal Surface is also handed
 * to a virtual display, so the screen becomes the frame source.
 */
package app.egl;

import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import app.gl.ShaderProgram;
import com.galrevan.mirror.recorder.ScreenRecorder;
import recording.RecorderHolder;
import util.ByteUtil;
import app.util.Logger;

/**
 * All EGL and GL calls run on the MyEglHelper handler thread, because an EGL context is current
 * per thread. Message 100 builds the pipeline, message 200 draws one frame onto inputSurface and
 * message 300 releases the pipeline and ends the thread.
 */
public class EglRenderer implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Window surface that the EGL surface is created over; drawn frames end up here after
     * eglSwapBuffers.
     */
    public Surface inputSurface;
    /**
     * Used as the SurfaceTexture default buffer size, so producers writing into surface get
     * buffers of this size.
     */
    public int width, height;
    public HandlerThread handlerThread;
    public Handler handler;

    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    /**
     * Holds a single config; eglChooseConfig is asked for at most one match, and only index 0 is
     * used.
     */
    public EGLConfig[] eglConfigs = new EGLConfig[1];
    public EGLSurface eglSurface;
    public ShaderProgram shaderProgram;
    /**
     * Name of the external OES texture that the SurfaceTexture streams into; it is 0 if
     * glGenTextures returned none.
     */
    public int textureId;
    public SurfaceTexture surfaceTexture;
    /**
     * Producer-side Surface wrapping surfaceTexture; whatever is rendered into it becomes the next
     * frame for message 200.
     */
    public Surface surface;

    /**
     * Read only during message 100 and cast to RecorderHolder there, so it must be set before that
     * message is handled and must be a RecorderHolder, or the cast throws ClassCastException on
     * the render thread.
     */
    public RecorderSlot recorder;

    public EglRenderer(Surface surface, int width, int height) {
        inputSurface = surface;
        this.width = width;
        this.height = height;
        // The thread is started and the handler bound to its looper here, but no EGL work happens
        // until message 100 runs on that thread.
        handlerThread = new HandlerThread("MyEglHelper");
        handlerThread.start();
        handler = new RenderHandler(handlerThread.getLooper());
    }


    /**
     * The body is empty, so a frame arriving triggers nothing; a frame is latched only when
     * message 200 is handled.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
    }


    /**
     * Runs every message on handlerThread, so setup, drawing and release happen one at a time in
     * the order the messages are queued.
     */
    public final class RenderHandler extends Handler {

        public RenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // Setup is a chain of checks: each failed EGL step logs its error and skips
                    // everything after it, leaving shaderProgram and surfaceTexture null so that
                    // message 200 draws nothing.
                    eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                    if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
                        Logger.debug("MyEglHelper", "eglGetDisplay error: " + EGL14.eglGetError());

                    } else {
                        int[] version = new int[2];
                        // Writes the EGL major version into version[0] and the minor version into
                        // version[1].
                        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                            Logger.debug("MyEglHelper", "eglInitialize error: " + EGL14.eglGetError());
                        } else {
                            // Asks for 8 bits per RGBA channel (32 in total), ES 2 rendering and
                            // window surfaces, matching the window surface and the ES 2 context
                            // created below.
                            int[] attribList = {
                                    EGL14.EGL_BUFFER_SIZE, 32,
                                    EGL14.EGL_RED_SIZE, 8,
                                    EGL14.EGL_GREEN_SIZE, 8,
                                    EGL14.EGL_BLUE_SIZE, 8,
                                    EGL14.EGL_ALPHA_SIZE, 8,
                                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
                                    EGL14.EGL_NONE
                            };

                            int[] numConfigs = new int[1];
                            if (!EGL14.eglChooseConfig(eglDisplay, attribList, 0, eglConfigs, 0, eglConfigs.length, numConfigs, 0)) {
                                Logger.debug("MyEglHelper", "eglChooseConfig error: " + EGL14.eglGetError());
                            } else {
                                // Client version 2 is needed for the GLES20 calls and the GLSL ES
                                // shaders used below.
                                int[] contextAttribs = {
                                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                                        EGL14.EGL_NONE
                                };

                                eglContext = EGL14.eglCreateContext(eglDisplay, eglConfigs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
                                if (eglDisplay == EGL14.EGL_NO_DISPLAY || eglContext == EGL14.EGL_NO_CONTEXT) {
                                    Logger.debug("MyEglHelper", "eglCreateContext error: " + EGL14.eglGetError());
                                } else {
                                    int[] surfaceAttribs = {EGL14.EGL_NONE};
                                    eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfigs[0], inputSurface, surfaceAttribs, 0);
                                    // Binds the context and surface to this handler thread; every
                                    // later GL call, including updateTexImage in message 200,
                                    // depends on running on this same thread.
                                    boolean result = EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
                                    if (!result) {
                                        Log.e("MyEglHelper", "eglMakeCurrent error: " + EGL14.eglGetError());
                                    } else {
                                        shaderProgram = new ShaderProgram();
                                        // Passes the position and texture coordinate straight
                                        // through with no matrix applied.
                                        String vertexShaderSource = "attribute vec4 aPosition;\n" +
                                                "attribute vec4 aTextureCoord;\n" +
                                                "varying vec4 vTextureCoord;\n" +
                                                "void main() {\n" +
                                                "    gl_Position = aPosition;\n" +
                                                "    vTextureCoord = aTextureCoord;\n" +
                                                "}\n";
                                        // A SurfaceTexture's texture can only be read through
                                        // samplerExternalOES, which needs this extension directive
                                        // before any other statement.
                                        String fragmentShaderSource = "#extension GL_OES_EGL_image_external : require\n" +
                                                "precision mediump float;\n" +
                                                "varying vec4 vTextureCoord;\n" +
                                                "uniform samplerExternalOES sTexture;\n" +
                                                "void main() {\n" +
                                                "    gl_FragColor = texture2D(sTexture, vTextureCoord.xy);}\n";
                                        int vertexShader = ByteUtil.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
                                        int fragmentShader = ByteUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);
                                        // program stays 0 if glCreateProgram fails or linking
                                        // fails; in the link case the log goes to stderr and the
                                        // failed program is deleted.
                                        int program = GLES20.glCreateProgram();
                                        if (program != 0) {
                                            GLES20.glAttachShader(program, vertexShader);
                                            GLES20.glAttachShader(program, fragmentShader);
                                            GLES20.glLinkProgram(program);
                                            int[] linkStatus = new int[1];
                                            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
                                            if (linkStatus[0] == GLES20.GL_FALSE) {
                                                String info = GLES20.glGetProgramInfoLog(program);
                                                System.err.println(info);
                                                GLES20.glDeleteProgram(program);
                                                program = 0;
                                            }
                                        }
                                        shaderProgram.program = program;
                                        shaderProgram.positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
                                        shaderProgram.texCoordLocation = GLES20.glGetAttribLocation(shaderProgram.program, "aTextureCoord");
                                        int[] texIds = new int[1];
                                        GLES20.glGenTextures(1, texIds, 0);
                                        int texture = texIds[0];
                                        if (texture != 0) {
                                            // External OES textures accept only clamp-to-edge
                                            // wrapping; nearest filtering samples single texels
                                            // without blending.
                                            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
                                            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                                            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
                                            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                                            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                                            // Unbinds the texture after setting its parameters;
                                            // the parameters stay on the texture object.
                                            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
                                            texture = texIds[0];
                                        }
                                        shaderProgram.textureId = texture;
                                        textureId = shaderProgram.textureId;
                                        // Frames queued to this SurfaceTexture are latched into
                                        // textureId by updateTexImage in message 200.
                                        surfaceTexture = new SurfaceTexture(textureId);
                                        surfaceTexture.setDefaultBufferSize(width, height);
                                        surfaceTexture.setOnFrameAvailableListener(EglRenderer.this);
                                        surface = new Surface(surfaceTexture);
                                        if (recorder != null) {
                                            RecorderHolder holder = (RecorderHolder) recorder;
                                            holder.recorder.surface = surface;
                                            // When firstPrepare is set, the existing shared
                                            // virtual display is simply redirected to render into
                                            // the new surface instead of a new display being
                                            // created.
                                            if (holder.recorder.firstPrepare) {
                                                VirtualDisplay display = ScreenRecorder.sharedVirtualDisplay;
                                                display.setSurface(surface);
                                            } else {
                                                // Otherwise a new virtual display is created from
                                                // the recorder's media projection at the recorder's
                                                // width and height, with density 1 and the public
                                                // flag, rendering into surface; the listener is then
                                                // told of the first screen.
                                                holder.recorder.virtualDisplay = holder.recorder.mediaProjection.createVirtualDisplay("GlobalRecorder", holder.recorder.width, holder.recorder.height, 1, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null);
                                                ScreenRecorder.RecorderCallback cb = holder.recorder.listener;
                                                if (cb != null) {
                                                    cb.notifyFirstScreen();
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                        }
                    }
                    break;
                case 200:
                    // updateTexImage replaces the texture contents with the newest queued frame;
                    // the null check skips this before setup has finished and after release.
                    if (surfaceTexture != null) {
                        surfaceTexture.updateTexImage();
                    }

                    // shaderProgram is null before a successful setup and after message 300, so in
                    // those states nothing is drawn or swapped.
                    if (shaderProgram != null) {
                        // Rebinds the context and surface before each frame is drawn.
                        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
                        GLES20.glUseProgram(shaderProgram.program);
                        GLES20.glEnableVertexAttribArray(shaderProgram.positionLocation);
                        // Two floats per vertex with an 8-byte stride (2 × 4 bytes), read from the
                        // vertex buffer held by shaderProgram; the texture coordinates below use
                        // the same layout.
                        GLES20.glVertexAttribPointer(shaderProgram.positionLocation, 2, GLES20.GL_FLOAT, false, 8, shaderProgram.vertexBuffer);
                        GLES20.glEnableVertexAttribArray(shaderProgram.texCoordLocation);
                        GLES20.glVertexAttribPointer(shaderProgram.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, shaderProgram.texCoordBuffer);
                        // Four vertices drawn as a triangle strip give two triangles that cover a
                        // quad.
                        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                        GLES20.glDisableVertexAttribArray(shaderProgram.positionLocation);
                        GLES20.glDisableVertexAttribArray(shaderProgram.texCoordLocation);
                        GLES20.glUseProgram(GLES20.GL_NONE);
                        // Presents the drawn frame to inputSurface.
                        EGL14.eglSwapBuffers(eglDisplay, eglSurface);
                    }
                    break;
                case 300:
                    // Cleared as well, so a message 200 still queued draws nothing.
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                        surfaceTexture = null;
                    }
                    if (surface != null) {
                        // surface is released but left non-null; message 100 is the only place
                        // that assigns it.
                        surface.release();
                    }
                    shaderProgram = null;
                    if (eglContext != EGL14.EGL_NO_CONTEXT) {
                        // The context is unbound first, so the surface and context are destroyed
                        // now rather than only being marked for deletion while they are still
                        // current.
                        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                        if (eglSurface != null) {
                            EGL14.eglDestroySurface(eglDisplay, eglSurface);
                        }
                        EGL14.eglDestroyContext(eglDisplay, eglContext);
                    }
                    // quitSafely still handles messages that are already due, then stops the
                    // looper and ends the thread; messages sent after that are not delivered.
                    handlerThread.quitSafely();
                    break;
            }
        }
    }

    /**
     * Empty marker type; message 100 casts it to RecorderHolder to reach the recorder it holds.
     */
    public interface RecorderSlot {
    }
}
