/*
 * Runs a foreground service that hosts the API backend and lets bound clients reach it through an
 * AIDL binder. onCreate sets up the notification channel, enters the foreground and loads the API
 * class. onStartCommand then starts the backend on a worker thread. Binder calls add, replace or
 * remove Surfaces by forwarding each one to the API singleton.
 */
package com.galbero.spectrum.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import android.view.Surface
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.LogUtils
import com.galbero.spectrum.ISurfaceAidlInterface
import com.galbero.spectrum.R
import kotlin.concurrent.thread

class SpectrumService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d("SpectrumService start...")
        // A null intent and a missing extra both give 0.
        val launchDefault = intent?.getIntExtra("launch_default", 0)?: 0
        // Start the backend off the main thread
        thread {
            API.getInstance().start(launchDefault)
        }
        // If the process is killed, the system does not recreate the service, so the backend
        // restarts only on a new start request.
        return START_NOT_STICKY
    }

    override fun onCreate() {
        super.onCreate()
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName("前台服务通知").build())
        startForeground(NOTIFICATION_ID, builder.build())
        // Loading the class by name runs API's static initialization on the main thread, before
        // any start request or binder call reaches it.
        Class.forName(API::class.java.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mInterface
    }

    private val CHANNEL_ID = "1"
    private val NOTIFICATION_ID = 2

    private var builder = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.logo)
        .setContentTitle("前台服务通知")
        .setContentText("服务正在运行中...")
        .setPriority(NotificationCompat.PRIORITY_HIGH)

    private val TAG = this::class.java.simpleName

    // 实现 AIDL 接口
    private val mInterface = object : ISurfaceAidlInterface.Stub() {
        override fun addSurface(surface: Surface?, type: Int, measType: Int, service: Int): Int {
            Log.d(TAG, "addSurface: $surface,$type,$measType,$service")
            // The Int from the API is returned to the client as-is.
            return API.getInstance().UI_AddSurface(surface, type, measType, service)
        }

        override fun removeSurface(id: Int) {
            Log.d(TAG, "removeSurface: $id")
            API.getInstance().UI_DelSurface(id)
        }

        override fun modifySurface(id: Int, surface: Surface?) {
            Log.d(TAG, "modifySurface: $id, $surface")
            API.getInstance().UI_SetSurface(id, surface)
        }
    }
}
