/*
 * Resets a host's colour when a Compose disposable effect ends: dispose hands host,
 * AppColors.DEFAULT and the stored flag to EffectHost.applyColor.
 */
package app.finance.ui;

import androidx.compose.runtime.DisposableEffectResult;

import effects.EffectHost;

import theme.AppColors;

public final class DisposeEffectResult implements DisposableEffectResult {
    public final EffectHost host;
    public final boolean flag;
    public final int index;

    public DisposeEffectResult(EffectHost host, boolean flag, int index) {
        this.index = index;
        this.host = host;
        this.flag = flag;
    }

    @Override
    public void dispose() {
        // Every value of index leads to the same applyColor call, so index does not change what
        // dispose does.
        switch (index) {
            case 0 -> EffectHost.applyColor(host, AppColors.DEFAULT, flag);
            default -> EffectHost.applyColor(host, AppColors.DEFAULT, flag);
        }
    }
}
