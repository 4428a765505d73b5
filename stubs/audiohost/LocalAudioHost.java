package audiohost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Stand-in for the audio host that the app downloads from, which can't be reached here: answers
 * the app's http and https URLs from a local folder laid out as host/path, with each file's real
 * length, and a missing file as FileNotFoundException. Tests install it with install(folder).
 */
public class LocalAudioHost implements URLStreamHandlerFactory {
    private static final String FOLDER = "audiohost.folder";

    /** The JVM keeps the first factory it is given; a later call only points it at a new folder. */
    public static void install(File folder) {
        System.setProperty(FOLDER, folder.getAbsolutePath());
        try {
            URL.setURLStreamHandlerFactory(new LocalAudioHost());
        } catch (Error alreadyInstalled) {
            // The installed factory reads the folder from the property on every request.
        }
    }

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!protocol.equals("https") && !protocol.equals("http"))
            return null;
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    private final File file = new File(System.getProperty(FOLDER), url.getHost() + url.getPath());

                    @Override
                    public void connect() throws IOException {
                        if (!file.isFile())
                            throw new FileNotFoundException(url.toString());
                        connected = true;
                    }

                    @Override
                    public long getContentLengthLong() {
                        return file.length();
                    }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        connect();
                        return new FileInputStream(file);
                    }
                };
            }
        };
    }
}
