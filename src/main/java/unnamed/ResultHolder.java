/*
 * Wraps a MediaBrowserService.Result in a public, reassignable field.
 */
package unnamed;

import android.service.media.MediaBrowserService;

public class ResultHolder {
    public MediaBrowserService.Result result;

    public ResultHolder(MediaBrowserService.Result result) {
        this.result = result;
    }
}
