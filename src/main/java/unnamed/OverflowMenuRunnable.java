/*
 * Runnable that, when run, asks its owner to show the overflow menu.
 */
package unnamed;

/**
 * 오버플로 메뉴 보여주기.
 */
public class OverflowMenuRunnable implements Runnable {
	public final OverflowMenuOwner owner;

	public OverflowMenuRunnable(OverflowMenuOwner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showOverflowMenu();
	}
}
