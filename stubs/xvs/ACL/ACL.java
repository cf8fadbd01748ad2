// Stand-in for the camera library xvs.ACL (not served by any registry), over android.hardware.Camera:
// only the members that the app calls.
package xvs.ACL;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.ViewGroup;
import anywheresoftware.b4a.BA;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class ACL {
    private BA ba;
    private String eventName;
    private Camera camera;
    private SurfaceView surface;
    private byte[] frame;

    /** Opens the camera into the panel; raises eventName_Ready(success) once this has returned. */
    public void Initialize(BA ba, ViewGroup panel, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera != null) {
            if (surface != null)
                panel.removeView(surface);
            surface = new SurfaceView(panel.getContext());
            panel.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        final boolean success = camera != null;
        BA.handler.post(() -> ba.raiseEvent(this, eventName + "_ready", success));
    }

    public void OriPortrait() {
        camera.setDisplayOrientation(90);
    }

    /** Shows the preview and keeps its newest frame. */
    public void StartPreview() {
        try {
            camera.setPreviewDisplay(surface.getHolder());
        } catch (IOException e) {
            BA.LogInfo("Camera preview: " + e);
        }
        camera.setPreviewCallback((data, c) -> frame = data);
        camera.startPreview();
    }

    public void StopPreview() {
        if (camera != null)
            camera.stopPreview();
    }

    public void Release() {
        if (camera != null)
            camera.release();
        camera = null;
        frame = null;
    }

    /**
     * Raises eventName_PreviewTaken with the newest frame as a JPEG; nothing when no frame came yet.
     * The JPEG keeps the preview's size: maxWidth and maxHeight are not used.
     */
    public void getPictureOnCurrentFrame(int maxWidth, int maxHeight, int quality) {
        if (camera == null || frame == null)
            return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width, height = size.height;
        int[] argb = new int[width * height];
        // NV21: the Y plane, then interleaved V and U for each 2 by 2 block
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                int luma = frame[y * width + x] & 0xff;
                int chroma = width * height + (y >> 1) * width + (x & ~1);
                int v = (frame[chroma] & 0xff) - 128;
                int u = (frame[chroma + 1] & 0xff) - 128;
                argb[y * width + x] = 0xff000000 | clamp(luma + 1.402 * v) << 16
                        | clamp(luma - 0.344136 * u - 0.714136 * v) << 8 | clamp(luma + 1.772 * u);
            }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        ba.raiseEvent(this, eventName + "_previewtaken", (Object) jpeg.toByteArray());
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
