/*
 * Starts the player held by the given JZMediaSystem on whichever thread runs this.
 */
package unnamed;

import cn.jzvd.JZMediaSystem;

public final class StartPlayerRunnable
  implements Runnable
{
  public final JZMediaSystem mediaSystem;
  
  public final void run()
  {
    mediaSystem.mediaPlayer.start();
  }
  
  public StartPlayerRunnable(JZMediaSystem mediaSystem)
  {
    this.mediaSystem = mediaSystem;
  }
}
