// Stand-in for the native spectrum engine (the device that measures and the renderer that draws
// onto the clients' Surfaces), which is not rebuilt here: it only keeps the launch mode and the
// surfaces that the service hands it.
package com.galbero.spectrum.service;

import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public class API {
    private static final API instance = new API();

    public static API getInstance() {
        return instance;
    }

    static final class Entry {
        final Surface surface;
        final int type, measType, service;

        Entry(Surface surface, int type, int measType, int service) {
            this.surface = surface;
            this.type = type;
            this.measType = measType;
            this.service = service;
        }
    }

    final Map<Integer, Entry> surfaces = new HashMap<>();
    private int nextId = 1;
    volatile Integer launchMode;

    public void start(int launchDefault) {
        launchMode = launchDefault;
    }

    public synchronized int UI_AddSurface(Surface surface, int type, int measType, int service) {
        if (surface == null) return -1;
        surfaces.put(nextId, new Entry(surface, type, measType, service));
        return nextId++;
    }

    public synchronized void UI_DelSurface(int id) {
        surfaces.remove(id);
    }

    public synchronized void UI_SetSurface(int id, Surface surface) {
        Entry old = surfaces.get(id);
        if (old != null) surfaces.put(id, new Entry(surface, old.type, old.measType, old.service));
    }
}
