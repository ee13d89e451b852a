// Stand-in for the vendor library com.easepal.softaplib (no registry artifact), written from the
// app's callers in com.melrirex.joypal.distributionnetwork.activity.
package com.easepal.softaplib;

/**
 * Events of a {@link BioClient}. They arrive on the client's own threads, never on the main
 * thread; the app posts its view work through a Handler itself.
 */
public interface IConnectListener {

    /** The TCP connection asked for by connect() or reconnect() is open. */
    void onConnectionSuccess();

    /** The connection could not be opened, or an open one was lost (not after disconnect()). */
    void onConnectionFailed();

    /** The bytes of one read from the socket, exactly as received (no framing, no decoding). */
    void onMessage(byte[] bytes);
}
