package unnamed;

/**
 * Marker type of FeedbackViewHolder's second constructor argument; never instantiated.
 */
public class FeedbackHolderTag {
}
