/*
 * Immutable host and port pair for a socket server, comparable by value so it can serve as a map
 * key or set element. Equality and hash both use the IP string and port, so the IP must not be
 * null.
 */
package app.socket;

import java.io.Serializable;

public final class Endpoint implements Serializable, Cloneable {
    public final String mIp;

    public final int mPort;

    public Endpoint(String ip, int port) {
        this.mIp = ip;
        this.mPort = port;
    }

    public String getIp() {
        return mIp;
    }


    public int getPort() {
        return mPort;
    }

    @Override
    public int hashCode() {
        // For an IP whose string hash is h and port 8080, this gives h * 31 + 8080.
        return mIp.hashCode() * 31 + mPort;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Endpoint)) {
            return false;
        }
        Endpoint target = (Endpoint) obj;
        if (mPort != target.mPort)
            return false;
        if (!mIp.equals(target.mIp))
            return false;
        return true;
    }

}
