package FirstSteps;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Thread that reads a process' output to its end, so that the process never blocks on a full
 * pipe, and keeps what it read.
 */
public class FSOutputMonitorStream extends Thread {
    private final BufferedReader reader;
    /**
     * StringBuffer, because run() appends on this thread while getOutputText() reads on the
     * caller's.
     */
    private final StringBuffer text = new StringBuffer();

    public FSOutputMonitorStream(BufferedReader reader) {
        this.reader = reader;
    }

    public void run() {
        try {
            String line;
            // Each line gets its newline back, so lines a and b read as "a\nb\n".
            while ((line = reader.readLine()) != null)
                text.append(line).append('\n');
            reader.close();
        } catch (IOException e) {
            // the stream ended with the process
        }
    }

    /**
     * Waits until the stream has been read to its end and returns all of it.
     */
    public String getOutputText() {
        try {
            // join() returns at once if start() was never called, giving empty text.
            join();
        } catch (InterruptedException e) {
            // return what has been read so far
        }
        return text.toString();
    }
}
