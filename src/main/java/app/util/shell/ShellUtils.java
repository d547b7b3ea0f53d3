package app.util.shell;

import com.quavomex.server.ctshelper.utils.shell.ShellNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a command line in the system shell.
 */
public final class ShellUtils {

    private ShellUtils() {
    }

    /**
     * Returns what the command printed, its error output included; waits for it to end.
     */
    public static String execCommand(String command) throws IOException {
        Process process;
        try {
            process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new ShellNotFoundException("sh", e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return out.toString();
    }
}
