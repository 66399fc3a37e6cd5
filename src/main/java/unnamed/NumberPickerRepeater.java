/*
 * Runnable that drives the pressed highlight of a NumberPicker's top and bottom button areas.
 * firstTouchState picks the area, 1 for bottom and 2 for top, and repeatState picks the effect.
 * With 1 it marks that area pressed; with 2 it flashes the area by toggling the flag and reposting
 * itself once. Each change redraws only that area's strip. reset clears both states, cancels
 * pending runs and drops the pressed flags.
 */
package unnamed;

import android.view.ViewConfiguration;

import brirolix.numberpicker.NumberPicker;

public class NumberPickerRepeater implements Runnable {
    public final NumberPicker picker;

    public int repeatState;
    public int firstTouchState;

    public NumberPickerRepeater(NumberPicker picker) {
        this.picker = picker;
    }

    /**
     * Callbacks are removed before the flags are cleared, so a queued flash cannot turn a flag
     * back on after this reset.
     */
    public void reset() {
        this.repeatState = 0;
        this.firstTouchState = 0;
        this.picker.removeCallbacks(this);
        if (this.picker.bottomButtonPressed) {
            NumberPicker target = this.picker;
            target.bottomButtonPressed = false;
            // Only the bottom strip, from bottomDividerBottom to the view's bottom, is redrawn
            // here.
            target.invalidate(0, this.picker.bottomDividerBottom, this.picker.getRight(), this.picker.getBottom());
        }

        this.picker.topButtonPressed = false;
    }

    @Override
    public void run() {
        int state;
        // repeatState 0, as left by reset, matches no case, so the run does nothing.
        switch (this.repeatState) {
            case 1:
                state = this.firstTouchState;
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }

                    this.picker.topButtonPressed = true;
                    // Top strip: from the view's top down to topDividerTop.
                    this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.topDividerTop);
                } else {
                    this.picker.bottomButtonPressed = true;
                    this.picker.invalidate(0, this.picker.bottomDividerBottom, this.picker.getRight(), this.picker.getBottom());
                }
                break;
            case 2:
                state = this.firstTouchState;
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }

                    NumberPicker target = this.picker;
                    // Flash sequence: the first run finds the flag off, schedules itself after the
                    // pressed-state duration and turns the flag on. That second run finds it on,
                    // does not repost, and turns it off.
                    if (!this.picker.topButtonPressed) {
                        target.postDelayed(this, ViewConfiguration.getPressedStateDuration());
                    }

                    target = this.picker;
                    target.topButtonPressed = target.topButtonPressed ^ true;
                    this.picker.invalidate(0, 0, this.picker.getRight(), this.picker.topDividerTop);
                } else {
                    NumberPicker target = this.picker;
                    if (!this.picker.bottomButtonPressed) {
                        target.postDelayed(this, ViewConfiguration.getPressedStateDuration());
                    }

                    target = this.picker;
                    target.bottomButtonPressed = target.bottomButtonPressed ^ true;
                    this.picker.invalidate(0, this.picker.bottomDividerBottom, this.picker.getRight(), this.picker.getBottom());
                }
        }

    }
}
