// Stand-in for the native LAME MP3 encoder wrapper (not served by any registry), not the real one.
// Written from the app's calls only. It does not encode: encodeWave() copies the input file to the
// output file byte for byte, so the output holds the input WAV data unchanged. setPreset only
// keeps its value.
package net.sourceforge.lame;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Encoder {
    private final String inputPath;
    private final String outputPath;
    private int preset;
    private InputStream input;

    public Encoder(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    /**
     * Opens the input file.
     *
     * @throws java.io.FileNotFoundException when the input file is missing
     */
    public void initializeWave() throws IOException {
        cleanup();
        input = new FileInputStream(inputPath);
    }

    public void setPreset(int preset) {
        this.preset = preset;
    }

    /**
     * Copies the opened input to the output file unchanged.
     */
    public void encodeWave() throws IOException {
        if (input == null) {
            throw new IOException("initializeWave() was not called");
        }
        try (OutputStream output = new FileOutputStream(outputPath)) {
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
    }

    /**
     * Closes the input; safe to call more than once and without initializeWave().
     */
    public void cleanup() {
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
                // nothing left to release
            }
            input = null;
        }
    }
}
