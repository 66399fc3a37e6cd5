/*
 * Runnable that tells every connection held by the owner's service about a session token by
 * calling each record's onConnect with that record's root id and extras. A record whose call
 * throws RemoteException is removed from the map during the loop.
 */
package unnamed;

import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat$Token;

import java.util.Iterator;

public class CallbackNotifier implements Runnable {

	public final MediaBrowserHolder owner;
	public final MediaSessionCompat$Token token;

	public CallbackNotifier(MediaBrowserHolder owner, MediaSessionCompat$Token token) {
		this.owner = owner;
		this.token = token;
	}
	
	@Override
    public void run() {
		Iterator iterator = this.owner.service.connections.values().iterator();

        while (iterator.hasNext()) {
            ConnectionRecord record = (ConnectionRecord) iterator.next();
            try {
                record.callbacks.onConnect(record.root.getRootId(), this.token, record.root.getExtras());
            }
            catch (RemoteException e) {
                // The client is gone; drop its connection.
                String pkg = record.pkg;
                // Removing through the iterator rather than the map lets the loop continue without
                // a ConcurrentModificationException.
                iterator.remove();
            }
        }
    }	
}
