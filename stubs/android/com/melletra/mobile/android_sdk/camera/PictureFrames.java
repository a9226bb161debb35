// Stand-in helper of the camera stand-ins (CameraInstance, Camera2Instance): the "world" that the camera sees is a
// picture, the file named by the system property camera.image (PNG or JPEG). It lies in the middle of a landscape
// preview frame of 1920 x 1080 on a white ground (made smaller if it doesn't fit), as a camera held over a printed
// code sees it, and its luminance is the frame's Y plane (chroma is neutral: a grey-scale world). Frames are delivered
// on a thread of their own until stopped; when camera.image names another picture, the camera sees that one.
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
import java.util.Objects;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

class PictureFrames {
    static final Size SIZE = new Size(1920, 1080);
    /** The zoom factor the stand-in cameras report: the managers size their down-sampled images with it. */
    static final float ZOOM = 4f;
    private static final long FRAME_INTERVAL_MS = 100;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Thread delivering;
    private String shown;
    private byte[] luminance;

    /** The luminance of the picture before the camera now, one byte a pixel, rows of SIZE's width. */
    private byte[] current() {
        String path = System.getProperty("camera.image");
        if (luminance == null || !Objects.equals(path, shown)) {
            shown = path;
            luminance = luminance(path);
        }
        return luminance;
    }

    private static byte[] luminance(String path) {
        int width = SIZE.getWidth();
        int height = SIZE.getHeight();
        BufferedImage frame = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = frame.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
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

    /**
     * Runs the camera's set-up callbacks on the main thread, as a camera reports them, then hands the luminance of
     * what the camera sees to frame, again and again.
     */
    void start(Runnable setUp, Consumer<byte[]> frame) {
        main.post(() -> {
            setUp.run();
            Thread thread = new Thread(() -> {
                while (delivering == Thread.currentThread()) {
                    frame.accept(current());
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
