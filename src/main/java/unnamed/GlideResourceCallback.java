/*
 * Adds nothing to Glide's ResourceCallback; it is just a named subtype.
 */
package unnamed;

import com.bumptech.glide.request.ResourceCallback;

public interface GlideResourceCallback extends ResourceCallback {

}
