// Stand-in for the B4A runtime: only the bitmap that Common.LoadBitmap gives.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;

public class CanvasWrapper {
    public static class BitmapWrapper {
        private Bitmap bitmap;

        public void Initialize(String dir, String fileName) throws IOException {
            bitmap = BitmapFactory.decodeFile(new java.io.File(dir, fileName).getPath());
            if (bitmap == null)
                throw new IOException("Cannot load bitmap: " + fileName);
        }

        public int getWidth() {
            return bitmap.getWidth();
        }

        public int getHeight() {
            return bitmap.getHeight();
        }

        public int GetPixel(int x, int y) {
            return bitmap.getPixel(x, y);
        }
    }
}
