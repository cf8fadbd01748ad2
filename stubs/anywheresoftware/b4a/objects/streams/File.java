// Stand-in for the B4A runtime: files in a folder.
package anywheresoftware.b4a.objects.streams;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class File {
    /** The root of the external storage. */
    public String getDirRootExternal() {
        return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper out = new OutputStreamWrapper();
        out.stream = new FileOutputStream(new java.io.File(dir, fileName), append);
        return out;
    }

    public boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static class OutputStreamWrapper {
        OutputStream stream;

        public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
            stream.write(buffer, start, length);
        }

        public void Close() throws IOException {
            stream.close();
        }
    }
}
