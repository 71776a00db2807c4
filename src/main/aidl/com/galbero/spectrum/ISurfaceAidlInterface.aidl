package com.galbero.spectrum;

interface ISurfaceAidlInterface {
    int addSurface(in Surface surface, int type, int measType, int service);
    void removeSurface(int id);
    void modifySurface(int id, in Surface surface);
}
