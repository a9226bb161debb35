// Stand-in helper of the camera stand-ins (CameraInstance, Camera2Instance): the "world" that the camera sees is a
// picture, the file named by the system property camera.image (PNG or JPEG). It lies in the middle of a landscape
// preview frame of 1920 x 1080 on a white ground (made smaller if it doesn't fit), as a camera held over a printed
// code sees it, and its luminance is the
// frame's Y plane (chroma is neutral: a grey-scale world). Frames are delivered on a thread of their own until stopped;
// when camera.image names another picture, the frames show it from then on.
package com.melletra.mobile.android_sdk.camera;

import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

class PictureFrames {
    static final Size SIZE = new Size(1920, 1080);
    /** The zoom factor the stand-in cameras report: the managers size their down-sampled images with it. */
    static final float ZOOM = 4f;
    private static final long FRAME_INTERVAL_MS = 100;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Thread delivering;

    /** The picture the frames show now (camera.image when they were last made). */
    private String shown = System.getProperty("camera.image");

    /** Whether the world before the camera changed (another camera.image) since the frames were last made. */
    boolean pictureChanged() {
        String now = System.getProperty("camera.image");
        boolean changed = now == null ? shown != null : !now.equals(shown);
        shown = now;
        return changed;
    }

    /** The picture's luminance fitted into the frame, one byte a pixel, rows of SIZE's width. */
    static byte[] luminance() {
        int width = SIZE.getWidth();
        int height = SIZE.getHeight();
        BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = frame.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
        String path = System.getProperty("camera.image");
        if (path != null) {
            try {
                BufferedImage picture = ImageIO.read(new File(path));
                double scale = Math.min(1, Math.min((double) width / picture.getWidth(), (double) height / picture.getHeight()));
                int w = (int) (picture.getWidth() * scale);
                int h = (int) (picture.getHeight() * scale);
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g.drawImage(picture, (width - w) / 2, (height - h) / 2, w, h, null);
            } catch (IOException | RuntimeException unreadable) {
                System.err.println("camera stand-in: can't read camera.image " + path + ": " + unreadable);
            }
        }
        g.dispose();
        return ((DataBufferByte) frame.getRaster().getDataBuffer()).getData();
    }

    /** Runs the camera's set-up callbacks on the main thread, as a camera reports them, then delivers frames. */
    void start(Runnable setUp, Runnable frame) {
        main.post(() -> {
            setUp.run();
            Thread thread = new Thread(() -> {
                while (delivering == Thread.currentThread()) {
                    frame.run();
                    try {
                        Thread.sleep(FRAME_INTERVAL_MS);
                    } catch (InterruptedException stopped) {
                        return;
                    }
                }
            }, "camera stand-in frames");
            thread.setDaemon(true);
            delivering = thread;
            thread.start();
        });
    }

    void stop() {
        Thread thread = delivering;
        delivering = null;
        if (thread != null) {
            thread.interrupt();
        }
        main.removeCallbacksAndMessages(null);
    }

    boolean isStopped() {
        return delivering == null;
    }
}
