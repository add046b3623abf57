/*
 * Bundles three Int values, header, message and image, fixed at construction.
 */
package com.att.newco.core.pojo

class DeviceControlCenterPojo (val header : Int, val message : Int,val image: Int)
