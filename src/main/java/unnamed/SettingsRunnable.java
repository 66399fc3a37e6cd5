/*
 * OkHttp NamedRunnable that, when executed, passes the held FramedConnection to that connection's
 * own listener through onSettings. The connection is read from the holder when the task runs, not
 * when it is built.
 */
package unnamed;

import okhttp3.internal.NamedRunnable;
import okhttp3.internal.framed.FramedConnection;

public class SettingsRunnable extends NamedRunnable {
    public final FramedConnectionHolder holder;

    public SettingsRunnable(FramedConnectionHolder holder, String name, Object... args) {
        super(name, args);
        this.holder = holder;
    }

    @Override
    public void execute() {
        FramedConnection connection = this.holder.connection;
        connection.listener.onSettings(connection);
    }
}
