package com.att.astb.lib.room;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One signing key of the sign-in service's JWKS, kept to check ID tokens. */
@Entity(tableName = "jsonwebkeyset")
public class JsonWebKeySet {
    @PrimaryKey
    @NonNull
    public String kid = "";
    @ColumnInfo(name = "key_use")
    public String keyUse;
    @ColumnInfo(name = "key_algorithm")
    public String keyAlgorithm;
    @ColumnInfo(name = "family_algorithm")
    public String familyAlgorithm;
    public String modulus;
    public String exponent;
    @ColumnInfo(name = "key_cert")
    public String keyCert;
    @ColumnInfo(name = "cert_thumbprint")
    public String certThumbprint;
    @ColumnInfo(name = "cert_s256")
    public String certS256;
}
