/*
 * Drives SpectrumService under Robolectric against the singleton API, which records the launch
 * mode and the surfaces handed to it. One test starts the service with and without a
 * launch_default extra and checks its foreground notification and channel; the other binds as an
 * AIDL client and adds, swaps and removes surfaces.
 */
package com.galbero.spectrum.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.galbero.spectrum.ISurfaceAidlInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class SpectrumServiceTest {
    private final API api = API.getInstance();

    private int startedWith(Intent intent) throws InterruptedException {
        // API is a process-wide singleton, so the previous run's launch mode is cleared first;
        // otherwise the wait below could end on a stale value.
        api.launchMode = null;
        ServiceController<SpectrumService> controller = Robolectric.buildService(SpectrumService.class, intent).create().startCommand(0, 1);
        // Polls up to 500 times at 10 ms, about five seconds, until API.start has set the launch
        // mode; launchMode is volatile, so that write is seen on this thread.
        for (int i = 0; i < 500 && api.launchMode == null; i++) Thread.sleep(10);
        ShadowService service = shadowOf(controller.get());
        Notification notification = service.getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(R.drawable.logo, notification.getSmallIcon().getResId());
        assertNotNull(controller.get().getSystemService(NotificationManager.class)
                .getNotificationChannel(notification.getChannelId()));
        assertFalse(service.isForegroundStopped());
        // Destroying the service must take it out of the foreground.
        controller.destroy();
        assertTrue(service.isForegroundStopped());
        return api.launchMode;
    }

    @Test
    public void startRunsBackendInForegroundAndDestroyLeavesIt() throws InterruptedException {
        // The extra's value comes through as the launch mode; with no extra, 0 is expected.
        assertEquals(1, startedWith(new Intent().putExtra("launch_default", 1)));
        assertEquals(0, startedWith(new Intent()));
    }

    @Test
    public void clientAddsSwapsAndRemovesSurfaces() throws Exception {
        SpectrumService service = Robolectric.setupService(SpectrumService.class);
        ISurfaceAidlInterface client = ISurfaceAidlInterface.Stub.asInterface(service.onBind(new Intent()));
        Surface first = new Surface(new SurfaceTexture(1)), second = new Surface(new SurfaceTexture(2));
        int a = client.addSurface(first, 1, 2, 3), b = client.addSurface(second, 4, 5, 6);
        assertNotEquals(a, b);
        assertSame(first, api.surfaces.get(a).surface);
        assertSame(second, api.surfaces.get(b).surface);
        client.modifySurface(a, second);
        assertSame(second, api.surfaces.get(a).surface);
        // Swapping the Surface keeps the other fields, so service is still 3 from the first add.
        assertEquals(3, api.surfaces.get(a).service);
        client.removeSurface(b);
        assertNull(api.surfaces.get(b));
        // A null Surface yields -1 instead of an id.
        assertEquals(-1, client.addSurface(null, 1, 2, 3));
    }
}
