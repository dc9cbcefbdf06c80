package app.seekbar;

import com.xw.repo.BubbleSeekBar;

/**
 * The seek bar whose bubble animation is followed.
 */
public final class BubbleSeekBarHost {
    public final BubbleSeekBar seekBar;

    public BubbleSeekBarHost(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
