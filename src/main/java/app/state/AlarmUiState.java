/*
 * Holds an immutable snapshot of a settings screen made only of boolean flags: a loading flag plus
 * seven on/off switches. copy makes a new snapshot from an existing one, taking each flag from the
 * old state or from an argument as a bit mask chooses. equals, hashCode and toString cover all
 * eight flags in declaration order.
 */
package app.state;

import org.jetbrains.annotations.NotNull;

public final class AlarmUiState {
    /**
     * isLoading and groupInviteSwitch are the two flags that copy cannot take from an argument.
     */
    public final boolean isLoading;
    public final boolean alarmSwitch;
    public final boolean newMsgSwitch;
    public final boolean groupInviteSwitch;
    public final boolean ringSwitch;
    public final boolean vibrationSwitch;
    public final boolean appSoundEffectsSwitch;
    public final boolean appVibrationSwitch;
    
    public AlarmUiState(boolean isLoading, boolean alarmSwitch, boolean newMsgSwitch,
            boolean groupInviteSwitch, boolean ringSwitch, boolean vibrationSwitch,
            boolean appSoundEffectsSwitch, boolean appVibrationSwitch) {
        super();
        this.isLoading = isLoading;
        this.alarmSwitch = alarmSwitch;
        this.newMsgSwitch = newMsgSwitch;
        this.groupInviteSwitch = groupInviteSwitch;
        this.ringSwitch = ringSwitch;
        this.vibrationSwitch = vibrationSwitch;
        this.appSoundEffectsSwitch = appSoundEffectsSwitch;
        this.appVibrationSwitch = appVibrationSwitch;
    }
    
    // A set bit in mask keeps the state's current value; a clear bit takes the argument.
    // Fields without an argument fall back to false when their bit is clear.
    @NotNull
    public static AlarmUiState copy(@NotNull AlarmUiState state, boolean alarmSwitch, boolean newMsgSwitch,
            boolean ringSwitch, boolean vibrationSwitch, boolean appSoundEffectsSwitch,
            boolean appVibrationSwitch, int mask) {
        // Bits: 1 isLoading, 2 alarmSwitch, 4 newMsgSwitch, 8 groupInviteSwitch, 0x10 ringSwitch,
        // 0x20 vibrationSwitch, 0x40 appSoundEffectsSwitch, 0x80 appVibrationSwitch; a copy whose
        // mask leaves bit 1 clear also ends any loading state.
        boolean isLoading = (mask & 1) != 0 ? state.isLoading : false;
        if ((mask & 2) != 0) {
            alarmSwitch = state.alarmSwitch;
        }
        if ((mask & 4) != 0) {
            newMsgSwitch = state.newMsgSwitch;
        }
        // groupInviteSwitch survives only when bit 8 is set: mask 0xFD (all bits but 2) keeps it
        // while taking alarmSwitch from the argument, whereas mask 0xF7 turns it off.
        boolean groupInviteSwitch = (mask & 8) != 0 ? state.groupInviteSwitch : false;
        if ((mask & 0x10) != 0) {
            ringSwitch = state.ringSwitch;
        }
        if ((mask & 0x20) != 0) {
            vibrationSwitch = state.vibrationSwitch;
        }
        if ((mask & 0x40) != 0) {
            appSoundEffectsSwitch = state.appSoundEffectsSwitch;
        }
        if ((mask & 0x80) != 0) {
            appVibrationSwitch = state.appVibrationSwitch;
        }
        return new AlarmUiState(isLoading, alarmSwitch, newMsgSwitch, groupInviteSwitch, ringSwitch, vibrationSwitch, appSoundEffectsSwitch, appVibrationSwitch);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof AlarmUiState)) { return false; }
        AlarmUiState that = (AlarmUiState) other;
        // Every field is a primitive boolean, so plain comparisons suffice, and the first
        // differing flag returns false.
        if (this.isLoading != that.isLoading) { return false; }
        if (this.alarmSwitch != that.alarmSwitch) { return false; }
        if (this.newMsgSwitch != that.newMsgSwitch) { return false; }
        if (this.groupInviteSwitch != that.groupInviteSwitch) { return false; }
        if (this.ringSwitch != that.ringSwitch) { return false; }
        if (this.vibrationSwitch != that.vibrationSwitch) { return false; }
        if (this.appSoundEffectsSwitch != that.appSoundEffectsSwitch) { return false; }
        return this.appVibrationSwitch == that.appVibrationSwitch;
    }
    
    @Override
    public int hashCode() {
        // Each flag adds 1 or 0 in a base-31 sum. All flags false gives 0, and only
        // appVibrationSwitch true gives 1. Only isLoading true gives 31 to the seventh power,
        // which is larger than an int can hold and wraps around.
        int result = this.isLoading ? 1 : 0;
        result = 31 * result + (this.alarmSwitch ? 1 : 0);
        result = 31 * result + (this.newMsgSwitch ? 1 : 0);
        result = 31 * result + (this.groupInviteSwitch ? 1 : 0);
        result = 31 * result + (this.ringSwitch ? 1 : 0);
        result = 31 * result + (this.vibrationSwitch ? 1 : 0);
        result = 31 * result + (this.appSoundEffectsSwitch ? 1 : 0);
        return 31 * result + (this.appVibrationSwitch ? 1 : 0);
    }
    
    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints every flag by name, in the same order as the constructor.
        sb.append("AlarmUiState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", alarmSwitch=");
        sb.append(this.alarmSwitch);
        sb.append(", newMsgSwitch=");
        sb.append(this.newMsgSwitch);
        sb.append(", groupInviteSwitch=");
        sb.append(this.groupInviteSwitch);
        sb.append(", ringSwitch=");
        sb.append(this.ringSwitch);
        sb.append(", vibrationSwitch=");
        sb.append(this.vibrationSwitch);
        sb.append(", appSoundEffectsSwitch=");
        sb.append(this.appSoundEffectsSwitch);
        sb.append(", appVibrationSwitch=");
        sb.append(this.appVibrationSwitch);
        sb.append(')');
        return sb.toString();
    }
}
