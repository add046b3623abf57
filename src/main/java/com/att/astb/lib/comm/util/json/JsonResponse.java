package com.att.astb.lib.comm.util.json;

public interface JsonResponse {

}
