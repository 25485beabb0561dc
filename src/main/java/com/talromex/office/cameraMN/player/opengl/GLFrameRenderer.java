/*
 * Keeps one frame's Y, U and V planes in heap buffers sized by update(w, h) and refilled by
 * update(y, u, v). On each draw it uploads them as three luminance textures, which the fragment
 * shader samples over a full-screen quad. The size call must come first: until it creates the
 * buffers, frames are ignored and draws only clear to black. The plane fields are guarded by the
 * object's lock, which the video thread and the GL thread share; getYUVByteBuffer snapshots the
 * same copy.
 */
package com.talromex.office.cameraMN.player.opengl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the newest YUV420P frame of a camera stream: the three planes go to luminance textures and a
 * shader turns them into RGB. The frame is copied in by update(...) from the video thread and drawn on
 * the GL thread.
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {
    private static final String VERTEX_SHADER =
            "attribute vec4 vPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 tc;\n"
                    + "void main() {\n"
                    + "  gl_Position = vPosition;\n"
                    + "  tc = aTexCoord;\n"
                    + "}\n";
    /**
     * Each plane is a luminance texture, so its byte arrives in .r scaled to 0..1, and U and V are
     * centred by subtracting 0.5. Example: y 0.5 with u = v = 0.5 centres to 0 and gives grey
     * (0.5, 0.5, 0.5).
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D tex_y;\n"
                    + "uniform sampler2D tex_u;\n"
                    + "uniform sampler2D tex_v;\n"
                    + "varying vec2 tc;\n"
                    + "void main() {\n"
                    + "  float y = texture2D(tex_y, tc).r;\n"
                    + "  float u = texture2D(tex_u, tc).r - 0.5;\n"
                    + "  float v = texture2D(tex_v, tc).r - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.403 * v, y - 0.344 * u - 0.714 * v, y + 1.770 * u, 1.0);\n"
                    + "}\n";
    /**
     * Two triangles drawn as a strip cover clip space from corner (-1,-1) to (1,1).
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture rows are flipped against the vertices: clip-space bottom gets t = 1, so the plane's
     * first row, uploaded at t = 0, lands at the top of the screen.
     */
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    /**
     * Stays -1 until the first update(w, h), so any real size counts as a change.
     */
    private int mVideoWidth = -1;
    private int mVideoHeight = -1;
    /**
     * Stays null until a size is known. All three planes are made together, so a non-null y means
     * u and v exist too.
     */
    private ByteBuffer y;
    private ByteBuffer u;
    private ByteBuffer v;

    private int program;
    /**
     * Texture names belong to the GL context. onSurfaceCreated clears them so that a new context
     * makes fresh names on its next draw.
     */
    private int[] textures;
    /**
     * Direct buffers in native byte order, built once and read by every draw.
     */
    private final FloatBuffer vertexBuffer = floats(VERTICES);
    private final FloatBuffer texBuffer = floats(TEX_COORDS);

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread each time a surface gets a new context, so the program is rebuilt
        // then.
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        textures = null;
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The lock stops update(...) from replacing or refilling the planes mid-upload. The vertex
        // setup and the draw run after the lock is released because they touch only GL state and
        // the fixed quad buffers.
        synchronized (this) {
            if (y == null) {
                return;
            }
            if (textures == null) {
                textures = new int[3];
                GLES20.glGenTextures(3, textures, 0);
            }
            GLES20.glUseProgram(program);
            texture(0, "tex_y", y, mVideoWidth, mVideoHeight);
            // Chroma planes are quarter-size: for 640x480 the Y texture is 640x480 and each chroma
            // texture is 320x240.
            texture(1, "tex_u", u, mVideoWidth / 2, mVideoHeight / 2);
            texture(2, "tex_v", v, mVideoWidth / 2, mVideoHeight / 2);
        }
        int position = GLES20.glGetAttribLocation(program, "vPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 8, texBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    /** Takes the size of the coming frames; the plane buffers are made anew when it changes. */
    public synchronized void update(int w, int h) {
        // A zero or negative size, or a repeat of the current size, keeps the existing buffers and
        // their last frame.
        if (w > 0 && h > 0 && (w != mVideoWidth || h != mVideoHeight)) {
            mVideoWidth = w;
            mVideoHeight = h;
            // Example: 640x480 gives a 307200-byte Y plane and 76800 bytes each for U and V.
            y = ByteBuffer.allocate(w * h);
            u = ByteBuffer.allocate(w * h / 4);
            v = ByteBuffer.allocate(w * h / 4);
        }
    }

    /** Copies a frame's planes; the SDK may reuse its arrays once this returns. */
    public synchronized void update(ByteBuffer ydata, ByteBuffer udata, ByteBuffer vdata) {
        // Frames that arrive before the first size call are dropped.
        if (y == null) {
            return;
        }
        copy(ydata, y);
        copy(udata, u);
        copy(vdata, v);
    }

    /** The last frame as one YUV420P buffer, its size in width[0] and height[0]; null before the first frame. */
    public synchronized ByteBuffer getYUVByteBuffer(int[] width, int[] height) {
        if (y == null) {
            return null;
        }
        width[0] = mVideoWidth;
        height[0] = mVideoHeight;
        // Y, then U, then V, each taken whole from its backing array; 640x480 gives 460800 bytes.
        // The position is left at the end, so a reader has to rewind first.
        ByteBuffer yuv = ByteBuffer.allocate(y.capacity() + u.capacity() + v.capacity());
        yuv.put(y.array()).put(u.array()).put(v.array());
        return yuv;
    }

    private static void copy(ByteBuffer from, ByteBuffer to) {
        // Works on a duplicate, so the source's own position and limit stay as they were. At most
        // the destination's capacity is copied: a larger source is cut, and a smaller one leaves
        // the tail of the older frame in place.
        ByteBuffer src = from.duplicate();
        src.position(0);
        src.limit(Math.min(src.capacity(), to.capacity()));
        to.position(0);
        to.put(src);
        to.position(0);
    }

    private void texture(int unit, String name, ByteBuffer plane, int w, int h) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[unit]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Rows are tightly packed bytes. With the default 4-byte alignment, a 180-wide frame's
        // 90-wide chroma rows would be read at the wrong offsets.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        plane.position(0);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        // Points the sampler uniform at the same unit the plane was bound on.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), unit);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floats(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
