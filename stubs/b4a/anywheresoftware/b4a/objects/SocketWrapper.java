// Stand-in replacement of the B4A runtime (not the original library): the server socket's view of this device's addresses, read from
// Android's connectivity service ("127.0.0.1" when there is none).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import anywheresoftware.b4a.BA;

import java.net.Inet4Address;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        /**
         * Empty in this stub: no socket is opened on the port and no connection events are raised,
         * unlike B4A's server socket, which listens on it. Close is likewise empty.
         */
        public void Initialize(BA ba, int port, String eventName) {
        }

        public void Close() {
        }

        private static String address(boolean wifiOnly) {
            ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network n = cm.getActiveNetwork();
            NetworkCapabilities caps = n == null ? null : cm.getNetworkCapabilities(n);
            LinkProperties lp = n == null ? null : cm.getLinkProperties(n);
            if (lp == null || (wifiOnly && (caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))))
                return "127.0.0.1";
            for (LinkAddress a : lp.getLinkAddresses()) {
                if (a.getAddress() instanceof Inet4Address && !a.getAddress().isLoopbackAddress())
                    return a.getAddress().getHostAddress();
            }
            return "127.0.0.1";
        }

        public String GetMyIP() {
            return address(false);
        }

        public String GetMyWifiIP() {
            return address(true);
        }
    }
}
