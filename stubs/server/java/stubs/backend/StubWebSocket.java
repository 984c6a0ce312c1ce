/*
 * Stand-in for the app's backend (a server this project can't have): the server end of its web
 * socket (wss://<domain>/ws/echo). RFC 6455 handshake and framing on a plain (TLS) socket; text
 * frames only, as the app sends and expects; ping answered, close echoed.
 */
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.Consumer;

final class StubWebSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    /** user id once CLI_AUTH succeeded, else 0 */
    volatile int userId;
    private volatile boolean closed;

    StubWebSocket(Socket socket, InputStream in, OutputStream out) {
        this.socket = socket;
        this.in = in;
        this.out = out;
    }

    static boolean isUpgrade(StubHttp.Request request) {
        String upgrade = request.header("Upgrade");
        return upgrade != null && upgrade.equalsIgnoreCase("websocket") && request.header("Sec-WebSocket-Key") != null;
    }

    void handshake(StubHttp.Request request) throws IOException {
        String accept;
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1")
                    .digest((request.header("Sec-WebSocket-Key").trim() + GUID).getBytes(StandardCharsets.ISO_8859_1));
            accept = Base64.getEncoder().encodeToString(sha1);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        String head = "HTTP/1.1 101 Switching Protocols\r\n"
                + "Upgrade: websocket\r\n"
                + "Connection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n";
        synchronized (out) {
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
    }

    /** Reads frames until the peer closes; whole text messages go to onText. */
    void readLoop(Consumer<String> onText) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        int messageOpcode = 0;
        while (!closed) {
            int b0 = in.read();
            int b1 = in.read();
            if (b0 < 0 || b1 < 0) break;
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0f;
            boolean masked = (b1 & 0x80) != 0;
            long length = b1 & 0x7f;
            if (length == 126) {
                length = ((in.read() & 0xff) << 8) | (in.read() & 0xff);
            } else if (length == 127) {
                length = 0;
                for (int i = 0; i < 8; i++) length = (length << 8) | (in.read() & 0xff);
            }
            byte[] mask = masked ? in.readNBytes(4) : null;
            byte[] payload = in.readNBytes((int) length);
            if (payload.length != length) break;
            if (mask != null) {
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            }
            switch (opcode) {
                case 0x0: // continuation
                case 0x1: // text
                case 0x2: // binary
                    if (opcode != 0) {
                        messageOpcode = opcode;
                        message.reset();
                    }
                    message.write(payload);
                    if (fin && messageOpcode == 0x1) {
                        onText.accept(message.toString(StandardCharsets.UTF_8));
                    }
                    break;
                case 0x8: // close: echo the status code
                    sendFrame(0x8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    closed = true;
                    break;
                case 0x9: // ping
                    sendFrame(0xA, payload);
                    break;
                default: // pong and others
                    break;
            }
        }
        closed = true;
    }

    void sendText(String text) {
        try {
            sendFrame(0x1, text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            closed = true;
        }
    }

    void close(int code) {
        try {
            sendFrame(0x8, new byte[]{(byte) (code >> 8), (byte) code});
        } catch (IOException ignored) {
        }
        closed = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    boolean isOpen() {
        return !closed;
    }

    private void sendFrame(int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length < 65536) {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length);
        } else {
            frame.write(127);
            for (int i = 7; i >= 0; i--) frame.write((int) ((long) payload.length >> (8 * i)));
        }
        frame.write(payload);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }
}
