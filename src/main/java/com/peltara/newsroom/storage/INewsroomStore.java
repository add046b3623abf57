package com.peltara.newsroom.storage;

import java.net.URI;

/**
 * Storage for newsroom entries, looked up by profile URI or by name.
 */
public interface INewsroomStore {
    public void save(NewsroomEntry newsroomEntry);
    public int count();
    public void remove (URI profileURI);
    public int countByName(String name);
    public NewsroomEntry getByUri(URI profileURI);
    public NewsroomEntry getByName(String name);
    public NewsroomEntry getAll();
}
