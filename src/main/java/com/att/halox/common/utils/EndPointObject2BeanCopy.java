/*
 * Copies string values from an arbitrary source object onto a GlobalUniqueEndpointsHolder by
 * matching declared field names through reflection. Object2BeanCopy reads each field declared
 * directly on the source class and casts its value to String. It passes each name and value pair
 * to applyValueForField, which scans the target's own declared fields for the same name and writes
 * the value there. Inherited fields on either side are not visited, and every step is logged to
 * standard output.
 */
package com.att.halox.common.utils;

import com.dalvarel.itool.SystemUtil;

import java.lang.reflect.Field;

public class EndPointObject2BeanCopy {

    public static void Object2BeanCopy(Object srcObj, GlobalUniqueEndpointsHolder targetBean) {
        System.out.println("the endpoint come from HaloXEndpointProviderPlugin:" + srcObj);
        // getDeclaredFields covers only fields declared on the source's own class, so values held
        // in a superclass are never copied.
        Field[] fieldArray = srcObj.getClass().getDeclaredFields();
        if (null == fieldArray || 0 == fieldArray.length) {
            System.out.println("field is null!");
            return;
        }
        System.out.println("the fields length of source Object:" + fieldArray.length);
        for (Field field : fieldArray) {
            String name="";
            String value="";
            try {
                field.setAccessible(true);
                name = field.getName();
                // A null field value passes the cast and is then dropped by applyValueForField, so
                // the matching target field keeps its earlier value.
                value = (String) field.get(srcObj);
                System.out.println("the value:" + name + "==***==>" + value);
                applyValueForField(name, targetBean, value);

            } catch (IllegalArgumentException ex) {
                System.err.println(ex.getMessage());
            } catch (IllegalAccessException ex) {
                System.err.println(ex.getMessage());
            }
        }
        // This logs the holder returned by the static getEndpointHolder, not necessarily the
        // targetBean that was just written.
        System.out.println("GlobalUniqueEndpointsHolder--->==>:" + GlobalUniqueEndpointsHolder.getEndpointHolder());
        return;
    }

    /**
     * use reflect to set the filed of the GlobalUniqueEndpointsHolder object
     *
     * @param name
     * @param targetBean
     * @param value
     */
    private static void applyValueForField(String name, GlobalUniqueEndpointsHolder targetBean, String value) {
        // Names or values that SystemUtil.isTxtEmpty reports as empty, or a null target, write
        // nothing and leave the target unchanged.
        if ((SystemUtil.isTxtEmpty(name))||(SystemUtil.isTxtEmpty(value))|| (targetBean == null)) {
            return;
        }
        Field[] fieldArray = targetBean.getClass().getDeclaredFields();
        System.out.println("the fields size of GlobalUniqueEndpointsHolder is:"+  fieldArray.length);
        for (Field field : fieldArray) {
            field.setAccessible(true);
            // Field names are unique within one class, so at most one field matches, and each
            // branch below breaks right after that match whether the write succeeds or fails.
            if (name.equals(field.getName())) {
                try {
                    System.out.println("applying:" + name + " for GlobalUniqueEndpointsHolder!");
                    field.set(targetBean, value);
                    break;

                } catch (IllegalArgumentException ex) {
                    System.err.println("IllegalArgumentException:" + ex.getMessage());
                    break;
                } catch (IllegalAccessException ex) {
                    System.err.println("IllegalAccessException:" + ex.getMessage());
                    break;
                }
            }
            continue;
        }
    }
}
