/*
 * Runs the proxy accept loop until the server's running flag clears. Each accepted socket becomes
 * a ClientHandler, which is recorded in the server's client list and run on its thread pool.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

class ListenerTask implements Runnable {

    final ProxyServer server;

    final Context context;

    ListenerTask(ProxyServer server, Context context) {
        this.server = server;
        this.context = context;
    }

    public void run() {

        while (this.server.running) {
            // The context must be an Activity for this cast. Once that activity is destroyed, stop
            // clears running and the loop ends after this pass.
            if (Build.VERSION.SDK_INT > 17 && ((Activity) this.context).isDestroyed()) {
                this.server.stop();
            }

            try {
                // The server socket's 2-second timeout makes accept return regularly, so a change
                // to running is noticed.
                Socket client = this.server.serverSocket.accept();
                if (client != null) {
                    ClientHandler c = new ClientHandler(server, client);
                    this.server.clients.add(c);
                    this.server.executor.execute(c);
                }
            } catch (SocketTimeoutException e) {
                // accept timed out; loop re-checks the running state
            } catch (IOException e) {
            }
        }
    }
}
