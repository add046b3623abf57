package com.att.astb.lib.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/** The stored JWKS keys. */
@Dao
public interface JsonWebKeySetDao {
    @Update
    void update(JsonWebKeySet type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(JsonWebKeySet type);

    @Query("SELECT * FROM jsonwebkeyset")
    List<JsonWebKeySet> getAll();

    @Query("SELECT * FROM jsonwebkeyset WHERE kid = ?")
    JsonWebKeySet findByKid(String kid);
}
