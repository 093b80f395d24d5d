/*
 * Stands in for the Play Store's in-app update service, a host program that does not run here.
 * The app keeps the real client library (com.google.android.play:app-update); this hands out the
 * library's own test double, FakeAppUpdateManager, set to answer "no update available", for the
 * app's AppUpdateManager under Robolectric.
 */
package stubs;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public final class PlayStoreUpdateStub {

    private PlayStoreUpdateStub() {
    }

    /** An AppUpdateManager whose appUpdateInfo reports UPDATE_NOT_AVAILABLE. */
    public static AppUpdateManager noUpdate(Context context) {
        FakeAppUpdateManager manager = new FakeAppUpdateManager(context);
        manager.setUpdateNotAvailable();
        return manager;
    }
}
