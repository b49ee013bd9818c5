// Stand-in for the phone (not a rebuild of Android): the start command. It starts the server
// stand-in on loopback, points the app's URLs at it (system property dotsboxes.server), starts the
// app through Device and reads commands, one a line, from standard input:
//   tap X Y | drag X1 Y1 X2 Y2 | longtap X Y | back | wait MS | shot FILE.png | quit
// The clock runs between commands. It ends when input ends, on quit, or when the app has ended.
package standin.device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Session {
    // Robolectric loads this class again in its sandbox, so the lines travel in a JDK object.
    @SuppressWarnings("unchecked")
    private static final LinkedBlockingQueue<String> lines = (LinkedBlockingQueue<String>) System.getProperties()
            .computeIfAbsent("standin.device.lines", k -> new LinkedBlockingQueue<String>());
    private static final String END = "\u0000end";

    @Test
    public void run() throws Exception {
        Device d = new Device(System.out).launch();
        while (!d.ended()) {
            String line = lines.poll(16, TimeUnit.MILLISECONDS);
            if (line == null) {
                d.idle(16);
                continue;
            }
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                    case "tap": d.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                    case "longtap": d.longtap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                    case "drag": d.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
                    case "back": d.back(); break;
                    case "wait": d.idle(Long.parseLong(w[1])); break;
                    case "shot": d.shot(w[1]); break;
                    case "quit": case END: return;
                    case "": break;
                    default: System.out.println("unknown command: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("bad command: " + line + " (" + e + ")");
            }
        }
        System.out.println("the app has ended");
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = StandInServer.start(0, null);
        System.setProperty("dotsboxes.server", server.base());
        System.out.println("server stand-in: " + server.base());
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String l; (l = in.readLine()) != null;)
                    lines.add(l);
            } catch (Exception e) {
                // input closed
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        org.junit.runner.Result r = new JUnitCore().run(Session.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        boolean ok = r.wasSuccessful();
        server.stop();
        System.exit(ok ? 0 : 1);
    }
}
