/*
 * Supplies the concrete getters for the inherited pair-node accessor: getFirst returns a node's
 * first link and getSecond its second. Start and end go to the base class unchanged.
 */
package unnamed;

public class ViewPairAccessor
    extends PairNodeAccessor {

  public ViewPairAccessor(PairNode start, PairNode end) {
    super(start, end);
  }

  @Override
  public PairNode getFirst(PairNode node) {
    return node.first;
  }

  @Override
  public PairNode getSecond(PairNode node) {
    return node.second;
  }

}
