package com.att.astb.lib.room;

public interface JsonWebKeySetDao {

    void getAll();

    void update(JsonWebKeySet p0);

    void insert(JsonWebKeySet p0);

    void findByKid(String p0);
}
