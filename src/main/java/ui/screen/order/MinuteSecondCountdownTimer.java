/*
 * Counts down from the given duration in one-second steps and writes the remaining time as minutes
 * and seconds into a Compose MutableState, so any UI reading timerText updates on each tick.
 */
package ui.screen.order;

import android.os.CountDownTimer;

import androidx.compose.runtime.MutableState;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public final class MinuteSecondCountdownTimer extends CountDownTimer {
    // Selects the timer variant; every variant formats the remaining time the same way.
    public final int kind;
    public final MutableState<String> timerText;

    public MinuteSecondCountdownTimer(long j, MutableState<String> mutableState, int kind) {
        super(j, 1000L);
        this.kind = kind;
        this.timerText = mutableState;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds are truncated, so 125400 ms gives 125 s and shows 02:05; minutes are not
        // capped, so 6000 s shows 100:00.
        long seconds = millisUntilFinished / 1000;
        this.timerText.setValue(String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.SECONDS.toMinutes(seconds)), Long.valueOf(seconds % 60)}, 2)));
    }

    @Override
    public void onFinish() {
    }
}
