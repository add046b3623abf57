package com.att.astb.lib.room;

public class JsonWebKeySet {
    public String kid;
    public String keyUse;
    public String keyAlgorithm;
    public String familyAlgorithm;
    public String modulus;
    public String exponent;
    public String keyCert;
    public String certThumbprint;
    public String certS256;
    public String use;
    public String alg;
    public String kty;
    public String x5c;
    public String x5t;
    public String x5tS256;


}
