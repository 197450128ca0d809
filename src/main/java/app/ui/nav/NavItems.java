/*
 * Builds an array of three Koin modules once, at class initialization; getNavItems returns that
 * same array, not a copy.
 */
package app.ui.nav;

import org.koin.core.module.Module;
import n8.IxveVoKt;
import app.di2.AppModule;
import otp.di.OtpDiModule;

public abstract class NavItems {
    private static final Module[] navItems = new Module[]{IxveVoKt.getIxveVo(), AppModule.getModule(), OtpDiModule.getIxveVo()};

    public static final Module[] getNavItems() {
        return navItems;
    }
}
