package unnamed;

import red.shc.UploadSettingFragment;

/**
 * Clears the folder password's length error after its delay; the length is not used.
 */
public class LengthErrorRunnable implements Runnable {
	public final UploadSettingFragment fragment;
	public final int length;

	public LengthErrorRunnable(UploadSettingFragment fragment, int length) {
		this.fragment = fragment;
		this.length = length;
	}

	@Override
	public void run() {
		fragment.titleEditText.setError(null);
	}
}
